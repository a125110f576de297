package com.cyrivel.aesmapv2;

/**
 * The map tab of the main screen: its layout holds the map fragment map_frag.
 */
public class MapFragment extends HelloWorldFragment {
	public MapFragment() {
		super(R.layout.tab_map);
	}
}
