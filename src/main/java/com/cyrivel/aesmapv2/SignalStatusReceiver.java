/*
 * Receives location status broadcasts and mirrors them onto the pager activity. For the sending
 * action it copies the extras into static fields of FragmentTabsPager and writes the text views.
 * It then overrides them when the provider is not GPS or the fix count is high, and finally
 * updates the meter and refreshes data. The stopped action closes the app.
 */
package com.cyrivel.aesmapv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

class SignalStatusReceiver extends BroadcastReceiver {
	FragmentTabsPager tabsPager;	
	
	SignalStatusReceiver(FragmentTabsPager target) {
		tabsPager = target;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the sending action updates state and screen; stopped closes the app and started
		// is ignored.
		if (intent.getAction().equals(AppUtils.actionGpsSending)) {
			Bundle extras = intent.getExtras();
			
			// Values are kept in static fields so the latest reading outlives this receiver; later
			// steps below may overwrite the signal and distance.
			FragmentTabsPager.currentSignal = extras.getString("curr_signal");
			FragmentTabsPager.currentProvider = extras.getString("curr_provider");
			FragmentTabsPager.currentDistance  = extras.getString("curr_distance");
			FragmentTabsPager.currentLocation = extras.getString("curr_location");
			FragmentTabsPager.currentSpeedLimit = extras.getString("curr_speedlimit");
			FragmentTabsPager.currentIsSpeed = extras.getString("curr_isspeed");
			FragmentTabsPager.currentSpeed  = intent.getIntExtra("curr_speed", 0);
			FragmentTabsPager.currentIsAlert  = extras.getBoolean("curr_isalert");
			FragmentTabsPager.currentIsWarning = extras.getBoolean("curr_iswarning");
			extras.getString("curr_state");
			FragmentTabsPager.currentGpsCount = intent.getIntExtra("curr_gps_count", 0);
			FragmentTabsPager.currentBearing = intent.getDoubleExtra("curr_bearing", 0);
			FragmentTabsPager.currentLocBearing = intent.getDoubleExtra("curr_locbearing", 0);

			tabsPager.distanceText.setText(FragmentTabsPager.currentDistance);
			tabsPager.locationText.setText(FragmentTabsPager.currentLocation);
			tabsPager.speedLimitText.setText(FragmentTabsPager.currentSpeedLimit);

			// Alert wins over warning: if both flags are true the line turns red.
			View addressLine = tabsPager.findViewById(R.id.line_alert);
			if (FragmentTabsPager.currentIsAlert) {
				addressLine.setBackgroundResource(R.drawable.round_rect_red);
			} else if (FragmentTabsPager.currentIsWarning) {
				addressLine.setBackgroundResource(R.drawable.round_rect_yellow);
			} else {
				addressLine.setBackgroundResource(R.drawable.round_rect);
			}

			// A non-GPS provider blanks the signal and asks the user to enable GPS; otherwise a
			// count above 10, such as 11, is treated as still connecting and clears distance and
			// speed limit.
			if (!FragmentTabsPager.currentProvider.equals(LocationManager.GPS_PROVIDER)) {
				FragmentTabsPager.currentSignal = AppUtils.separator;
				tabsPager.locationText.setText(tabsPager.getString(R.string.msg_turnon_gps));
			} else if (FragmentTabsPager.currentGpsCount > 10) {
				FragmentTabsPager.currentSignal = AppUtils.separator;
				FragmentTabsPager.currentDistance = AppUtils.separator;
				tabsPager.distanceText.setText(AppUtils.separator);
				tabsPager.speedLimitText.setText("");
				tabsPager.locationText.setText(tabsPager.getString(R.string.connecting_gps));
			}
			
			if (FragmentTabsPager.currentIsSpeed.equals("Y")) {
				Drawable drawable = tabsPager.getResources().getDrawable(R.drawable.had_m2);
				tabsPager.signalImage.setImageDrawable(drawable);
			} else {
				Drawable drawable = tabsPager.getResources().getDrawable(R.drawable.had_traffic_m2);
				tabsPager.signalImage.setImageDrawable(drawable);
				tabsPager.speedLimitText.setText("");
			}

			// Reads the distance after the overrides above, so the connecting case, which sets it
			// to the separator, hides the sign and the limit.
			if (FragmentTabsPager.currentDistance.equals(AppUtils.separator)) {
				tabsPager.signalImage.setVisibility(View.INVISIBLE);
				tabsPager.speedLimitText.setVisibility(View.INVISIBLE);
			} else {
				tabsPager.signalImage.setVisibility(View.VISIBLE);
				tabsPager.speedLimitText.setVisibility(View.VISIBLE);
			}

			// Runs last so the meter gets the signal as possibly replaced by the separator above.
			tabsPager.updateMeter(intent.getIntExtra("curr_speed", 0), FragmentTabsPager.currentSignal, FragmentTabsPager.currentIsSpeed.equals("Y"));
			tabsPager.refreshData();

		} else if (intent.getAction().equals(AppUtils.actionGpsStarted)) {
			// nothing to do
		} else if (intent.getAction().equals(AppUtils.actionGpsStopped)) {
			tabsPager.closeApp();
		}
	}	
	
}
