package com.cyrivel.aesmapv2;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;
import com.cyrivel.fullscreen.FullScreenHelper;

public class SplashedActivity extends SherlockActivity {
	static Context context=null;
	ProgressDialog loadingDialog;
	CameraLoadTask splashTask;
	Handler mainHandler = new Handler();
	FullScreenHelper adManager;
	/**
	 * Removes any pending run first, so at most one scheduledAction is queued. Each call restarts
	 * the delay.
	 */
	final void scheduleAction(int delay) {
		mainHandler.removeCallbacks(scheduledAction);
		mainHandler.postDelayed(scheduledAction, delay);
	}
	Handler splashHandler = new SplashHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	
		   setTheme(R.style.Theme_Sherlock); 
		
		setContentView(R.layout.activity_splashed);
		context = this;
		View controlsView = findViewById(R.id.fullscreen_content_controls);
		final View contentView = findViewById(R.id.fullscreen_content);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(this.getString(R.string.loading));
		loadingDialog.setIndeterminate(false);
		loadingDialog.setMax(100);
		loadingDialog.setCancelable(true);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		loadingDialog.setOnCancelListener(new SplashCancelListener(this));
		// The camera database is created, recreated and closed before the splash message is
		// queued.
		CameraDataAdapter dpAdapter = new CameraDataAdapter(this);
		dpAdapter.createDataBase();
		dpAdapter.recreateDataBase();
		dpAdapter.closeDataBase();
		// SplashHandler receives what = 0 after 500 ms.
		Message msg = new Message();
		msg.what = 0;
		splashHandler.sendMessageDelayed(msg, 500);
		
		adManager =  FullScreenHelper.create(this, contentView, 6);	
		adManager.init();
		adManager.setVisibilityListener(new SplashVisibilityController(this,controlsView));
		contentView.setOnClickListener(new SplashClickListener(this));
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The first run of scheduledAction comes 100 ms after creation.
		scheduleAction(100);
	}
	Runnable scheduledAction =new SplashRunnable(this);
	/**
	 * Matches by class name. Integer.MAX_VALUE requests every running service rather than a capped
	 * list.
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
