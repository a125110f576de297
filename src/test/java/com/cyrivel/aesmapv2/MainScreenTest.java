/*
 * Robolectric tests of FragmentTabsPager, the main screen, fed by a created Frag_service: fixes go
 * through Host to the service, whose status broadcasts fill the alert line, the speed dial and the
 * map tab, and the tests check the dialogs, menu items, keys and started activities. Two cameras
 * are stored: a speed camera with bearing 90 east of the usual fix, and a traffic light further
 * north-east.
 */
package com.cyrivel.aesmapv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.Window;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Application app = (Application) Host.app();
	private ServiceController<Frag_service> service;
	private FragmentTabsPager screen;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		Host.storeCamera(1, "Federal Highway KM 12.5", 3.0738, 101.5950, "Y", 90, 90);
		Host.storeCamera(2, "Jalan Ampang", 3.1598, 101.7185, "N", 0, 0);
		// The service is only created, with no start command; the tests below rely on that being
		// enough for it to follow fixes and broadcast status.
		service = Robolectric.buildService(Frag_service.class).create();
		screen = Robolectric.buildActivity(FragmentTabsPager.class).setup().get();
		// Drains what setup and creation posted to the main looper before the first fix.
		Host.idle(0);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private int background(int id) {
		// Compares drawables by the resource id they were inflated from, so a background can be
		// matched against, say, round_rect_red.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private int icon() {
		return shadowOf(((ImageView) screen.findViewById(R.id.imgp_camera)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void statusFromTheServiceFillsTheScreenAndRedrawsTheDial() {
		// 92 km/h heading east, 778 m short of the speed camera: distance 0.78, the speed-camera
		// icon and a red alert line.
		Host.fix(3.0738, 101.5880, 92, 90);

		assertEquals("0.78", text(R.id.txtp_distance));
		assertEquals("Federal Highway KM 12.5", text(R.id.txtp_location));
		assertEquals("90", text(R.id.txtp_speedlimit));
		assertEquals(R.drawable.had_m2, icon());
		assertEquals(R.drawable.round_rect_red, background(R.id.line_alert));
		// draw_meter_tab comes from the speedometer tab's layout, held by HelloWorldFragment.
		android.view.ViewGroup meter = (android.view.ViewGroup) screen.findViewById(R.id.draw_meter_tab);
		assertEquals(1, meter.getChildCount());
		assertTrue(meter.getChildAt(0) instanceof SpeedDialView);
		assertEquals(92, FragmentTabsPager.currentSpeed);
	}

	@Test
	public void cameraKindAndDirectionShowOnTheAlertLine() {
		// Away from the speed camera: a warning.
		Host.fix(3.0738, 101.5880, 80, 270);
		assertEquals(R.drawable.round_rect_yellow, background(R.id.line_alert));
		// Far from every camera: plain.
		Host.fix(3.0738, 101.6500, 80, 90);
		// 101.6500 is 0.055 degrees, about 6.1 km, from the speed camera, and the traffic light is
		// farther still.
		assertEquals(R.drawable.round_rect, background(R.id.line_alert));
		// Near the traffic light: its icon, and no speed limit.
		Host.fix(3.1598, 101.7100, 80, 90);
		// At 101.7100 the traffic light is 0.0085 degrees east, about 945 m, with the heading of
		// 90 pointing at it.
		assertEquals(R.drawable.had_traffic_m2, icon());
		assertEquals("", text(R.id.txtp_speedlimit));
		assertEquals(R.drawable.round_rect_red, background(R.id.line_alert));
	}

	@Test
	public void gpsStatesShowOnTheScreen() {
		Host.fix(3.0738, 101.5880, 80, 90);
		// More than ten seconds without a fix: connecting, and no camera shown.
		Host.idle(11000);
		// Eleven seconds without a fix push the GPS count past 10, where the screen turns to the
		// connecting state.
		assertEquals(app.getString(R.string.connecting_gps), text(R.id.txtp_location));
		assertEquals(AppUtils.separator, text(R.id.txtp_distance));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgp_camera).getVisibility());

		// Without GPS the service falls back to the network, and the screen asks for GPS.
		shadowOf(Host.locationManager()).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
		shadowOf(Host.locationManager()).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
		// One second lets the provider change and the next status tick reach the screen.
		Host.idle(1000);
		assertEquals(app.getString(R.string.msg_turnon_gps), text(R.id.txtp_location));
	}

	@Test
	public void mapTabGetsTheMarkersAndIsCentredAtMostEvery4Seconds() {
		Host.fix(3.0738, 101.5880, 80, 90);
		GoogleMap map = ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map_frag)).getMap();
		// Both stored cameras become markers on the map tab's map.
		assertEquals(2, map.getMarkers().size());

		// Tab 1 is the map tab, shown before the fix that centres it.
		screen.tabHost.setCurrentTab(1);
		Host.fix(3.0738, 101.5890, 80, 45);
		CameraPosition camera = map.getCameraPosition();
		assertEquals(101.5890, camera.target.longitude, 1e-6);
		assertEquals(14f, camera.zoom, 0);
		assertEquals(60f, camera.tilt, 0);
		assertEquals(45f, camera.bearing, 0);
		// One second later is inside the 4-second spacing, so the next fix leaves the map on
		// 101.5890.
		Host.idle(1000);
		Host.fix(3.0738, 101.5900, 80, 45);
		assertEquals(101.5890, map.getCameraPosition().target.longitude, 1e-6);
	}

	@Test
	public void shareButtonShowsTheMessageAndSharesIt() {
		Host.fix(3.0738, 101.5880, 92, 90);
		// share_text is the share button's handler, called here directly with no View.
		screen.share_text(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The distance 0.78 and the place come from the last status; the doubled spaces are part
		// of the message.
		String message = "My location  from \n[(0.78km)-Federal Highway KM 12.5] \nMy speed 92 km/h  ";
		assertEquals(message, shadowOf(dialog).getMessage());
		// Yes runs ShareDialogListener, which passes the same text to the screen's notifyStatus;
		// the result is a chooser.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(0);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(message, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// Near a traffic light the message gives the camera kind and place in parentheses instead
		// of the bracketed distance.
		Host.fix(3.1598, 101.7100, 30, 90);
		screen.share_text(null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("(Traffic light-Jalan Ampang) \n"));
	}

	@Test
	public void serviceStopClosesTheScreen() {
		// Destroying the service broadcasts GPS_STOPPED, after which the screen finishes and no
		// notification is left.
		service.destroy();
		Host.idle(0);
		assertTrue(screen.isFinishing());
		assertEquals(0, shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void backAsksToExitAndYesStopsTheServiceAndCloses() {
		screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.msg_confirmexit), shadowOf(dialog).getMessage());
		// No keeps the service running and sends the task to the back instead of closing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(0);
		assertTrue(shadowOf(screen).isTaskMovedToBack());

		// The back press leads to a confirm dialog whose Yes, through StopServiceListener, stops
		// Frag_service and finishes the screen.
		screen.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(0);
		assertEquals(Frag_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void menuAndVolumeKeys() {
		screen.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, null);
		assertEquals(QuickPrefsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
		audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0);
		// Volume down from 5 lowers the music stream one step, and the progress bar shows 4.
		screen.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, null);
		assertEquals(4, ((android.widget.ProgressBar) screen.findViewById(R.id.progressBar_volume)).getProgress());
	}

	private String nextStarted() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Explicit intents compare by class name; implicit ones as their action, a space and their
		// data, which prints null when absent.
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
	}

	@Test
	public void optionsMenuOpensSettingsAndTheMapMinimizesAndCloses() {
		// Menu ids: 13 settings, 10 full-screen map, 14 to the background, 15 stop the service; 11
		// and 12 follow in the next test.
		shadowOf(screen).clickMenuItem(13);
		assertEquals(QuickPrefsActivity.class.getName(), nextStarted());
		shadowOf(screen).clickMenuItem(10);
		assertEquals(UiMapActivity.class.getName(), nextStarted());
		// Without a network the map still opens, after a toast.
		shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network, AppUtils.isNetworkAvailable returns false.
		shadowOf(screen).clickMenuItem(10);
		assertEquals(app.getString(R.string.msg_turnon_internet), ShadowToast.getTextOfLatestToast());
		assertEquals(UiMapActivity.class.getName(), nextStarted());
		shadowOf(screen).clickMenuItem(14);
		assertTrue(shadowOf(screen).isTaskMovedToBack());
		shadowOf(screen).clickMenuItem(15);
		assertEquals(Frag_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void optionsMenuHelpShareAndFacebook() throws Exception {
		// A real MenuBuilder, made by reflection because the class is internal, lets the test fire
		// the first item, the help item, by its position.
		Menu menu = (Menu) Class.forName("com.android.internal.view.menu.MenuBuilder").getConstructor(Context.class)
				.newInstance(screen);
		screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.help), shadowOf(help).getTitle());
		help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(0);
		// The help dialog's Yes opens the location source settings, with no data URI.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS + " null", nextStarted());

		shadowOf(screen).clickMenuItem(11);
		// Item 11 shares the app: the chooser carries msg_share_app, the text AppUtils.shareText
		// uses for an empty message.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(app.getString(R.string.msg_share_app),
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// No app takes the page's link: the web page opens.
		shadowOf(app).checkActivities(true);
		// With checkActivities on, startActivity fails unless some activity matches, so an
		// activity taking http VIEW intents is registered.
		ComponentName browser = new ComponentName("org.example.browser", "Browser");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(screen).clickMenuItem(12);
		assertTrue(nextStarted().startsWith(Intent.ACTION_VIEW + " http://www.facebook.com/"));
	}
}
