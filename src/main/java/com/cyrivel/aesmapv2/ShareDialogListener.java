package com.cyrivel.aesmapv2;

import android.content.DialogInterface;

class ShareDialogListener implements DialogInterface.OnClickListener {

	FragmentTabsPager tabsPager;
	final String place;
	final String distance;
	final String speed;

	ShareDialogListener(FragmentTabsPager target, String place, String distance, String speed) {
		tabsPager = target;
		this.place = place;
		this.distance = distance;
		this.speed = speed;
	}

	/**
	 * Hands the message that the dialog shows to the system's share sheet.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		tabsPager.notifyStatus(place + distance + speed);
	}

}
