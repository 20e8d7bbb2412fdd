package com.fenvaria.play.uimodule.uisplash;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * The splash's observer of its view model's ready value; it keeps the splash activity, which the
 * actions that open the main screen start from and then finish.
 */
public abstract class SplashNavigationTask implements Observer<Boolean> {
    /**
     * The activity the navigation starts from and finishes. It is held as long as this observer is
     * registered.
     */
    public final Activity activity;

    public SplashNavigationTask(Activity activity) {
        this.activity = activity;
    }
}
