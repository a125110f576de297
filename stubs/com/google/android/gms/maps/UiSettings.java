// Stand-in for Google Maps' UiSettings (a renderer and a Google service, not served): it keeps the
// switches that are set.
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean zoomControls = true;
	private boolean compass = true;
	private boolean myLocationButton = true;
	private boolean scrollGestures = true;
	private boolean zoomGestures = true;
	private boolean tiltGestures = true;
	private boolean rotateGestures = true;

	public void a(boolean enabled) {
		zoomControls = enabled;
	}

	public void b(boolean enabled) {
		compass = enabled;
	}

	public void c(boolean enabled) {
		myLocationButton = enabled;
	}

	public void d(boolean enabled) {
		scrollGestures = enabled;
	}

	public void e(boolean enabled) {
		zoomGestures = enabled;
	}

	public void f(boolean enabled) {
		tiltGestures = enabled;
	}

	public void g(boolean enabled) {
		rotateGestures = enabled;
	}

	public boolean isCompassEnabled() {
		return compass;
	}

	public boolean isRotateGesturesEnabled() {
		return rotateGestures;
	}
}
