// Stand-in for Google AdMob's AdRequest (an ad service, not served): a request that asks for nothing.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
