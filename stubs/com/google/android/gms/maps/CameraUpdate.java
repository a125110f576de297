// Stand-in for Google Maps' CameraUpdate (a renderer and a Google service, not served): the camera
// position that a map moves to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
