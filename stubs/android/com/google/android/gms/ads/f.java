/*
 * Stand-in for com.google.android.gms.ads.AdSize (called f here), written for this project: the
 * size of a banner in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    private static final int BANNER_HEIGHT_DP = 50;

    private final int widthDp;
    private final int heightDp;

    private f(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** An anchored adaptive banner size: the given width and a banner height of 50 dp. */
    public static f a(Context context, int widthDp) {
        return new f(widthDp, BANNER_HEIGHT_DP);
    }
}
