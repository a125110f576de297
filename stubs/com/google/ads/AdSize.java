// Stand-in for Google AdMob's AdSize (an ad service, not served): the two banner sizes the app names.
package com.google.ads;

public class AdSize {
	public static final AdSize a = new AdSize();
	public static final AdSize b = new AdSize();

	private AdSize() {
	}
}
