/*
 * Stand-in for androidx.fragment.app.Fragment, written for this project. It is a framework
 * Fragment, so onCreateView, getActivity and the lifecycle are the framework's.
 */
package androidx.fragment.app;

@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment {
}
