package com.cyrivel.aesmapv2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Names and helpers shared by the service and the screens.
 */
final class AppUtils {

	/**
	 * Shown where there is no value, such as the distance while no camera is known.
	 */
	static final String separator = "-";

	static final String actionGpsStarted = "com.cyrivel.aesmapv2.GPS_STARTED";
	static final String actionGpsSending = "com.cyrivel.aesmapv2.GPS_SENDING";
	static final String actionGpsStopped = "com.cyrivel.aesmapv2.GPS_STOPPED";

	/**
	 * The ad unit id handed to the ad views. It is empty: the ad stand-in loads no ad.
	 */
	static final String apiSecret = "";

	static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * A distance in metres as kilometres with two decimals, without the unit.
	 */
	static String formatDistance(double distance, Context context) {
		return String.format(context.getResources().getConfiguration().locale, "%.2f", distance / 1000);
	}

	/**
	 * The compass name of a bearing in degrees: N, NE, E and so on.
	 */
	static String getDirectionName(Context context, int bearing) {
		String[] names = context.getResources().getStringArray(R.array.directions);
		return names[((bearing % 360 + 360) % 360 + 22) / 45 % 8];
	}

	/**
	 * Hands the text to the system's share sheet; an empty text shares the app itself.
	 */
	static void shareText(Context context, String text) {
		if (text.length() == 0) {
			text = context.getString(R.string.msg_share_app);
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_share)));
	}

	/**
	 * A marker for each stored camera, titled with its place.
	 */
	static void addAlertMarkers(Context context, GoogleMap map) {
		CameraDataAdapter adapter = new CameraDataAdapter(context);
		adapter.openDataBase();
		Cursor cursor = adapter.getCameras();
		while (cursor.moveToNext()) {
			map.addMarker(new MarkerOptions().position(new LatLng(cursor.getDouble(2), cursor.getDouble(3)))
					.title(cursor.getString(1)));
		}
		cursor.close();
		adapter.closeDataBase();
	}
}
