/*
 * Background service that turns location fixes into camera proximity alerts, sounds, vibration and
 * a sticky notification. onCreate builds the shared context, vibrator, broadcaster, notification
 * and sound players, then calls startLocationUpdates, which registers a LocationUpdateListener on
 * GPS or the network provider. updateFromLocation checks a fix against the nearest camera and may
 * call playAlert or playEndSound. The outcome lives in package-visible static fields that
 * sendStatus broadcasts locally, so static helpers such as updateNotification and playGpsSound
 * work only after onCreate has run.
 */
package com.cyrivel.aesmapv2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

public class Frag_service extends Service {

	String providersChangedAction = LocationManager.PROVIDERS_CHANGED_ACTION;
	String serviceStateAction = "android.intent.action.SERVICE_STATE";

	/**
	 * Must always hold an integer string, because sendStatus parses it with Integer.parseInt.
	 */
	static String currentSpeedText = "0";
	static String lastSpeedText = "0";

	static double speed = 0;

	private int alertIntervalMs = 0;
	private int alertSoundTime = 0;
	private int trafficAlertDistance = 0;
	private int speedAlertDistance = 0;
	static double currentBearing = 0;
	static double cameraBearing = 0;
	public static Location lastLocation;
	/**
	 * Id of the camera last reported nearest; when a fix yields a different id, the repeat count
	 * restarts.
	 */
	static String lastCameraId = AppUtils.separator;

	private MediaPlayer camSound;
	private MediaPlayer endSound;
	private MediaPlayer toneSound;
	private MediaPlayer speedSound;
	private MediaPlayer trafficSound;
	static MediaPlayer connectingSound;
	static MediaPlayer connectedSound;

	static boolean alertSoundGps = false;
	static boolean vibrationGps = false;
	private static boolean vibrateFirst = false;
	private static boolean vibrateContinue = false;
	private boolean confirmedOnly;

	static Vibrator vibrator;

	/**
	 * True while an alert is in progress; playEndSound plays the end sound only when this is set.
	 */
	private boolean alertPlaying = false;

	private final BroadcastReceiver broadcastReceiver = new ServiceBroadcastReceiver(this);

	private ServiceHandler handler;

	private LocationManager locationManager;
	private LocationUpdateListener locationListener;
	static LocalBroadcastManager broadcaster;

	static Context appContext;
	static String alertText = AppUtils.separator;
	/**
	 * Together with firstAlert and lastAlertTime, this throttles playAlert: it counts the sounds
	 * played for the current camera.
	 */
	private int alertRepeatCount = 0;
	private boolean firstAlert = true;
	private boolean soundEnabled = true;
	private long lastAlertTime = 0;

	static String provider = "";
	static String valueText = "";
	static String alertKind = "";
	static String alertName = "";
	static int idleCount = 0;

	static boolean alerting = false;
	static boolean alertPending = false;
	static String statusText = AppUtils.separator;

	/**
	 * Set to 11 in onCreate and at every startLocationUpdates call, and sent as text by
	 * sendStatus.
	 */
	private static int state = 0;

	private static Intent notificationIntent;
	private static PendingIntent pendingIntent;
	private static Notification notification;

	public static int getState() {
		return state;
	}

	public static void setState(int newstate) {
		state = newstate;
	}

	/**
	 * Preferences are reread on every fix, so changes apply without a restart; a non-numeric
	 * distance or angle string makes parseInt throw. The database is opened and closed around a
	 * single nearest-camera query.
	 */
	void updateFromLocation(Location location) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		confirmedOnly = prefs.getBoolean("confirmaes_only", true);

		trafficAlertDistance = Integer.parseInt(prefs.getString("alertdistance_traffic", "1000"));
		speedAlertDistance = Integer.parseInt(prefs.getString("alertdistance_speed", "1000"));
		alertSoundGps = prefs.getBoolean("alertsound_gps", true);
		vibrationGps = prefs.getBoolean("vibration_gps", true);
		vibrateFirst = prefs.getBoolean("vibration_first", true);
		vibrateContinue = prefs.getBoolean("vibration_continue", false);

		int iangle = Integer.parseInt(prefs.getString("ialert_angle", "150"));
		int alertDistance = 0;
		CameraDataAdapter cda = new CameraDataAdapter(this);
		cda.openDataBase();
		AlertResult ar = cda.getNearestCamera(this, location);
		cda.closeDataBase();

