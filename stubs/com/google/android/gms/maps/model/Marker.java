// Stand-in for Google Maps' Marker (a renderer and a Google service, not served): a marker kept by
// the map, drawn nowhere.
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public String getTitle() {
		return options.title;
	}
}
