/*
 * Callback that HoneycombFullScreenHelper.init registers on its view; it maps each system
 * visibility report onto the owner's state and listener. Below Jelly Bean it also hides or shows
 * the action bar and sets or clears the fullscreen window flag.
 */
package com.cyrivel.fullscreen;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

	final HoneycombFullScreenHelper owner;

	SystemUiVisibilityListener(HoneycombFullScreenHelper owner) {
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// The mask bits are set while the system UI is hidden.
		if ((owner.hideMask & visibility) != 0) {
			// These older releases need the action bar and window flag handled by hand.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				owner.activity.getActionBar().hide();
				owner.activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			owner.listener.onVisibilityChanged(false);
			owner.systemUiVisible = false;
		} else {
			// System UI is visible again: restore the shown state.
			owner.view.setSystemUiVisibility(owner.showFlags);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				owner.activity.getActionBar().show();
				owner.activity.getWindow().setFlags(0,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			// As in the legacy helper, the listener runs before the stored state changes.
			owner.listener.onVisibilityChanged(true);
			owner.systemUiVisible = true;
		}
	}

}