		if (ar.getCount() > 0) {

			cameraBearing = ar.getBearing();
			alertText = AppUtils.formatDistance(ar.getDistance(), this);
			// A new camera starts again from the first-alert sound rather than the repeat tone.
			if (!ar.getCameraId().equals(lastCameraId)) {
				alertRepeatCount = 0;
			}
			lastCameraId = ar.getCameraId();

			alertKind = ar.getKind();
			valueText = String.valueOf(ar.getValue());

			alertName = ar.getName();

			// Kind "Y" uses the speed distance; every other kind uses the traffic distance.
			// Example: at 800 m with a speed distance of 1000, both flags become true.
			if (alertKind.equals("Y")) {
				alertDistance = speedAlertDistance;
			} else {
				alertDistance = trafficAlertDistance;
			}

			alerting = ar.getDistance() < alertDistance;
			// alertPending keeps the raw distance result, while alerting may still be cleared by
			// the angle test below.
			alertPending = ar.getDistance() < alertDistance;

			// speed cameras are skipped when the angle difference exceeds the configured limit
			if (alerting) {
				// Difference across north taken the short way: bearings 350 and 10 give 20.
				double currAngle = 0;
				if (currentBearing > cameraBearing) {
					currAngle = currentBearing - cameraBearing;
				} else {
					currAngle = cameraBearing - currentBearing;
				}
				if (currAngle > 180) {
					currAngle = 360 - currAngle;
				}

				// The angle test applies only to kind "Y". Example with the default limit of 150:
				// bearings 90 and 300 differ by 210, which becomes 150; that is not above 150, so
				// the alert stays.
				if (alertKind.equals("Y")) {
					if (currAngle > iangle) {
						alerting = false;
					}
				}
			}

			if (alerting) {
				alertPlaying = true;
				if (ar.getKind().equals("Y")) {
					playAlert(speedSound);
				} else {
					playAlert(trafficSound);
				}
			} else {

				// The end sound plays only if the previous fix was alerting, so it sounds once
				// when leaving a camera's range.
				playEndSound();
			}

			alertPlaying = alerting;

		} else {

			// With no camera found, the displayed fields go back to their defaults: kind "Y" and
			// value "0".
			alertText = AppUtils.separator;
			lastCameraId = AppUtils.separator;
			alertKind = "Y";
			valueText = "0";
			alerting = false;
		}

	}

	/**
	 * Needs notification and notificationIntent from onCreate. It reuses id 1788, so it replaces
	 * the notification posted there instead of adding another.
	 */
	static void updateNotification(Context c, String ticker, String text) {
		pendingIntent = PendingIntent.getActivity(c, 0, notificationIntent, 0);
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.setLatestEventInfo(c, ticker, text, pendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(1788, notification);

	}

	/**
	 * Tells the screens the fix, the nearest camera and the alert state.
	 */
	void sendStatus() {
		Intent intent = new Intent(AppUtils.actionGpsSending);
		intent.putExtra("curr_signal", statusText);
		intent.putExtra("curr_provider", provider);
		intent.putExtra("curr_distance", alertText);
		intent.putExtra("curr_location", alertName);
		intent.putExtra("curr_speedlimit", valueText);
		intent.putExtra("curr_isspeed", alertKind);
		// Throws NumberFormatException if currentSpeedText ever holds a non-integer string.
		intent.putExtra("curr_speed", Integer.parseInt(currentSpeedText));
		intent.putExtra("curr_isalert", alerting);
		intent.putExtra("curr_iswarning", alertPending);
		intent.putExtra("curr_state", String.valueOf(getState()));
		intent.putExtra("curr_gps_count", idleCount);
		intent.putExtra("curr_bearing", currentBearing);
		intent.putExtra("curr_locbearing", cameraBearing);
		broadcaster.sendBroadcast(intent);
	}

	/**
	 * The GPS connecting or connected sound and a short vibration, as the preferences allow.
	 */
	static void playGpsSound(MediaPlayer sound) {
		// This method is static so it can run without a service instance, but vibrator is set only
		// in onCreate.
		if (alertSoundGps) {
			sound.start();
		}
		if (vibrationGps) {
			vibrator.vibrate(300);
		}
	}

	private void resetState() {
		speed = 0;

		statusText = AppUtils.separator;
		provider = "";

	}

	/**
	 * The old listener is removed before a new one is made, so repeated calls never leave two
	 * listeners registered. GPS is preferred, with no minimum time or distance; the network is
	 * used only when it is both available and enabled.
	 */
	final void startLocationUpdates() {

		setState(11);

		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationUpdateListener(this);

		provider = "";

		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {		
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0F, locationListener);


			Frag_service.updateNotification(appContext, getString(R.string.ongoing),
					appContext.getString(R.string.connecting_gps));

			
			provider = LocationManager.GPS_PROVIDER;
		} else if (AppUtils.isNetworkAvailable(this) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
		
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3, 0.0F, locationListener);
			provider = LocationManager.NETWORK_PROVIDER;

			Frag_service.updateNotification(appContext, getString(R.string.msg_no_gps), getString(R.string.msg_turnon_gps));
			resetDisplay();
		}
		// Neither provider is usable: the notification asks for GPS and the display fields are
		// cleared.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& (!AppUtils.isNetworkAvailable(this) || !locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {

			Frag_service.updateNotification(appContext, getString(R.string.msg_no_gps), getString(R.string.msg_turnon_gps));
			resetDisplay();
		}
	}

	private void resetDisplay() {
		statusText = AppUtils.separator;
		lastCameraId = AppUtils.separator;
		alertText = AppUtils.separator;
	}

	private void playEndSound() {
		if (alertPlaying) {
			alertRepeatCount = 0;
			alertPlaying = false;
			if (soundEnabled) {
				endSound.start();
			}
		}
	}

	/**
	 * Example with alertSoundTime 3 and the default 25000 ms interval: the given player sounds at
	 * 0 s, the tone at 25 s and 50 s, and then nothing more until the count is reset. A count
	 * limit of 0 means the sound repeats without limit.
	 */
	public void playAlert(MediaPlayer player) {
		alertPlaying = true;

		if (!soundEnabled) {
			return;
		}

		// firstAlert is true only once per service instance; after that, the interval since the
		// last sound played gates every repeat.
		if (firstAlert
				|| (System.currentTimeMillis() - lastAlertTime >= alertIntervalMs)) {
 
			firstAlert = false;
			if (alertRepeatCount < alertSoundTime || alertSoundTime == 0) {
				alertRepeatCount++;

				lastAlertTime = System.currentTimeMillis();

				if(alertRepeatCount > 1) {
				toneSound.start();
				if (vibrateContinue) {
					// The pattern is 100 ms off and 500 ms on, three times; -1 means it does not
					// loop.
					long pattern[] = { 100, 500, 100, 500, 100, 500 };
					vibrator.vibrate(pattern, -1);
				}
			} else {
				player.start();
				if (vibrateFirst) {
					long pattern[] = { 100, 500, 100, 500, 100, 500 };
					vibrator.vibrate(pattern, -1);
				}
			}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// appContext and notification must exist before startLocationUpdates, because its
		// updateNotification calls use both.
		appContext = this;
		setState(11);

		resetState();

		vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		broadcaster = LocalBroadcastManager.getInstance(this);
		broadcaster.sendBroadcast(new Intent(AppUtils.actionGpsStarted));

		// gps check routine
		registerReceiver(broadcastReceiver, new IntentFilter(providersChangedAction));
		handler = new ServiceHandler(this);
		// Message 1 is first sent one second after creation; onDestroy removes it.
		final Message message = handler.obtainMessage(1);
		handler.sendMessageDelayed(message, 1000);

		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancelAll();

		CharSequence str = Frag_service.provider;
		long when = System.currentTimeMillis();

		// The ticker is the provider name, which resetState has just emptied.
		notification = new Notification(R.drawable.ic_launcher, str, when);
		Context context = getApplicationContext();
		 
		CharSequence contentTitle = getString(R.string.ongoing);
		CharSequence contentText = getString(R.string.app_name);

		notificationIntent = new Intent(this, FragmentTabsPager.class);

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);

		notification.flags |= Notification.FLAG_NO_CLEAR;

		nm.notify(1788, notification);

		camSound = MediaPlayer.create(this, R.raw.cam3);
		toneSound = MediaPlayer.create(this, R.raw.tone);
		endSound = MediaPlayer.create(this, R.raw.endcam);
		speedSound = MediaPlayer.create(this, R.raw.speedcam);
		trafficSound = MediaPlayer.create(this, R.raw.trafficcam);

		connectingSound = MediaPlayer.create(appContext, R.raw.connecting);
		connectedSound = MediaPlayer.create(appContext, R.raw.connected);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// These preferences are read only here, so a change to the repeat count or interval takes
		// effect only after the service is recreated.
		alertSoundTime = Integer.parseInt(prefs.getString("alertsound_time", "0"));
		alertIntervalMs = Integer.parseInt(prefs.getString("alertsound_interval_1", "25000"));

		alertSoundGps = prefs.getBoolean("alertsound_gps", true);
		vibrationGps = prefs.getBoolean("vibration_gps", true);
		vibrateFirst = prefs.getBoolean("vibration_first", true);
		vibrateContinue = prefs.getBoolean("vibration_continue", false);

		// Runs last because it depends on every field set above.
		startLocationUpdates();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The finally block sends the stopped broadcast even if a release call throws.
		try {
			handler.removeMessages(1);

			locationManager.removeUpdates(locationListener);

			unregisterReceiver(broadcastReceiver);

			camSound.release();
			toneSound.release();
			endSound.release();
			speedSound.release();
			trafficSound.release();
			connectingSound.release();
			connectedSound.release();
		} finally {

			broadcaster.sendBroadcast(new Intent(AppUtils.actionGpsStopped));
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStart(intent, startId);
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate again.
		return START_STICKY;
	}
}
