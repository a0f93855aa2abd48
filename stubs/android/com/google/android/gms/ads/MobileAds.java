/*
 * Stand-in for com.google.android.gms.ads.MobileAds, written for this project. No ad network is
 * built in: initialising only records that it happened.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static volatile boolean initialized;

    private MobileAds() {
    }

    /** Records that the app initialised ads; nothing else happens. */
    public static void initialize(Context context, String appId) {
        initialized = true;
    }
}
