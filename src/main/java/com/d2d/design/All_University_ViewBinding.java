/*
 * Connects the etSearch field of All_University to the view with id etSearch, and sets it back to
 * null on unbind. unbind works only once, because it clears target, so a second call throws
 * IllegalStateException.
 */
package com.d2d.design;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.d2d.R;

public class All_University_ViewBinding implements Unbinder {
    private All_University target;

    public All_University_ViewBinding(All_University target, View source) {
        this.target = target;

        // This fails if the layout has no etSearch view or if that view is not an EditText.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        All_University target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
    }
}
