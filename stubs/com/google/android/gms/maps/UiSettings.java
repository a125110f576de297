// Stand-in for Google Maps' UiSettings (a renderer and a Google service, not served): it keeps the
// switches that are set.
package com.google.android.gms.maps;

/**
 * Only the compass and rotate-gesture switches can be read back here, whereas the Maps library's
 * UiSettings has a getter for each switch.
 */
public final class UiSettings {
	private boolean zoomControls = true;
	private boolean compass = true;
	private boolean myLocationButton = true;
	private boolean scrollGestures = true;
	private boolean zoomGestures = true;
	private boolean tiltGestures = true;
	private boolean rotateGestures = true;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGestures = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGestures = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public boolean isCompassEnabled() {
		return compass;
	}

	public boolean isRotateGesturesEnabled() {
		return rotateGestures;
	}
}
