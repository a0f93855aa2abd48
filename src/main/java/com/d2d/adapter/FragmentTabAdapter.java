/*
 * Backs a CustomPager with fragments and tab titles added in pairs. Whenever a different page
 * becomes primary, it asks the pager to measure that page's view.
 */
package com.d2d.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.d2d.util.CustomPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Parallel to titles: addFragment appends to both lists, so index n gives a fragment and its
     * title.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private final List<String> titles = new ArrayList<>();


    /**
     * Starts at -1, which no page has, so the first primary page is always measured.
     */
    private int currentPosition = -1;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if(position != currentPosition) {
            Fragment fragment = (Fragment) object;
            CustomPager pager = (CustomPager) container;
            // currentPosition only advances once the fragment has a view, so a page whose view is
            // not yet created is measured on a later call. The container must be a CustomPager or
            // the cast above throws.
            if(fragment != null && fragment.getView() != null) {
                currentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
