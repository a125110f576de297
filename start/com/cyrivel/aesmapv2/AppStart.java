/*
 * Builds the splash, then polls until it starts an activity. It builds the requested service and
 * main screen from the app's own intents, then replays each fix. After each fix it reads
 * FragmentTabsPager's static fields for speed, alert and warning, and the main screen's text
 * views.
 */
package com.cyrivel.aesmapv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start in its host, Robolectric: launches the launcher activity as a user does, starts
 * the service and the activities that the app asks for, feeds the GPS fixes of -Dfixes
 * ("lat,lon,kmh,bearing;...") to the LocationManager one by one, prints what the main screen shows
 * after each, and writes a PNG of each screen under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/**
	 * The default route: five fixes at latitude 3.0738, moving east on bearing 90 at 80 to 95
	 * km/h.
	 */
	static final String ROUTE = "3.0738,101.5800,85,90;3.0738,101.5880,92,90;3.0738,101.5940,95,90;"
			+ "3.0738,101.6000,90,90;3.0738,101.6100,80,90";

	@Test
	public void start() throws Exception {
		// The host's part: the media of the raw sounds is known to the player.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = Robolectric.buildActivity(SplashedActivity.class).setup().get();
		png(splash, "splash");
		Intent main = null;
		for (int i = 0; i < 600 && main == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			main = shadowOf(app).getNextStartedActivity();
		}
		CameraDatabase cameras = new CameraDatabase(app);
		System.out.println("Splash: " + cameras.countCameras() + " cameras stored, opens "
				+ main.getComponent().getShortClassName());
		cameras.close();
		Intent service = shadowOf(app).getNextStartedService();
		// The service is built from the intent the app asked for, with start flags 0 and start id
		// 1.
		Robolectric.buildService(Frag_service.class, service).create().startCommand(0, 1);
		// The main screen gets the splash's intent, so its extras reach the activity.
		FragmentTabsPager screen = Robolectric.buildActivity(FragmentTabsPager.class, main).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		png(screen, "main");

		LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		String[] fixes = System.getProperty("fixes", ROUTE).split(";");
		for (int i = 0; i < fixes.length; i++) {
			String[] fix = fixes[i].split(",");
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(Double.parseDouble(fix[0]));
			location.setLongitude(Double.parseDouble(fix[1]));
			// Converts km/h to m/s: 85 km/h becomes 85 / 3.6 = 23.6 m/s.
			location.setSpeed((float) (Double.parseDouble(fix[2]) / 3.6));
			location.setBearing(Float.parseFloat(fix[3]));
			location.setAccuracy(5);
			// Each fix is stamped 1000 ms after the previous one, so every fix is newer.
			location.setTime(System.currentTimeMillis() + i * 1000);
			shadowOf(locationManager).simulateLocation(location);
			// 500 ms of looper time lets the app handle the fix before its state is printed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			System.out.println("Fix " + (i + 1) + " (" + fixes[i] + "): speed " + FragmentTabsPager.currentSpeed
					+ " km/h, distance " + text(screen, R.id.txtp_distance) + " km, camera "
					+ text(screen, R.id.txtp_location) + ", limit " + text(screen, R.id.txtp_speedlimit)
					+ (FragmentTabsPager.currentIsAlert ? ", ALERT" : FragmentTabsPager.currentIsWarning ? ", warning" : ""));
			png(screen, "main-" + (i + 1));
		}
	}

	static String text(Activity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		// Returns "(hidden)" for any view that is INVISIBLE or GONE.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
	}

	static void png(Activity activity, String name) throws Exception {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		View view = activity.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly the screen size, so it can be drawn
		// without a real window. The NATIVE graphics mode makes draw produce real pixels.
		view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/start", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
