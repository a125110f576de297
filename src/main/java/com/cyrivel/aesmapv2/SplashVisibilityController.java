package com.cyrivel.aesmapv2;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.cyrivel.fullscreen.VisibilityListener;

class SplashVisibilityController implements VisibilityListener {

    int height;
    int duration;
    final SplashedActivity activity;
    private final View view;

    SplashVisibilityController(SplashedActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void onVisibilityChanged(boolean visible) {
        // On API 13 and later the view slides down by its own height. Height and duration are read
        // once and cached, with 0 meaning not yet read. Older versions switch between GONE and
        // VISIBLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Slide the view out of sight instead of hiding it
            if (height == 0) {
                height = view.getHeight();
            }
            if (duration == 0) {
                duration = activity.getResources().getInteger(
                        android.R.integer.config_shortAnimTime);
            }
            view.animate().translationY(visible ? 0 : height)
                    .setDuration(duration);

        } else {
            view.setVisibility(!visible ? View.GONE : View.VISIBLE);
        }

        // Showing the UI schedules it to hide again after 3 seconds.
        if (visible) {
            activity.delayedHide(3000);
        }
    }
}
