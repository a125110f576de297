package com.cyrivel.aesmapv2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part that the tests share: a fresh process state, stored cameras, GPS fixes and time.
 */
final class Host {

	/**
	 * Each test starts as a new process would: known media, a new broadcast manager and no GPS
	 * count carried over from the last test.
	 */
	static void newProcess() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		Frag_service.idleCount = 0;
		Frag_service.lastCameraId = AppUtils.separator;
		// Background work of the app's tasks runs at once; their results still wait for the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void storeCamera(int id, String place, double lat, double lon, String isSpeed, int limit, int bearing) {
		AlertResult camera = new AlertResult();
		camera.setId(id);
		camera.setLocation(place);
		camera.setIla(String.valueOf(lat));
		camera.setIlo(String.valueOf(lon));
		camera.setIsSpeed(isSpeed);
		camera.setSpeedLimit(limit);
		camera.setIBearing(String.valueOf(bearing));
		new CameraDatabase(app()).insertCamera(camera);
	}

	static Location location(double lat, double lon, double kmh, float bearing) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setSpeed((float) (kmh / 3.6));
		location.setBearing(bearing);
		location.setAccuracy(5);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	static void fix(double lat, double lon, double kmh, float bearing) {
		shadowOf(locationManager()).simulateLocation(location(lat, lon, kmh, bearing));
		idle(0);
	}

	static LocationManager locationManager() {
		return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
