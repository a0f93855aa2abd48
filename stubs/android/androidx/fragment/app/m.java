/*
 * Stand-in for androidx.fragment.app.FragmentPagerAdapter (called m here), written for this
 * project. Subclasses name the pages; the ViewPager stand-in asks addPage to put a page's fragment
 * into the pager, which the framework FragmentManager does by adding the fragment's view to it.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class m {

    private final i fragmentManager;

    public m(i fm) {
        fragmentManager = fm;
    }

    /** The number of pages. */
    public abstract int c();

    /** The title of a page; none by default. */
    public CharSequence e(int position) {
        return null;
    }

    /**
     * Called with the page's fragment each time a page becomes the current one, and again once
     * the current fragment's view has been added to the pager. Does nothing by default.
     */
    public void l(ViewGroup container, int position, Object object) {
    }

    /** The fragment shown on a page. */
    public abstract Fragment p(int position);

    /**
     * Adds the fragment to the pager (the container, which needs an id) at once. The fragment's
     * view is added to the pager as soon as the activity's fragments have views, which may be
     * right away or, during the activity's onCreate, just after it.
     */
    @SuppressWarnings("deprecation")
    public void addPage(ViewGroup container, Fragment fragment) {
        if (!fragment.isAdded()) {
            fragmentManager.frameworkManager().beginTransaction()
                    .add(container.getId(), fragment)
                    .commitNow();
        }
    }
}
