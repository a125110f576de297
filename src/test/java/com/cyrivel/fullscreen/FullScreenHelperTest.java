/*
 * Checks which full-screen helper the factory picks on Robolectric's SDK. It also checks how the
 * window-flag helper sets window flags and reports each visibility change, in order, to its
 * listener.
 */
package com.cyrivel.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenHelperTest {

	@Test
	public void createPicksTheSystemUiHelperOnThisSdk() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// On the SDK Robolectric runs, create returns the system-UI flag helper.
		assertTrue(FullScreenHelper.create(activity, new View(activity), 6) instanceof HoneycombFullScreenHelper);
	}

	@Test
	public void windowFlagHelperTogglesFullScreenAndTellsTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The window-flag helper is built directly, so its path is tested whatever the SDK.
		FullScreenHelper helper = new LegacyFullScreenHelper(activity, new View(activity), 2);
		final List<Boolean> told = new ArrayList<Boolean>();
		helper.setVisibilityListener(new VisibilityListener() {
			@Override
			public void onVisibilityChanged(boolean visible) {
				told.add(visible);
			}
		});
		// init sets FLAG_LAYOUT_IN_SCREEN before any toggle.
		helper.init();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN) != 0);

		// The first toggle hides the UI and sets FLAG_FULLSCREEN; the second shows it and clears
		// the flag. The listener receives false, then true.
		helper.toggle();
		assertFalse(helper.isVisible());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		helper.toggle();
		assertTrue(helper.isVisible());
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals("[false, true]", told.toString());
	}
}
