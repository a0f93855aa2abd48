/*
 * Binds Latest_News's tvNoNews to the R.id.tvNoNews view and fails if it is absent. unbind clears
 * the field and the activity reference, and a second call does nothing.
 */
package com.d2d.design;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.d2d.R;

public class Latest_News_ViewBinding implements Unbinder {
    private Latest_News activity;

    public Latest_News_ViewBinding(Latest_News activity, View view) {
        this.activity = activity;
        activity.tvNoNews = Utils.findRequiredViewAsType(view, R.id.tvNoNews, "field 'tvNoNews'", TextView.class);
    }

    @Override
    public void unbind() {
        Latest_News activity = this.activity;
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.tvNoNews = null;
    }
}
