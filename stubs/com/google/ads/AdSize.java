// Stand-in for Google AdMob's AdSize (an ad service, not served): the two banner sizes the app names.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
