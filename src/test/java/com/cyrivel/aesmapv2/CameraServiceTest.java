/*
 * Robolectric tests of Frag_service as a started service against the shadow LocationManager: each
 * test stores a speed camera east of the fixes it mostly uses, feeds fixes through Host, and
 * checks the status broadcasts, notification, sounds, vibration and provider fallback. A local
 * receiver collects the status intents, and the service's private MediaPlayer fields are read by
 * reflection to see which sounds started.
 */
package com.cyrivel.aesmapv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class CameraServiceTest {
	private final Context app = Host.app();
	/**
	 * Every GPS_SENDING and GPS_STOPPED intent in arrival order; last() reads the newest.
	 */
	private final List<Intent> sent = new ArrayList<Intent>();
	private ServiceController<Frag_service> controller;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		Host.storeCamera(1, "Federal Highway KM 12.5", 3.0738, 101.5950, "Y", 90, 90);
		IntentFilter filter = new IntentFilter(AppUtils.actionGpsSending);
		filter.addAction(AppUtils.actionGpsStopped);
		// Registered after Host.newProcess has dropped the old LocalBroadcastManager, so the
		// receiver sits on the instance that getInstance returns from now on.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent.add(intent);
			}
		}, filter);
	}

	private Frag_service start() {
		// Creates the service and delivers one start command with flags 0 and start id 1, as
		// startService would.
		controller = Robolectric.buildService(Frag_service.class).create().startCommand(0, 1);
		return controller.get();
	}

	private Intent last() {
		return sent.get(sent.size() - 1);
	}

	private static MediaPlayer sound(Frag_service service, String name) throws Exception {
		// The sound players are private fields of Frag_service reached by name; a wrong name fails
		// with NoSuchFieldException.
		Field field = Frag_service.class.getDeclaredField(name);
		field.setAccessible(true);
		return (MediaPlayer) field.get(service);
	}

	private static State state(Frag_service service, String name) throws Exception {
		return shadowOf(sound(service, name)).getState();
	}

	private String notificationText() {
		// Notification id 1788 is the one whose text these tests see follow the GPS state.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1788);
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void createPostsTheNotificationAndFollowsTheBestProvider() {
		start();
		assertEquals(app.getString(R.string.connecting_gps), notificationText());
		assertEquals(1, shadowOf(Host.locationManager()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

		shadowOf(Host.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(Host.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// Idling runs the provider-change broadcast, whose ServiceBroadcastReceiver calls
		// startLocationUpdates and so moves the listener to the network provider.
		Host.idle(0);
		assertEquals(LocationManager.NETWORK_PROVIDER, Frag_service.provider);
		assertEquals(1, shadowOf(Host.locationManager()).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
		assertEquals(app.getString(R.string.msg_turnon_gps), notificationText());

		shadowOf(Host.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Host.idle(0);
		assertEquals("", Frag_service.provider);
		assertTrue(shadowOf(Host.locationManager()).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void fixAlertsForACameraAheadAndEndsOncePassed() throws Exception {
		Frag_service service = start();
		// From 101.5880 the camera at 101.5950 is 0.007 degrees east, about 778 m, which formats
		// as 0.78; heading 90 points at it.
		Host.fix(3.0738, 101.5880, 92, 90);

		Intent status = last();
		assertEquals(AppUtils.actionGpsSending, status.getAction());
		// The signal 5m is the accuracy of 5 that Host.location sets, rounded and suffixed by
		// LocationUpdateListener.
		assertEquals("0.78|Federal Highway KM 12.5|90|Y|gps|5m", status.getStringExtra("curr_distance") + "|"
				+ status.getStringExtra("curr_location") + "|" + status.getStringExtra("curr_speedlimit") + "|"
				+ status.getStringExtra("curr_isspeed") + "|" + status.getStringExtra("curr_provider") + "|"
				+ status.getStringExtra("curr_signal"));
		assertEquals(92, status.getIntExtra("curr_speed", 0));
		assertEquals(90, status.getDoubleExtra("curr_bearing", 0), 0);
		assertEquals(90, status.getDoubleExtra("curr_locbearing", 0), 0);
		assertTrue(status.getBooleanExtra("curr_isalert", false));
		assertEquals(State.STARTED, state(service, "speedSound"));
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[] { 100, 500, 100, 500, 100, 500 }, shadowOf(vibrator).getPattern());

		// At 101.6100 the fix is 0.015 degrees, about 1.7 km, past the camera, so the alert ends
		// and the end sound plays.
		Host.fix(3.0738, 101.6100, 80, 90);
		assertFalse(last().getBooleanExtra("curr_isalert", true));
		assertEquals(State.STARTED, state(service, "endSound"));
	}

	@Test
	public void speedCamerasAlertOnlyWithinTheAngleTrafficCamerasAlways() {
		start();
		// Driving away from the speed camera: within the distance, but only a warning.
		Host.fix(3.0738, 101.5880, 80, 270);
		assertFalse(last().getBooleanExtra("curr_isalert", true));
		assertTrue(last().getBooleanExtra("curr_iswarning", false));

		// The traffic light at 101.5870 is about 111 m from the fix, nearer than the speed camera,
		// so it becomes the reported camera although the heading of 270 opposes its bearing of 90.
		Host.storeCamera(2, "Traffic light", 3.0738, 101.5870, "N", 0, 90);
		Host.fix(3.0738, 101.5880, 80, 270);
		assertEquals("N", last().getStringExtra("curr_isspeed"));
		assertTrue(last().getBooleanExtra("curr_isalert", false));

		// Heading 10 and a camera bearing of 350 lie 20 degrees apart, across north.
		Host.storeCamera(3, "Northbound", 3.0800, 101.5880, "Y", 90, 350);
		// At 3.0790 the Northbound camera is about 111 m north, while the traffic light is about
		// 590 m away, so Northbound is the nearest.
		Host.fix(3.0790, 101.5880, 80, 10);
		assertEquals("Northbound", last().getStringExtra("curr_location"));
		assertTrue(last().getBooleanExtra("curr_isalert", false));
	}

	@Test
	public void alertSoundsAreSpacedAndCapped() throws Exception {
		// Both preferences are stored as strings: two sounds per camera and 300 ms between them.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("alertsound_time", "2")
				.putString("alertsound_interval_1", "300").commit();
		Frag_service service = start();
		// Each later fix is 0.001 degrees nearer the camera, giving about 778, 667, 556 and 445 m.
		Host.fix(3.0738, 101.5880, 80, 90);
		assertEquals(State.STARTED, state(service, "speedSound"));
		// The tone waits for alertsound_interval_1, in real milliseconds.
		Host.fix(3.0738, 101.5890, 80, 90);
		assertEquals(State.PREPARED, state(service, "toneSound"));
		Thread.sleep(350);
		Host.fix(3.0738, 101.5900, 80, 90);
		assertEquals(State.STARTED, state(service, "toneSound"));
		// Two sounds for this camera: no third.
		sound(service, "toneSound").pause();
		Thread.sleep(350);
		Host.fix(3.0738, 101.5910, 80, 90);
		// Still paused after a full interval, so the cap, not the spacing, held back the third
		// sound.
		assertEquals(State.PAUSED, state(service, "toneSound"));
	}

	@Test
	public void lostGpsCountsUpSoundsAndConnectsAgain() {
		start();
		// Ten seconds of the one-second check bring the count to 10; the connecting tone waits for
		// 11, so it is only prepared.
		Host.idle(10000);
		assertEquals(10, last().getIntExtra("curr_gps_count", 0));
		assertEquals(State.PREPARED, shadowOf(Frag_service.connectingSound).getState());
		Host.idle(1000);
		assertEquals(11, last().getIntExtra("curr_gps_count", 0));
		assertEquals(State.STARTED, shadowOf(Frag_service.connectingSound).getState());

		// A fix after a count above 10 resets the count to 0 and plays the connected tone.
		Host.fix(3.0738, 101.5880, 80, 90);
		assertEquals(0, last().getIntExtra("curr_gps_count", -1));
		assertEquals(State.STARTED, shadowOf(Frag_service.connectedSound).getState());
	}

	@Test
	public void stopRemovesTheUpdatesAndTellsTheScreens() {
		start();
		controller.destroy();
		Host.idle(0);
		assertEquals(AppUtils.actionGpsStopped, last().getAction());
		assertTrue(shadowOf(Host.locationManager()).getLocationUpdateListeners().isEmpty());
		int count = sent.size();
		// Three more seconds bring no broadcast, so the one-second check ended with the service.
		Host.idle(3000);
		assertEquals(count, sent.size());
	}
}
