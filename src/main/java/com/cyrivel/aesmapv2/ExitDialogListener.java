/*
 * Dialog button handler that sends the pager's whole task to the background instead of finishing
 * the activity.
 */
package com.cyrivel.aesmapv2;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	
	FragmentTabsPager tabsPager;

	ExitDialogListener(FragmentTabsPager target) {
		tabsPager = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		tabsPager.moveTaskToBack(true);
	}

}
