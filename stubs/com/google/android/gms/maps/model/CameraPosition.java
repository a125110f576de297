// Stand-in for Google Maps' CameraPosition (a renderer and a Google service, not served): target,
// zoom (c_3), tilt (d_3) and bearing, made by its Builder.
package com.google.android.gms.maps.model;

public final class CameraPosition {
	public final LatLng target;
	public final float c_3;
	public final float d_3;
	public final float bearing;

	CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		this.target = target;
		this.c_3 = zoom;
		this.d_3 = tilt;
		this.bearing = bearing;
	}

	public static final class Builder {
		private LatLng target;
		private float zoom;
		private float tilt;
		private float bearing;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		/**
		 * The zoom.
		 */
		public Builder a(float zoom) {
			this.zoom = zoom;
			return this;
		}

		/**
		 * The tilt.
		 */
		public Builder b(float tilt) {
			this.tilt = tilt;
			return this;
		}

		/**
		 * The bearing.
		 */
		public Builder c(float bearing) {
			this.bearing = bearing;
			return this;
		}

		/**
		 * Builds the position.
		 */
		public CameraPosition a() {
			return new CameraPosition(target, zoom, tilt, bearing);
		}
	}
}
