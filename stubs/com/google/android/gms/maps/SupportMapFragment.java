// Stand-in for Google Maps' SupportMapFragment (a renderer and a Google service, not served): a
// fragment that shows a plain placeholder instead of map tiles and holds one GoogleMap.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View placeholder = new View(getActivity());
		placeholder.setBackgroundColor(Color.rgb(170, 211, 223));
		return placeholder;
	}

	public final GoogleMap getMap() {
		if (map == null) {
			map = new GoogleMap(getActivity());
		}
		return map;
	}
}
