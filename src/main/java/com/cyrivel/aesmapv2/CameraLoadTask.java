/*
 * Imports the bundled camera list into the local database while the splash screen shows a progress
 * dialog, then hands control back to the splash screen's handler. In the background it parses the
 * msia.xml asset only when the table is empty, copies each record into a new AlertResult and
 * inserts it, publishing a running count as progress. The owning SplashedActivity must be assigned
 * to the activity field before execute, because the callbacks use its progressDialog and handler.
 * A cancel noticed during the loop empties the table, so the next launch starts the import again.
 */
package com.cyrivel.aesmapv2;

import android.os.AsyncTask;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class CameraLoadTask extends AsyncTask {
    SplashedActivity activity;

    /**
     * Returns null on every path; the return value only matters as the trigger for onPostExecute.
     */
    protected String loadCameras(String... params) {
        CameraDatabase cdb = new CameraDatabase(SplashedActivity.appContext);
        // A table that already holds rows skips parsing and inserting entirely.
        if (cdb.countCameras() <= 0) {
            cdb.clearCameras();
            List<AlertResult> cameras = null;
            try {
                InputStream in = SplashedActivity.appContext.getAssets().open("msia.xml");
                cameras = CameraXmlParser.parse(in);
                in.close();
            } catch (IOException e) {
            }
            if (cameras == null) {
                // The list could not be read: the splash closes as on a cancel, and the next
                // launch tries the import again.
                cancel(false);
                cdb.close();
                return null;
            }
            // The maximum equals the record count, which matches the last value the loop
            // publishes; for example, 500 records give progress 1 through 500.
            activity.progressDialog.setMax(cameras.size());
            
            CameraDatabase cdb2 = new CameraDatabase(SplashedActivity.appContext);
            int j = 0;
            for (AlertResult camera : cameras) {
                // Progress is published before the cancel check, so the bar also moves on the step
                // that ends the loop.
                publishProgress(new Integer[]{++j});
                if (isCancelled()) {
                    // Rows inserted before the cancel are removed, which leaves the table empty so
                    // that countCameras returns 0 on the next run.
                    cdb2.clearCameras();
                    break;
                } else {
                AlertResult ar = new AlertResult();
                ar.setId(camera.getId());
                ar.setCountryNameAbb(camera.getCountryNameAbb());
                ar.setStateName(camera.getStateName());
                ar.setLocation(camera.getLocation());
                ar.setIla(camera.getIla());
                ar.setIlo(camera.getIlo());
                
                ar.setIsInstalled(camera.getIsInstalled());
                ar.setIsSpeed(camera.getIsSpeed());
                ar.setSpeedLimit(camera.getSpeedLimit());
                ar.setCamType(camera.getCamType());
                ar.setIBearing(camera.getIBearing());
                ar.setIVariance(camera.getIVariance());
                
                cdb2.insertCamera(ar);
                }
            }
            cdb2.close();
        } 
        cdb.close();
        return null;
    }
    
    /**
     * Dismisses the dialog, then sends message 0 to the splash handler after 500 ms; the handler
     * starts the service and the main screen.
     */
    protected void finishLoading(String result) {
        super.onPostExecute(result);
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Message msg = new Message();
        msg.what = 0;
        activity.handler.sendMessageDelayed(msg,500);
    }
    
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        activity.progressDialog.setProgress(values[0]); 
    }
    
    @Override
    protected Object doInBackground(Object... arg0) {
        return loadCameras((String[])arg0);
    }
    
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.finish();
    }
    
    @Override
    protected void onPostExecute(Object result) {
        finishLoading((String)result);
        
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }
    
    @Override
    protected void onProgressUpdate(Object... values) {
        // The values are the Integer[] built in loadCameras, and the first element is the running
        // record count.
        updateProgress((Integer[])values);
    }          
}
