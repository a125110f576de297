package com.cyrivel.aesmapv2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Moves the full-screen map to the camera position that its last refresh worked out.
 */
class MapUpdater {
	final UiMapActivity activity;

	MapUpdater(UiMapActivity activity) {
		this.activity = activity;
	}

	void update(CameraPosition state) {
		if (state != null) {
			activity.map.moveCamera(CameraUpdateFactory.newCameraPosition(state));
		}
	}
}
