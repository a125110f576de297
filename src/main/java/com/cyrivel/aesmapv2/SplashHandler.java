/*
 * Handles message 0, which the camera loader sends when it finishes: it starts Frag_service unless
 * isServiceRunning reports it already running, opens FragmentTabsPager and finishes the splash
 * activity so Back does not return to it. Other messages are only passed to the base Handler.
 */
package com.cyrivel.aesmapv2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashedActivity activity;
    
    SplashHandler(SplashedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!activity.isServiceRunning())
                    activity.startService(new Intent(activity, Frag_service.class));

                Intent intent = new Intent(activity.getApplicationContext(), FragmentTabsPager.class);
                activity.startActivity(intent);
                activity.finish();

                break;
            default:
                break;
        }
        super.handleMessage(msg);        
    }
}
