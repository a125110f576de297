// Stand-in for Google AdMob's AdListener (an ad service, not served): the callbacks that
// UiMapActivity implements. The stand-in never calls them, since it loads no ad.
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
