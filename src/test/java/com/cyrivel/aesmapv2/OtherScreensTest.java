package com.cyrivel.aesmapv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TabHost;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	/**
	 * Looks among the siblings of the map fragment's container for a CheckBox whose label equals
	 * the given string resource. Returns null when none matches, so a caller's performClick then
	 * throws NullPointerException.
	 */
	private static CheckBox box(UiMapActivity activity, int text) {
		ViewGroup boxes = (ViewGroup) activity.findViewById(R.id.map_fragfull).getParent();
		for (int i = 0; i < boxes.getChildCount(); i++) {
			View child = boxes.getChildAt(i);
			if (child instanceof CheckBox && ((CheckBox) child).getText().equals(activity.getString(text))) {
				return (CheckBox) child;
			}
		}
		return null;
	}

	@Test
	public void fullScreenMapShowsTheCamerasFollowsThePositionAndSwitchesItsSettings() {
		Host.storeCamera(1, "Federal Highway KM 12.5", 3.0738, 101.5950, "Y", 90, 90);
		Robolectric.buildService(Frag_service.class).create();
		UiMapActivity activity = Robolectric.buildActivity(UiMapActivity.class).setup().get();
		Host.idle(0);
		// This first click comes before any fix, and the app answers with the not-ready toast.
		box(activity, R.string.map_compass).performClick();
		assertEquals(activity.getString(R.string.map_not_ready), ShadowToast.getTextOfLatestToast());

		// After the first fix the stored camera is a marker and the camera is centred on that fix:
		// longitude 101.5880, then 101.5900 after the second fix.
		Host.fix(3.0738, 101.5880, 80, 90);
		GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragfull)).getMap();
		assertEquals(1, map.getMarkers().size());
		assertEquals("Federal Highway KM 12.5", map.getMarkers().get(0).getTitle());
		assertEquals(101.5880, map.getCameraPosition().target.longitude, 1e-6);
		Host.fix(3.0738, 101.5900, 80, 90);
		assertEquals(101.5900, map.getCameraPosition().target.longitude, 1e-6);

		box(activity, R.string.map_compass).performClick();
		assertTrue(map.getUiSettings().isCompassEnabled());
		box(activity, R.string.map_rotate_gestures).performClick();
		assertFalse(map.getUiSettings().isRotateGesturesEnabled());
		box(activity, R.string.map_mylocation_layer).performClick();
		assertNull(map.getMyLocation());
	}

	@Test
	public void preferencesHoldEveryKeyTheAppReads() {
		PreferenceActivity prefs = Robolectric.buildActivity(QuickPrefsActivity.class).setup().get();
		// Each key the app reads must exist on the preference screen. The key is passed as the
		// assert message, so a failure names the missing one.
		for (String key : new String[] { "confirmaes_only", "alertdistance_traffic", "alertdistance_speed",
				"alertsound_gps", "vibration_gps", "vibration_first", "vibration_continue", "ialert_angle",
				"alertsound_time", "alertsound_interval_1" }) {
			assertNotNull(key, prefs.findPreference(key));
		}
	}

	@Test
	public void fragmentMapKeepsItsLevelAcrossRecreation() {
		ActivityController<FragmentMapSupport> controller = Robolectric.buildActivity(FragmentMapSupport.class).setup();
		// level is set directly, then the first child of the first view in the content frame is
		// clicked. After recreate, controller.get() returns the new instance, so the assert checks
		// that 3 reaches it.
		controller.get().level = 3;
		ViewGroup content = (ViewGroup) controller.get().findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
		controller.recreate();
		assertEquals(3, controller.get().level);
	}

	@Test
	public void tabsFragmentNestsTheSpeedometerAndTheMap() {
		FragmentMapSupport host = Robolectric.buildActivity(FragmentMapSupport.class).setup().get();
		FragmentTabsFragmentSupport tabs = new FragmentTabsFragmentSupport();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commit();
		// The fragment transaction is committed asynchronously and only runs once the main looper
		// is idled.
		Host.idle(0);

		// The TabHost is expected to be the first child of the fragment's root view.
		TabHost tabHost = (TabHost) ((ViewGroup) tabs.getView()).getChildAt(0);
		assertEquals("simple", tabHost.getCurrentTabTag());
		assertTrue(tabs.getChildFragmentManager().findFragmentByTag("simple") instanceof HelloWorldFragment);
		assertNotNull(tabs.getView().findViewById(R.id.draw_meter_tab));
		// Switching to the "contacts" tab must create a MapFragment child, whose map fragment is
		// then found through the host activity's manager.
		tabHost.setCurrentTabByTag("contacts");
		Host.idle(0);
		assertTrue(tabs.getChildFragmentManager().findFragmentByTag("contacts") instanceof MapFragment);
		assertNotNull(host.getSupportFragmentManager().findFragmentById(R.id.map_frag));
	}
}
