/*
 * Stand-in for com.google.android.gms.ads.MobileAds, written for this project. No ad network is
 * built in: initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /** Nothing happens. */
    public static void initialize(Context context, String appId) {
    }
}
