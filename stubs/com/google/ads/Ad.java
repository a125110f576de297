// Stand-in for Google AdMob's Ad (an ad service, not served): anything that shows an ad.
package com.google.ads;

public interface Ad {
}
