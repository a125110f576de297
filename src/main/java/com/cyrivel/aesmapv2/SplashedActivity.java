/*
 * Splash screen that prepares the camera database, imports camera data behind a progress dialog
 * and manages full-screen hiding of its controls. Its listeners, handler and scheduled runnable
 * are helper objects that each receive this activity. isServiceRunning lets callers check whether
 * Frag_service is already running.
 */
package com.cyrivel.aesmapv2;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;
import com.cyrivel.fullscreen.FullScreenHelper;

public class SplashedActivity extends SherlockActivity {
	/**
	 * Static reference to the most recently created splash activity, set in onCreate.
	 */
	static Context appContext=null;
	ProgressDialog progressDialog;
	CameraLoadTask loadTask;
	Handler mainHandler = new Handler();
	FullScreenHelper systemUiHider;
	/**
	 * Cancels any pending scheduledAction before posting it again, so only one is ever queued and
	 * each call restarts the delay, given in milliseconds.
	 */
	final void delayedHide(int delay) {
		mainHandler.removeCallbacks(scheduledAction);
		mainHandler.postDelayed(scheduledAction, delay);
	}
	Handler handler = new SplashHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	
		   setTheme(R.style.Theme_Sherlock); 
		
		setContentView(R.layout.activity_splashed);
		appContext = this;
		View controlsView = findViewById(R.id.fullscreen_content_controls);
		final View contentView = findViewById(R.id.fullscreen_content);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getString(R.string.loading));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setOnCancelListener(new SplashCancelListener(this));
		// The camera database is created, recreated and closed before the import starts.
		CameraDataAdapter dpAdapter = new CameraDataAdapter(this);
		dpAdapter.createDataBase();
		dpAdapter.recreateDataBase();
		dpAdapter.closeDataBase();
		// The import runs behind the progress dialog; when it ends, SplashHandler receives what = 0
		// after 500 ms.
		loadTask = new CameraLoadTask();
		loadTask.activity = this;
		loadTask.execute(new String[]{});
		
		systemUiHider =  FullScreenHelper.create(this, contentView, 6);	
		systemUiHider.init();
		systemUiHider.setVisibilityListener(new SplashVisibilityController(this,controlsView));
		contentView.setOnClickListener(new SplashClickListener(this));
		controlsView.setOnTouchListener(touchListener);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// scheduledAction first runs 100 ms after creation finishes.
		delayedHide(100);
	}
	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so
	 * scheduledAction and touchListener are already set when onCreate and delayedHide use them.
	 */
	Runnable scheduledAction =new SplashRunnable(this);
	/**
	 * Scans every running service the system reports and matches on Frag_service's class name.
	 */
	final boolean isServiceRunning() {
		// Get the activity manager
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE); 
		// Iterate through all currently running services 
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// If the service we are looking is
			// found
			if (Frag_service.class.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	View.OnTouchListener touchListener = new SplashTouchListener(this);
}
