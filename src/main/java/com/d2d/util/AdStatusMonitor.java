/*
 * Scans the direct children of an ad frame and attaches one listener to each AdView it finds. The
 * callbacks update the loaded flag and forward the event to the listener, if one is set. The
 * listener may be set after construction, but an event that arrives before then only updates the
 * flag.
 */
package com.d2d.util;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Watches the banner placed in an ad frame and tells its listener whether an ad came or failed.
 */
public class AdStatusMonitor {

    /**
     * Optional, and null until setListener is called.
     */
    private AdStatusListener listener;

    private boolean loaded;

    public AdStatusMonitor(FrameLayout adFrame) {
        // Only direct children are checked. A frame with no AdView child gets no listener, and
        // isLoaded then stays false.
        for (int i = 0; i < adFrame.getChildCount(); i++) {
            // setAdListener replaces any listener already on that AdView, so another listener set
            // before this one stops being called.
            if (adFrame.getChildAt(i) instanceof AdView) {
                ((AdView) adFrame.getChildAt(i)).setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        loaded = true;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Failure clears the flag, so a failed load after a successful one makes
                        // isLoaded report false again.
                        loaded = false;
                        if (listener != null) {
                            listener.onAdFailed(errorCode);
                        }
                    }
                });
            }
        }
    }

    public void setListener(AdStatusListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public interface AdStatusListener {
        void onAdFailed(int errorCode);

        void onAdLoaded();
    }
}
