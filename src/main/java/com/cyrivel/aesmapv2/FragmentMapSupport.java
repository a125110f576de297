/*
 * Activity that shows the fragment_map layout and keeps an integer level across recreation through
 * its saved instance state.
 */
package com.cyrivel.aesmapv2;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class FragmentMapSupport extends SherlockFragmentActivity {

	public static String lastMessage = "";
	public static int mapLevel = 0;
	int level = 1;

	public void dataclick(View v) {
		((ToggleButton) v).isChecked();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_map);
		// On a first launch there is no saved state, so level stays 1.
		if (savedInstanceState != null) {
			level = savedInstanceState.getInt("level");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
 		super.onSaveInstanceState(savedInstanceState);
		// The key must match the one read in onCreate, or a restored level falls back to 0.
		savedInstanceState.putInt("level", level);
	}
}
