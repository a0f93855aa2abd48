/*
 * Offers an openLink call that takes an activity, a URL and a tracking label.
 */
package com.d2d.helper;

import android.app.Activity;

public class ExternalLinkHelper {

    public void openLink(Activity activity, String url, String FIREBASE_ACTIVITY_TRACKING) {
        // Intentionally does nothing.
    }

}
