/*
 * Cancelling the splash progress dialog cancels the camera import task, whose onCancelled then
 * dismisses the dialog and closes the splash activity.
 */
package com.cyrivel.aesmapv2;

import android.content.DialogInterface;

class SplashCancelListener implements DialogInterface.OnCancelListener {
    final SplashedActivity activity;    
    
    SplashCancelListener(SplashedActivity activity) {
        this.activity = activity;        
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.loadTask.cancel(true);
    }
}
