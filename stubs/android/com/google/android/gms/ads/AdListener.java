/*
 * Stand-in for com.google.android.gms.ads.AdListener, written for this project: the callbacks of
 * a banner view, empty unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
