/*
 * Stores camera records in one SQLite table, admCamera, through the platform's SQLiteOpenHelper.
 * The camera loader uses countCameras to decide whether an import is needed, clearCameras to empty
 * the table and insertCamera to add records one at a time. Each method gets its database from the
 * helper itself; insertCamera and clearCameras close it when they finish.
 */
package com.cyrivel.aesmapv2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CameraDatabase extends SQLiteOpenHelper {

    public CameraDatabase(Context context) {
        // Schema version 1 under the name AESV2CameraDB; raising the version runs onUpgrade, which
        // drops the table and every stored camera with it.
        super(context, "AESV2CameraDB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Coordinates (ila, ilo), bearing and variance are stored as TEXT, and only id and
        // speedlimit are INTEGER; with id as the primary key, a record whose id is already stored
        // cannot be inserted a second time.
        String CREATE_TABLE = "CREATE TABLE " + "admCamera"
                + "(id INTEGER PRIMARY KEY," +
                "countrynameabb TEXT," +
                "statename TEXT," +
                "location TEXT," +
                "ila TEXT," +
                "ilo TEXT," +
                "isspeed TEXT," +
                "speedlimit INTEGER," +
                "camtype TEXT," +
                "ibearing TEXT," +
                "ivariance TEXT," +
                "isinstalled TEXT )";

        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + "admCamera");

        // Create tables again
        onCreate(db);
    }

    /**
     * Copies every field of one AlertResult into a single row; the finally block closes the
     * database even if reading the record throws.
     */
    void insertCamera(AlertResult result) {
        SQLiteDatabase db = this.getWritableDatabase();
        
        try {
            ContentValues values = new ContentValues();
            values.put("id", result.getId());
            values.put("countrynameabb", result.getCountryNameAbb());
            values.put("statename", result.getStateName());
            values.put("location", result.getLocation());
            values.put("ilo", result.getIlo());
            values.put("ila", result.getIla());
            values.put("isspeed", result.getIsSpeed());
            values.put("speedlimit", result.getSpeedLimit());
            values.put("camtype", result.getCamType());
            values.put("isinstalled", result.getIsInstalled());
            values.put("ibearing", result.getIBearing());
            values.put("ivariance", result.getIVariance());
            
            // insert signals a failure, such as a duplicate id, through its return value rather
            // than an exception, and that value is not checked here.
            db.insert("admCamera", null, values);
        } finally {
            db.close();
        }
    }
    
    public void clearCameras() {
        SQLiteDatabase db = this.getWritableDatabase();    
        db.delete("admCamera", null, null);
        db.close();
    }
    
    public int countCameras() {
        SQLiteDatabase db = this.getReadableDatabase();    
        // Counts rows by selecting every id and taking the cursor's size; an empty table gives 0,
        // which the loader takes as the signal to import.
        String countQuery = "SELECT  id FROM admCamera";
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();        
        return count;
    }
}
