/*
 * Shows the settings screen built from the preferences XML resource.
 */
package com.cyrivel.aesmapv2;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;

public class QuickPrefsActivity extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		setTheme(android.R.style.Animation_Translucent);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Only item id 0 is reported as handled; every other item returns false without reaching the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = false;
		switch (item.getItemId()) {

		case 0:
			bResult = true;
			break;
		}
		return bResult;
	}

}
