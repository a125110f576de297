/*
 * Listener that ignores every call, used as the helpers' default so they never check for null.
 */
package com.cyrivel.fullscreen;

class NoOpVisibilityListener implements VisibilityListener {

	@Override
	public void onVisibilityChanged(boolean visible) {
		// ignore
	}

}
