/*
 * Base for hiding and showing the system UI: create picks the Honeycomb subclass or the
 * window-flag subclass by SDK level, and callers then call init once before hide, show or toggle.
 * In the flags value, bit 1 keeps the legacy layout flags off, bit 2 requests fullscreen, and bit
 * 4 requests a hidden navigation bar.
 */
package com.cyrivel.fullscreen;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Hides and shows the system UI of an activity, with a window-flag based
 * fallback for devices older than Honeycomb.
 */
public abstract class FullScreenHelper {

	/**
	 * A shared no-op default means subclasses can call listener without a null check.
	 */
	private static VisibilityListener noOpListener = new NoOpVisibilityListener();

	protected Activity activity;
	protected View view;
	protected int flags;
	protected VisibilityListener listener = noOpListener;

	protected FullScreenHelper(Activity activity, View view, int flags) {
		this.activity = activity;
		this.view = view;
		this.flags = flags;
	}

	public abstract void init();

	public void setVisibilityListener(VisibilityListener listener) {
		// Passing null restores the no-op listener rather than storing null.
		if (listener == null) {
			this.listener = noOpListener;
		} else {
			this.listener = listener;
		}
	}

	public abstract boolean isVisible();

	public abstract void hide();

	public abstract void show();

	/**
	 * Decides by isVisible, so in the Honeycomb subclass it goes by the last system report.
	 */
	public void toggle() {
		if (isVisible()) {
			hide();
		} else {
			show();
		}
	}

	public static FullScreenHelper create(Activity activity, View view, int flags) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new HoneycombFullScreenHelper(activity, view, flags);
		} else {
			return new LegacyFullScreenHelper(activity, view, flags);
		}
	}
}
