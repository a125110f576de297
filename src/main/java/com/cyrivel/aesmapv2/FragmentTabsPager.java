/*
 * Hosts the main two-tab screen: tab 0 draws a speed dial and tab 1 shows a map, both paged
 * through the TabPagerAdapter built in onCreate. Status arrives as local broadcasts for the three
 * GPS actions in the filter; the receiver is registered in onResume and unregistered in onPause,
 * so it only runs while the activity is in front. Public static fields carry the latest speed,
 * distance and camera details to the dial and to share_text. The options menu, hardware keys and
 * exit dialog route to sharing, settings, the full map and shutdown.
 */
package com.cyrivel.aesmapv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.AlertDialog;

public class FragmentTabsPager extends SherlockFragmentActivity {
	private LinearLayout adContainer;
	private AdView adView;
	private long backPressTime = 0;
	/**
	 * Static, so these values outlive any single activity instance for as long as the process
	 * lives; share_text reads currentSpeed, currentIsSpeed, currentDistance, currentLocation and
	 * placeName, and updateMeter reads currentIsAlert.
	 */
	public static int currentSpeed = 0;
	public static int selectedIndex = 0;
	public static String currentIsSpeed = "";
	public static String currentDistance = "";
	public static String currentLocation = "";
	public static String placeName = "";
	public static String currentSpeedLimit = "";
	public static String alertText = "";
	public static boolean currentIsAlert = false;
	public static boolean currentIsWarning = false;
	public static String currentSignal = "";
	public static String currentProvider = "";
	public static int currentGpsCount = 0;
	public static boolean isRunning = false;
	private IntentFilter filter;
	TextView distanceText, locationText, speedLimitText;
	ImageView signalImage;
	LocalBroadcastManager broadcastManager;
	BroadcastReceiver receiver;
	private RelativeLayout meterTab;
	TabHost tabHost;
	ViewPager pager;
    TabPagerAdapter tabsAdapter;
	/**
	 * Passed into every new SpeedDialView. They are static, so all instances share one heading.
	 */
	static double currentBearing = 0;
	static double currentLocBearing = 0;
	/**
	 * Set once startMapTracking has obtained a map; from then on updateMeter stops starting a
	 * ReloadTask. Nothing in this class sets it back to false.
	 */
	private boolean mapTracking = false;
	/**
	 * Time in milliseconds of the last MainLoadTask that refreshData started; the initial 0 lets
	 * the first call through.
	 */
	private long lastRefreshTime = 0;
	/**
	 * Tries the app-specific profile URI first; if no activity can handle it, startActivity throws
	 * and the same page is opened as a web URL instead.
	 */
	private void openFacebook() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000")));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW,	Uri.parse("http://www.facebook.com/pages/Example-Page/100000000000000")));
		}
	}
	/**
	 * Replaces the dial on tab 0 with a fresh SpeedDialView built from the given speed, the static
	 * alert flag and both shared bearings. Nothing happens while another tab is showing or when
	 * the tab layout is missing, and any exception is swallowed so a drawing failure never reaches
	 * the caller.
	 */
	final void updateMeter(int currentSpeed,String currentData,boolean bDrawLimit)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// In landscape the width given to the dial is derived from the height: on a 1280 by 720
		// screen it becomes 720 + 720/3 = 960, so the dial gets 960 by 720.
		if (width>height){
	        // Rotated image
			width=height+height/3;
		}
		try{
			if (this.tabHost.getCurrentTab()==0){
				meterTab = (RelativeLayout)findViewById(R.id.draw_meter_tab);
				BitmapFactory.decodeResource(this.getResources(), R.drawable.had_m);
				if(meterTab!=null)
				{
		            SpeedDialView speedometer = new SpeedDialView(this,currentSpeed,"",currentData, currentIsAlert,bDrawLimit,width,height,currentBearing,currentLocBearing);
		            // Old views are removed first so only one dial is ever in the layout.
		            meterTab.removeAllViews();
		            meterTab.addView(speedometer);
		            // Until map tracking has started, each redraw also launches a ReloadTask.
		            if (!this.mapTracking){
		            	new ReloadTask(this).execute(null, null, null);
		            }
				}
			}
		}catch(Exception ex){

		}
	}
	void notifyStatus(String strData){
		AppUtils.shareText(this, strData);
	}
	/**
	 * Computes one step up or down from the current music-stream volume and shows it on the volume
	 * progress bar, scaled to the stream's maximum; the stream volume itself is not changed here.
	 */
	private void adjustVolume(boolean bUp){
		 AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		 int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		 int targetVolume = 0;
		 int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		 if (bUp){
			 targetVolume = volume +1;
		 }else{
			 targetVolume = volume -1;
		 }
		 ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar_volume);
		 progressBar.setMax(maxVolume);
		 progressBar.setProgress(targetVolume);
	}
	/**
	 * Cancels every notification this app posted, finishes the activity and unregisters the
	 * broadcast receiver.
	 */
	final void closeApp(){
		android.app.NotificationManager notificationManager = (android.app.NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		finish();
		broadcastManager.unregisterReceiver(receiver);
	}
	/**
	 * Non-cancelable three-way dialog: yes goes to StopServiceListener, the minimize button goes
	 * to ExitDialogListener, and no just closes the dialog because its listener is null.
	 */
	private void confirmExit(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.msg_confirmexit))
		       .setCancelable(false)
		       .setPositiveButton(getString(R.string.btn_yes), new StopServiceListener(this))
		       .setNegativeButton(getString(R.string.menu_minimize), new ExitDialogListener(this))
		       .setNeutralButton(getString(R.string.btn_no), null)
		       .show();
	}
	@Override
	public void onBackPressed() {
	    confirmExit();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView!=null){
			adView.removeAllViews();
			adView.destroy();
		}
		broadcastManager.unregisterReceiver(receiver);
		tabsAdapter = null;
	}
	/**
	 * Moves the map camera onto the current fix without animation and turns it to the fix's
	 * bearing. Zoom is raised to at least 14 and tilt to at least 60, and larger values are kept:
	 * zoom 10 becomes 14 while zoom 16 stays 16. Without Play services or a known location nothing
	 * moves.
	 */
	final void centerMap(){
		GoogleMap googleMap = null;
		try {
			MapsInitializer.initialize(this);
			googleMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map_frag)).getMap();
			if (null != googleMap) {
				googleMap.setMyLocationEnabled(true);
			}
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}

		if (googleMap!= null){
			if (null != googleMap&& googleMap.getMyLocation() != null) {
				float zoom = googleMap.getCameraPosition().zoom;
				if (zoom < 14f) {
					zoom = 14f;
				}
				float tilt = googleMap.getCameraPosition().tilt;
				if (tilt < 60) {
					tilt = 60f;
				}
				CameraPosition camera =
						new CameraPosition.Builder()
					.target(
					new LatLng(googleMap.getMyLocation().getLatitude(),
							googleMap.getMyLocation().getLongitude()))
					.zoom(zoom).bearing(googleMap.getMyLocation().getBearing()).tilt(tilt)
					.build();
				CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(camera);
				googleMap.moveCamera(cameraUpdate);	
			}
		}
	}
	/**
	 * Enables the my-location layer and places the alert markers on the tab map; mapTracking is
	 * only set when a map was obtained, so after a failed call updateMeter keeps starting
	 * ReloadTasks.
	 */
	final void startMapTracking(){
		GoogleMap googleMap = null;
		try {
			MapsInitializer.initialize(this);
			googleMap= ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map_frag))
					.getMap();

			if (null != googleMap) {
				googleMap.setMyLocationEnabled(true);
				AppUtils.addAlertMarkers(this, googleMap);
				this.mapTracking = true;
			}
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows the location help layout in a dialog whose positive button goes to
	 * LocationSettingsListener and whose negative button goes to DismissDialogListener.
	 */
	final void showHelp(){
		LayoutInflater inflater = LayoutInflater.from(this);
		final View textEntryView = inflater.inflate(R.layout.help_location, null);
		new AlertDialog.Builder(this)
		.setView(textEntryView)
		.setTitle(this.getString(R.string.help))
		.setPositiveButton(R.string.btn_setup, new LocationSettingsListener(this))
		.setNegativeButton(R.string.btn_close, new DismissDialogListener(this))
		.show();
	}
	private void shareApp(){
		AppUtils.shareText(this, "");
	}
	/**
	 * Starts a MainLoadTask only while the map tab (index 1) is showing, and at most once per 4000
	 * ms: with the last start at 10000 ms, a call at 13000 ms is skipped and one at 14001 ms runs.
	 * lastRefreshTime is only updated after execute returns without throwing, so a failed start is
	 * retried on the next call.
	 */
	final void refreshData(){
		if (this.tabHost.getCurrentTab()==1){
			if ((System.currentTimeMillis()-lastRefreshTime)>1000*4){
				try{
					new MainLoadTask(this).execute(null, null, null);
					this.lastRefreshTime  = System.currentTimeMillis();
				}catch(Exception ex){
					
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTheme(R.style.Theme_Sherlock); 
		setContentView(R.layout.fragment_tabs_pager);
		this.adContainer = (LinearLayout)findViewById(R.id.fragment_tabspages_ad);
		setTitle("");
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		this.getSupportActionBar().setDisplayShowTitleEnabled(true);
		this.getSupportActionBar().setTitle("");
		this.getSupportActionBar().setSubtitle(this.getString(R.string.app_name));
		this.getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.banner_sub));
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.adView = new AdView(this, AdSize.BANNER, AppUtils.apiSecret);
		AdRequest adRequest =
				new AdRequest();
		this.adView.loadAd(adRequest);
		this.adContainer.addView(this.adView); 
		// Primes the volume bar one step above the current music volume.
		this.adjustVolume(true);
		distanceText = (TextView) findViewById(R.id.txtp_distance);
		locationText = (TextView) findViewById(R.id.txtp_location);
		speedLimitText = (TextView) findViewById(R.id.txtp_speedlimit);
		signalImage = (ImageView) findViewById(R.id.imgp_camera);
		meterTab = (RelativeLayout)findViewById(R.id.draw_meter_tab);
		this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
		this.tabHost.setup();
		this.pager = (ViewPager)findViewById(R.id.pager);
		this.tabHost.clearAllTabs();
        this.tabHost.setup();
        // Tab order fixes the indices used elsewhere: the speedometer tab is index 0 for
        // updateMeter and the location tab is index 1 for refreshData.
        this.tabsAdapter = new TabPagerAdapter(this,this.tabHost,this.pager);
        this.tabsAdapter.addTab(this.tabHost.newTabSpec("simple").setIndicator(getString( R.string.speedometer)),
                HelloWorldFragment.class, null);
        this.tabsAdapter.addTab(this.tabHost.newTabSpec("contacts").setIndicator(getString(R.string.lbl_mylocation)),
                MapFragment.class, null);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        filter = new IntentFilter();
        filter.addAction(AppUtils.actionGpsStarted);
        filter.addAction(AppUtils.actionGpsSending);
        filter.addAction(AppUtils.actionGpsStopped);
        // The receiver is only created here; onResume registers it.
        receiver = new SignalStatusReceiver(this);
        if (savedInstanceState != null) {
            this.tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item1= menu.add(this.getString(R.string.help))
		.setIcon(android.R.drawable.ic_menu_help)
		.setOnMenuItemClickListener(
				new OptionsMenuListener(this));
		item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		// Item ids 10 to 15 here are the cases handled in onOptionsItemSelected.
		SubMenu subMenu1 = menu.addSubMenu(this.getString(R.string.menu_menu));
		subMenu1.add(0, 10,0,this.getString(R.string.menu_map)).setIcon((this.getResources().getDrawable(R.drawable.menu_map)));
		subMenu1.add(0, 11,0,this.getString(R.string.menu_share)).setIcon((this.getResources().getDrawable(R.drawable.menu_share)));
		subMenu1.add(0, 12,0,this.getString(R.string.menu_facebook)).setIcon((this.getResources().getDrawable(R.drawable.facebook)));
		subMenu1.add(0, 13,0,this.getString( R.string.menu_settings)).setIcon((this.getResources().getDrawable(R.drawable.menu_setting)));
		subMenu1.add(0, 14,0,this.getString( R.string.menu_minimize)).setIcon((this.getResources().getDrawable(R.drawable.menu_mini)));
		subMenu1.add(0, 15,0,this.getString( R.string.menu_close)).setIcon((this.getResources().getDrawable(R.drawable.menu_exit)));

		MenuItem subMenu1Item = subMenu1.getItem();
		subMenu1Item.setIcon(android.R.drawable.ic_menu_more);
		subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}
	/**
	 * Menu and back keys are consumed and return true; the volume keys only update the bar and
	 * return false, so the system still applies the key to the stream chosen in onResume.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bResult = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			bResult = true;
			Intent intent = new Intent(this, QuickPrefsActivity.class);
			startActivity(intent);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			adjustVolume(true);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			adjustVolume(false);
			break;

		case KeyEvent.KEYCODE_BACK:
			bResult = true;
			confirmExit();
			break;

		}
		return bResult;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = false;
		switch (item.getItemId()) {
		case 10:
			bResult = true;
				// The full map opens either way; without a network a toast is shown first, and the
				// finally block opens the map even if showing the toast throws.
				if (true==AppUtils.isNetworkAvailable(FragmentTabsPager.this)){
					startActivity(new Intent(FragmentTabsPager.this, UiMapActivity.class));
				}
				else{
					try{
						Toast.makeText(getApplicationContext(), this.getString(R.string.msg_turnon_internet),Toast.LENGTH_SHORT).show();
					}
					finally{
						startActivity(new Intent(FragmentTabsPager.this, UiMapActivity.class));	
					}
				}
			break;
		case 11:
			bResult = true;
			shareApp();
			break;
		case 12:
			bResult = true;
			openFacebook();
			break;
		case 13:
			bResult = true;
			Intent intent = new Intent(this, QuickPrefsActivity.class);
			startActivity(intent);
			break;
		case 14:
			bResult = true;
			// Minimize unregisters the receiver before sending the task to the back; the finally
			// block moves the task even if unregistering throws.
			try{
				broadcastManager.unregisterReceiver(receiver);
			}finally{
				moveTaskToBack(true);	
			}
			break;
		case 15:
			bResult = true;
			// Close only stops Frag_service, and the activity stays open; any failure to stop the
			// service is ignored.
			try {
				stopService(new Intent(FragmentTabsPager.this,
						Frag_service.class));
			} catch (Exception e) {

			}
			break;
		}
		return bResult;
	}
	@Override
	protected void onPause() {
		super.onPause();
		broadcastManager.unregisterReceiver(receiver);
	}
	@Override
	protected void onResume() {
		super.onResume();
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		broadcastManager.registerReceiver(receiver,filter);
	}
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", this.tabHost.getCurrentTabTag()); //save the tab selected
    }
	@Override
	protected void onStart() {
		super.onStart();
	}
	public void open_menu(View view){
		this.openOptionsMenu();
	}
	/**
	 * Builds a three-part message from the static status fields: the place, then the camera part,
	 * then the speed in km/h. When currentIsSpeed is "Y" the camera part holds the distance with
	 * the short km unit and the location inside square brackets; otherwise it holds the
	 * traffic-light label and the location inside parentheses. The three parts are also passed
	 * separately to ShareDialogListener.
	 */
	public void share_text(View view){
		String strMessage = "";
		String strPlace =   getString(R.string.lbl_mylocation) + " "+placeName + " " + getString(R.string.lbl_from)+" " + "\n";
		String strDistance = "";
		if (currentIsSpeed.equals("Y")){
			strDistance = "[("+currentDistance +getString(R.string.measure_km_short)+")-"+ currentLocation + "] \n";
		}
		else{
			strDistance = "("+ getString(R.string.lbl_trafficlight) +"-"+ currentLocation + ") \n";
		}
		
		String strSpeed = getString(R.string.lbl_myspeed)+ " " + currentSpeed + " km/h  ";
		strMessage = strPlace + strDistance + strSpeed;
		new AlertDialog.Builder(this)
		.setMessage(strMessage)
		.setCancelable(true)
		.setPositiveButton(getString(R.string.btn_share), new ShareDialogListener(this, strPlace, strDistance, strSpeed))
		.setNeutralButton(getString(R.string.btn_cancel), new DismissDialogListener(this))
		.show();
	}
}
