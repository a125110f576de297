package com.cyrivel.fullscreen;

/**
 * Receives system UI visibility changes reported by a FullScreenHelper.
 */
public interface VisibilityListener {
	/**
	 * when system-ui visibility changes
	 * 
	 * @param visible
	 *            true if the system UI is now visible.
	 */
	public void onVisibilityChanged(boolean visible);
}
