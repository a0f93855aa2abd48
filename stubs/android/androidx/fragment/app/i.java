/*
 * Stand-in for androidx.fragment.app.FragmentManager (called i here), written for this project:
 * it only carries the activity's framework FragmentManager to the pager adapter.
 */
package androidx.fragment.app;

import android.app.FragmentManager;

@SuppressWarnings("deprecation")
public class i {

    private final FragmentManager frameworkManager;

    public i(FragmentManager frameworkManager) {
        this.frameworkManager = frameworkManager;
    }

    FragmentManager frameworkManager() {
        return frameworkManager;
    }
}
