/*
 * Dialog button handler holding one FragmentTabsPager, which is both the Context that names
 * Frag_service in the stop intent and the screen that closeApp then shuts.
 */
package com.cyrivel.aesmapv2;

import android.content.DialogInterface;
import android.content.Intent;

class StopServiceListener implements DialogInterface.OnClickListener {

	FragmentTabsPager tabsPager;

	StopServiceListener(FragmentTabsPager target) {
		tabsPager = target;
	}

	/**
	 * Stops the camera service and closes the main screen.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		tabsPager.stopService(new Intent(tabsPager, Frag_service.class));
		tabsPager.closeApp();
	}

}
