package com.TalriTix.utils;

import android.app.Application;
import android.util.Log;

/**
 * The app's Application; screens report their views to it through trackScreenView.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * There is no analytics service: the screen name is logged.
     */
    public void trackScreenView(String screenName) {
        Log.i("ScreenView", screenName);
    }
}
