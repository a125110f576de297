package com.cyrivel.aesmapv2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

/**
 * The app's access to the camera database of CameraDatabase: the splash prepares it, the service
 * asks it for the camera nearest to each fix, and the maps read every camera for their markers.
 */
public class CameraDataAdapter {

	private final CameraDatabase cameraDatabase;
	private SQLiteDatabase database;

	public CameraDataAdapter(Context context) {
		cameraDatabase = new CameraDatabase(context);
	}

	/**
	 * Creates the database and its admCamera table when they do not exist yet. Cameras already
	 * stored are kept.
	 */
	public void createDataBase() {
		cameraDatabase.getWritableDatabase();
	}

	/**
	 * Opens the database anew, so that later readers see the table created above.
	 */
	public void recreateDataBase() {
		closeDataBase();
		openDataBase();
	}

	public void openDataBase() {
		database = cameraDatabase.getReadableDatabase();
	}

	public void closeDataBase() {
		cameraDatabase.close();
	}

	/**
	 * Every stored camera: id, location, ila, ilo, isspeed, speedlimit, ibearing.
	 */
	Cursor getCameras() {
		return database.rawQuery("SELECT id, location, ila, ilo, isspeed, speedlimit, ibearing FROM admCamera", null);
	}

	/**
	 * The stored camera nearest to the fix. Its count is the number of stored cameras, so 0 means
	 * that there is none.
	 */
	public AlertResult getNearestCamera(Context context, Location location) {
		AlertResult nearest = new AlertResult();
		float[] distance = new float[1];
		Cursor cursor = getCameras();
		nearest.count = cursor.getCount();
		nearest.distance = Double.MAX_VALUE;
		while (cursor.moveToNext()) {
			Location.distanceBetween(location.getLatitude(), location.getLongitude(),
					cursor.getDouble(2), cursor.getDouble(3), distance);
			if (distance[0] < nearest.distance) {
				nearest.distance = distance[0];
				nearest.setId(cursor.getInt(0));
				nearest.setName(cursor.getString(1));
				nearest.setIsSpeed(cursor.getString(4));
				nearest.setSpeedLimit(cursor.getInt(5));
				nearest.bearing = cursor.getDouble(6);
			}
		}
		cursor.close();
		return nearest;
	}
}
