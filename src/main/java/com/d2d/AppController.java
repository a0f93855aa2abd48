/*
 * Application subclass that saves itself in a static field when the process starts, then
 * initializes the Mobile Ads SDK with the ad code from string resources.
 */
package com.d2d;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class AppController extends Application {
    static AppController instance;
    public static synchronized AppController getInstance() {
        if(instance == null) {
            instance = new AppController();
        }
       return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();


        // Replaces any object getInstance made earlier, so getInstance returns the object Android
        // created once onCreate has run.
        instance = this;
        try{
            MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.app_ads_code));

        }catch (Exception e)
        {
            // A failed ad setup is only logged, so app startup goes on.
            e.printStackTrace();
        }
    }

}
