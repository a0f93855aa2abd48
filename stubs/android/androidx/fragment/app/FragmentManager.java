/*
 * Stand-in for androidx.fragment.app.FragmentManager, written for this project: it only carries the
 * activity's framework FragmentManager to the pager adapter.
 */
package androidx.fragment.app;

@SuppressWarnings("deprecation")
public class FragmentManager {

    private final android.app.FragmentManager frameworkManager;

    public FragmentManager(android.app.FragmentManager frameworkManager) {
        this.frameworkManager = frameworkManager;
    }

    android.app.FragmentManager frameworkManager() {
        return frameworkManager;
    }
}
