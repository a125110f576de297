/*
 * Runnable that hides the system UI through the splash activity's systemUiHider when it runs.
 */
package com.cyrivel.aesmapv2;

class SplashRunnable implements Runnable {
    final SplashedActivity activity;
    
    SplashRunnable(SplashedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.systemUiHider.hide();
    }    
}
