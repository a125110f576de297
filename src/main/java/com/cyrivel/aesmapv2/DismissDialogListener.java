/*
 * Dialog button handler that stores the target pager yet takes no action, so clicking only closes
 * the dialog.
 */
package com.cyrivel.aesmapv2;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	FragmentTabsPager tabsPager;

	DismissDialogListener(FragmentTabsPager target) {
		tabsPager = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing

	}

}
