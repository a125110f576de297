// Stand-in for Google Maps' MapsInitializer (a renderer and a Google service, not served): the
// map stand-in needs no set-up.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class MapsInitializer {
	public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
	}
}
