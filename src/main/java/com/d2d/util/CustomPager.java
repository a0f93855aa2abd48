/*
 * Holds the page view whose height should decide the pager's own height. measureCurrentView stores
 * that view and asks for a new layout. onMeasure then measures the view without a height limit and
 * passes that height on as exact.
 */
package com.d2d.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager as tall as its current page, so it can sit inside a ScrollView.
 */
public class CustomPager extends ViewPager {

    private View currentView;

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until measureCurrentView has been called, the pager is measured the way ViewPager
        // measures it by default.
        if (currentView != null) {
            // UNSPECIFIED lets the page report its full natural height; EXACTLY then fixes the
            // pager to that height.
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void measureCurrentView(View currentView) {
        this.currentView = currentView;
        requestLayout();
    }
}
