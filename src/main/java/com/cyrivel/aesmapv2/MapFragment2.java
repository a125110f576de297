package com.cyrivel.aesmapv2;

/**
 * The tab of the full-screen map: the map fragment map_fragfull and the check boxes whose
 * handlers UiMapActivity holds.
 */
public class MapFragment2 extends HelloWorldFragment {
	public MapFragment2() {
		super(R.layout.tab_mapfull);
	}
}
