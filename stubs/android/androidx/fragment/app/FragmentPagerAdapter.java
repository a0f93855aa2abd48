/*
 * Stand-in for androidx.fragment.app.FragmentPagerAdapter, written for this project. Subclasses
 * name the pages; the ViewPager stand-in asks addPage to put a page's fragment into the pager,
 * which the framework FragmentManager does by adding the fragment's view to it.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /** The number of pages. */
    public abstract int getCount();

    /** The title of a page; none by default. */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Called with the page's fragment each time a page becomes the current one, and again once
     * the current fragment's view has been added to the pager. Does nothing by default.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /** The fragment shown on a page. */
    public abstract Fragment getItem(int position);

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
