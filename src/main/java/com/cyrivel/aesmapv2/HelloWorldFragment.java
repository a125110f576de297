package com.cyrivel.aesmapv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * The speedometer tab: its layout holds draw_meter_tab, where the main screen draws the dial. The
 * map tabs show their own layouts through the second constructor.
 */
public class HelloWorldFragment extends SherlockFragment {
	private final int layout;

	public HelloWorldFragment() {
		this(R.layout.tab_meter);
	}

	HelloWorldFragment(int layout) {
		this.layout = layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(layout, container, false);
	}
}
