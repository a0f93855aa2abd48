/*
 * Stand-in for androidx.fragment.app.Fragment, written for this project. It is a framework
 * Fragment, so onCreateView, getActivity and the lifecycle are the framework's.
 */
package androidx.fragment.app;

import android.view.View;

@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment {

    /** The view made by onCreateView, or null while there is none. */
    public View K() {
        return getView();
    }
}
