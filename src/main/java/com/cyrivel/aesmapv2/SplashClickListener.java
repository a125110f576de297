/*
 * A click on the splash view calls toggle on the activity's systemUiHider, switching the system UI
 * between shown and hidden.
 */
package com.cyrivel.aesmapv2;

import android.view.View;

class SplashClickListener implements android.view.View.OnClickListener {
    final SplashedActivity activity;
    
    SplashClickListener(SplashedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.systemUiHider.toggle();
    }
}
