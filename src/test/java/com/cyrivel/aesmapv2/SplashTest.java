/*
 * Robolectric tests of the splash screen: the first-start import of the camera list, the skip when
 * cameras are already stored, cancelling the import, and the auto-hiding system UI. AsyncTask
 * background work goes to a paused executor, so each test chooses when the import runs. runSplash
 * runs all queued tasks and then advances the main looper 600 ms, so posted results and delayed
 * steps run.
 */
package com.cyrivel.aesmapv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * Holds submitted tasks until runAll. setUp routes AsyncTask background work here.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private final Application app = (Application) Host.app();

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void tearDown() {
		// Shuts down the executor once each test has finished.
		background.shutdown();
	}

	private SplashedActivity runSplash() {
		SplashedActivity splash = Robolectric.buildActivity(SplashedActivity.class).setup().get();
		background.runAll();
		Host.idle(600);
		return splash;
	}

	@Test
	public void firstStartImportsTheCameraListThenOpensTheMainScreenOnce() {
		SplashedActivity splash = runSplash();

		// The import stores 8 cameras. The progress dialog's max and progress both reach 8, and
		// the dialog is closed afterwards.
		assertEquals(8, new CameraDatabase(app).countCameras());
		assertEquals(8, splash.progressDialog.getMax());
		assertEquals(8, splash.progressDialog.getProgress());
		assertFalse(splash.progressDialog.isShowing());
		// The bearing of each camera reaches the table.
		CameraDataAdapter adapter = new CameraDataAdapter(app);
		adapter.openDataBase();
		Location nearFirstCamera = Host.location(3.0738, 101.5950, 0, 0);
		assertEquals(90, adapter.getNearestCamera(app, nearFirstCamera).getBearing(), 0);
		adapter.closeDataBase();

		// The next started service is Frag_service and the next started activity is the main
		// screen. No further activity may start in the following 2000 ms, so the main screen opens
		// once.
		assertEquals(Frag_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(FragmentTabsPager.class.getName(), main.getComponent().getClassName());
		Host.idle(2000);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void storedCamerasSkipTheImport() {
		// With one camera already stored the count stays 1, yet the main screen still opens.
		Host.storeCamera(1, "Stored", 3.0, 101.0, "Y", 90, 0);
		runSplash();

		assertEquals(1, new CameraDatabase(app).countCameras());
		assertEquals(FragmentTabsPager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancellingTheDialogStopsTheImportAndClosesTheSplash() {
		SplashedActivity splash = Robolectric.buildActivity(SplashedActivity.class).setup().get();
		// The cancel is handled on the main looper before runAll lets the import run. The import
		// then stores nothing, the splash finishes, and no activity starts.
		splash.progressDialog.cancel();
		Host.idle(0);
		background.runAll();
		Host.idle(600);

		assertEquals(0, new CameraDatabase(app).countCameras());
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void tapShowsTheSystemUiAndItHidesAgainByItself() {
		SplashedActivity splash = runSplash();
		View content = splash.findViewById(R.id.fullscreen_content);
		// 100 ms after the start the system UI is hidden.
		assertTrue((content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

		// The system reports the bars shown after a swipe; about three seconds later they hide again.
		content.dispatchSystemUiVisibilityChanged(0);
		assertTrue(splash.systemUiHider.isVisible());
		assertEquals(0, content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		// 3500 ms is past the roughly three-second hide delay, so the navigation bar is hidden
		// again.
		Host.idle(3500);
		assertTrue((content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

		// A tap while they are shown hides them at once.
		content.dispatchSystemUiVisibilityChanged(0);
		content.performClick();
		assertTrue((content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
		// Touching the controls restarts the delay.
		content.dispatchSystemUiVisibilityChanged(0);
		// The touch comes 2000 ms after the bars were shown. Another 2000 ms is still inside the
		// restarted delay, so the bars stay shown.
		Host.idle(2000);
		splash.findViewById(R.id.fullscreen_content_controls).dispatchTouchEvent(
				android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		Host.idle(2000);
		assertEquals(0, content.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}
}
