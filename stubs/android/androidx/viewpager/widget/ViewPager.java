/*
 * Stand-in for androidx.viewpager.widget.ViewPager, written for this project. It shows one page at
 * a time without swiping: each page's fragment is added when the page first becomes current, only
 * the current page's view is visible and it fills the pager (or sets the pager's height when the
 * pager wraps its content). The adapter's setPrimaryItem hears about every change of the current
 * page and about the current page's view arriving.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class ViewPager extends ViewGroup {

    private FragmentPagerAdapter adapter;
    private final Map<Integer, Fragment> pages = new HashMap<>();
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Uses the adapter's pages, starting at the first one. */
    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            showCurrentPage();
        } else {
            updateChildVisibility();
        }
    }

    /** Shows the given page, clamped to the adapter's pages; ignored without pages. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        showCurrentPage();
    }

    private void showCurrentPage() {
        Fragment page = pages.get(currentItem);
        if (page == null) {
            page = adapter.getItem(currentItem);
            // Stored before adding, so onViewAdded already knows the page when its view arrives.
            pages.put(currentItem, page);
            adapter.addPage(this, page);
        }
        updateChildVisibility();
        adapter.setPrimaryItem(this, currentItem, page);
        requestLayout();
    }

    private View currentPageView() {
        Fragment page = pages.get(currentItem);
        return page == null ? null : page.getView();
    }

    private void updateChildVisibility() {
        View current = currentPageView();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.setVisibility(child == current ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        boolean isCurrent = child == currentPageView();
        child.setVisibility(isCurrent ? VISIBLE : GONE);
        if (isCurrent) {
            adapter.setPrimaryItem(this, currentItem, pages.get(currentItem));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - horizontalPadding),
                        MeasureSpec.EXACTLY);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - verticalPadding), heightMode);

        int contentWidth = 0;
        int contentHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }

        int width = widthMode == MeasureSpec.UNSPECIFIED ? contentWidth + horizontalPadding : widthSize;
        int height = heightMode == MeasureSpec.EXACTLY
                ? heightSize
                : resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
    }
}
