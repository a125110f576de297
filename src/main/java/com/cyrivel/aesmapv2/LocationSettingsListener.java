/*
 * Dialog button handler that opens the system location source settings screen from the pager
 * activity, so the user can turn a location provider on.
 */
package com.cyrivel.aesmapv2;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsListener implements DialogInterface.OnClickListener {

	FragmentTabsPager tabsPager;

	LocationSettingsListener(FragmentTabsPager target) {
		tabsPager = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		tabsPager.startActivity(gpsOptionsIntent);

	}

}
