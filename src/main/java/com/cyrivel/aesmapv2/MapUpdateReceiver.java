/*
 * Responds to the broadcast whose action is AppUtils.actionGpsSending by starting a MapRefreshTask
 * and passing the activity's mapState to its mapUpdater; intents with any other action are
 * ignored.
 */
package com.cyrivel.aesmapv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MapUpdateReceiver extends BroadcastReceiver {
    final UiMapActivity activity;
    
    MapUpdateReceiver(UiMapActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppUtils.actionGpsSending)) {
            new MapRefreshTask(activity).execute(new Void[]{null, null, null});
            activity.mapUpdater.update(activity.mapState); 
        }
    }
}
