/*
 * Asynchronous task whose background step does nothing and returns null, so its only effect is to
 * call refreshMap on the given activity on the UI thread once that step finishes.
 */
package com.cyrivel.aesmapv2;

import android.os.AsyncTask;

class MapRefreshTask extends AsyncTask {
    final UiMapActivity activity;
    
    MapRefreshTask(UiMapActivity activity) {
        this.activity = activity;
    }
    
    protected Void doRefresh(Void... params) {
        return null;     
    }
    
    protected void onRefreshDone(Void result) {
        activity.refreshMap();
    }
    
    protected void onRefreshProgress(Void... values) {
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        // params is cast to Void[], so the task has to be started with a Void array, as
        // MapUpdateReceiver does.
        return doRefresh((Void[])params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        onRefreshDone((Void)result);   
    }
    
    @Override
    protected void onProgressUpdate(Object... values) {
        onRefreshProgress((Void[])values);
    }
}
