package com.cyrivel.aesmapv2;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Full-screen map with a single tab, plus checkbox handlers for the map UI settings.
 */
public class UiMapActivity extends SherlockFragmentActivity implements AdListener {
	private LinearLayout adContainer;
	private AdView adView;
	private IntentFilter filter;
	TabHost tabHost;
	ViewPager pager;
	TabsPagerAdapter tabsAdapter;
	GoogleMap map;
	/**
	 * The camera position that the map follows, worked out by refreshMap and applied by mapUpdater.
	 */
	CameraPosition mapState;
	final MapUpdater mapUpdater = new MapUpdater(this);
	 private UiSettings uiSettings;
	LocalBroadcastManager broadcastManager;
	BroadcastReceiver receiver;
	/**
	 * Gate for every checkbox handler. While map is null it shows a toast and returns false.
	 */
	private boolean isMapReady() {
		if (map == null) {
			Toast.makeText(this, R.string.map_not_ready, Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}
	// Called when the Stop Navigation button is clicked
    public void onStopNavi(View view) {
        
    }
	/**
	 * A Play services failure is only logged, and the map is then left without alert markers.
	 */
	final void initMap(){
		try {
			MapsInitializer.initialize(this);
			GoogleMap googleMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map_fragfull)).getMap();
			if (null != googleMap) {
				googleMap.setMyLocationEnabled(true);
				AppUtils.addAlertMarkers(this, googleMap);
				map = googleMap;
				uiSettings = googleMap.getUiSettings();
			}
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Runs after each status from the service: obtains the map the first time, then centres it on
	 * the current position.
	 */
	final void refreshMap() {
		if (map == null) {
			initMap();
		}
		Location myLocation = map != null ? map.getMyLocation() : null;
		if (myLocation != null) {
			CameraPosition camera = map.getCameraPosition();
			mapState = new CameraPosition.Builder()
				.target(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()))
				.zoom(camera.zoom).bearing(myLocation.getBearing()).tilt(camera.tilt)
				.build();
			mapUpdater.update(mapState);
		}
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTheme(R.style.Theme_Sherlock); 
		setContentView(R.layout.ui_map);
		this.getSupportActionBar().hide();
		this.adContainer = (LinearLayout)findViewById(R.id.fragment_tabsmap_ad);
		this.adView = new AdView(this, AdSize.SMART_BANNER, AppUtils.apiSecret);
		AdRequest adRequest =
				new AdRequest();
		// Initiate a generic request to load it with an ad
		
		adView.loadAd(adRequest);
		this.adContainer.addView(this.adView); 
		this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
		this.tabHost.setup();
		this.pager = (ViewPager)findViewById(R.id.pager);
		this.tabHost.clearAllTabs();
        // setup runs again after clearAllTabs so that addTab works on an empty host.
        this.tabHost.setup();
        this.tabsAdapter = new TabsPagerAdapter(this,this.tabHost,this.pager);
        this.tabsAdapter.addTab(this.tabHost.newTabSpec("contacts").setIndicator(getString(R.string.menu_map)),
                MapFragment2.class, null);
        // The receiver is registered only in onResume and unregistered in onPause.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        filter = new IntentFilter();
        filter.addAction(AppUtils.actionGpsStarted);
        filter.addAction(AppUtils.actionGpsSending);
        filter.addAction(AppUtils.actionGpsStopped);
        receiver = new MapUpdateReceiver(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The receiver is not unregistered here because onPause has already done it.
		if (this.adView!=null){
			this.adView.removeAllViews();
			this.adView.destroy();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		broadcastManager.unregisterReceiver(receiver);
	}
	@Override
	protected void onResume() {
		super.onResume();
		broadcastManager.registerReceiver(receiver,filter);
	}
	/**
	 * The ad listener callbacks are empty, so ad events change nothing in this activity.
	 */
	@Override
	public void onReceiveAd(Ad arg0) {
	}
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}
	
	@Override
	public void onPresentScreen(Ad arg0) {
	}
	@Override
	public void onDismissScreen(Ad arg0) {
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
	}
	// Called when the "Compass Enabled" checkbox is clicked
	public void setCompassEnabled(View v) {
		// Each handler casts v to CheckBox, so these handlers must be attached only to CheckBox
		// views.
		if (!isMapReady()) {
			return;
		}
		uiSettings.setCompassEnabled(((CheckBox) v).isChecked());
	}
	// Called when the "My Location Button Enabled" checkbox is clicked
	public void setMyLocationButtonEnabled(View v) {
		if (!isMapReady()) {
			return;
		}
		uiSettings.setMyLocationButtonEnabled(((CheckBox) v).isChecked());
	}
	// Called when the "My Location Layer Enabled" checkbox is clicked
	public void setMyLocationLayerEnabled(View v) {
		if (!isMapReady()) {
			return;
		}

		// This handler toggles a setting on the map itself, not on uiSettings.
		map.setMyLocationEnabled(((CheckBox) v).isChecked());
	}

	// Called when the "Zoom Gestures Enabled" checkbox is clicked
	public void setZoomGesturesEnabled(View v) {
		if (!isMapReady()) {
			return;
		}
		uiSettings.setZoomGesturesEnabled(((CheckBox) v).isChecked());
	}
	// Called when the Zoom Buttons Enabled checkbox is clicked
	public void setZoomButtonsEnabled(View v) {
		if (!isMapReady()) {
			return;
		}
		uiSettings.setZoomControlsEnabled(((CheckBox) v).isChecked());
	}
	// Called when the Scroll Gestures Enabled checkbox is clicked
	public void setScrollGesturesEnabled(View v) {
		if (!isMapReady()) {
			return;
		}
		uiSettings.setScrollGesturesEnabled(((CheckBox) v).isChecked());
	}
	// Called when the Tilt Gestures Enabled checkbox is clicked
	public void setTiltGesturesEnabled(View v) {
		if (!isMapReady()) {
			return;
		}
		uiSettings.setTiltGesturesEnabled(((CheckBox) v).isChecked());
	}
	// Called when the Rotate Gestures Enabled checkbox is clicked
	public void setRotateGesturesEnabled(View v) {
		if (!isMapReady()) {
			return;
		}
		uiSettings.setRotateGesturesEnabled(((CheckBox) v).isChecked());
	}

	
}
