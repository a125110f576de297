/*
 * Window-flag version for older devices: it records visibility itself and tells the listener
 * synchronously on each hide or show call.
 */
package com.cyrivel.fullscreen;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class LegacyFullScreenHelper extends FullScreenHelper {

	private boolean visible = true;

	protected LegacyFullScreenHelper(Activity activity, View view, int flags) {
		super(activity, view, flags);
	}

	public void init() {
		// bit 1 clear: lay the window out over the whole screen
		if ((flags & 1) == 0) {
			this.activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void hide() {
		// bit 2: toggle the fullscreen window flag
		if ((flags & 2) != 0) {
			this.activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The listener runs before visible changes, so a listener that calls isVisible still sees
		// the previous state.
		this.listener.onVisibilityChanged(false);
		this.visible = false;
	}

	public void show() {
		if ((flags & 2) != 0) {
			// A value of 0 under the FULLSCREEN mask clears only that flag.
			this.activity.getWindow().setFlags(0,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		this.listener.onVisibilityChanged(true);
		this.visible = true;
	}
}
