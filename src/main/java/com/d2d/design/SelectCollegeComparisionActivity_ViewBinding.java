/*
 * Binds the etSearch field of SelectCollegeComparisionActivity to the etSearch view found in the
 * given root view, failing if it is missing or not an EditText, and nulls it again on unbind.
 */
package com.d2d.design;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.d2d.R;

public class SelectCollegeComparisionActivity_ViewBinding implements Unbinder {
  private SelectCollegeComparisionActivity target;

  public SelectCollegeComparisionActivity_ViewBinding(SelectCollegeComparisionActivity target,
      View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectCollegeComparisionActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
