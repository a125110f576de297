/*
 * Any touch on the splash view calls the activity's delayedHide with 3000 and returns false, so
 * the event still reaches the view's other handlers.
 */
package com.cyrivel.aesmapv2;

import android.view.MotionEvent;
import android.view.View;

class SplashTouchListener implements View.OnTouchListener {
    final SplashedActivity activity;
    
    SplashTouchListener(SplashedActivity activity) {
        this.activity = activity;        
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.delayedHide(3000);
        return false;
    } 
}
