/*
 * Uses setSystemUiVisibility instead of window flags. isVisible reflects only what the system
 * reports through SystemUiVisibilityListener, so a hide call changes it only after the callback
 * arrives.
 */
package com.cyrivel.fullscreen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HoneycombFullScreenHelper extends LegacyFullScreenHelper {
	boolean systemUiVisible = true;
	private View.OnSystemUiVisibilityChangeListener uiVisibilityListener = new SystemUiVisibilityListener(
			this);
	int showFlags = 0;
	private int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
	/**
	 * The bits that, when reported, mean the UI is hidden: low profile by default, or
	 * hide-navigation once bit 2 or 4 is set.
	 */
	int hideMask = View.SYSTEM_UI_FLAG_LOW_PROFILE;

	/**
	 * Example with flags 2: show uses LAYOUT_FULLSCREEN and LAYOUT_HIDE_NAVIGATION, hide adds
	 * FULLSCREEN, HIDE_NAVIGATION and LOW_PROFILE, and the mask becomes HIDE_NAVIGATION.
	 */
	protected HoneycombFullScreenHelper(Activity activity, View view, int flags) {
		super(activity, view, flags);
		// bit 2: fullscreen
		if ((flags & 2) != 0) {
			this.showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			this.hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		// bits 2 or 4: also hide the navigation bar
		if ((flags & 6) != 0) {
			this.showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			this.hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			this.hideMask = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
	}

	/**
	 * Without this call no callbacks arrive, so isVisible stays true and toggle only ever hides.
	 */
	public void init() {
		this.view.setOnSystemUiVisibilityChangeListener(uiVisibilityListener);
	}

	public boolean isVisible() {
		return this.systemUiVisible;
	}

	public void hide() {
		this.view.setSystemUiVisibility(hideFlags);
	}

	public void show() {
		this.view.setSystemUiVisibility(showFlags);
	}
}
