// Stand-in for Google Maps' GoogleMap (a renderer and a Google service, not served): it draws
// nothing and keeps the state that is set: the my-location layer, the camera and the markers.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	private final LocationManager locationManager;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private boolean myLocationEnabled;
	private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();

	GoogleMap(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public final CameraPosition getCameraPosition() {
		return camera;
	}

	/**
	 * My location, while the layer is on: the newest last known fix of the device.
	 */
	public final Location getMyLocation() {
		if (!myLocationEnabled) {
			return null;
		}
		Location newest = null;
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		return newest;
	}

	public final void moveCamera(CameraUpdate update) {
		camera = update.position;
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public final List<Marker> getMarkers() {
		return markers;
	}
}
