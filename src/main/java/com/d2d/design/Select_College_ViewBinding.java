/*
 * Binds the etSearch field of a Select_College to the EditText with that id in the given root
 * view; unbind clears the field, and a second unbind throws IllegalStateException.
 */
package com.d2d.design;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.d2d.R;

public class Select_College_ViewBinding implements Unbinder {
  private Select_College target;

  public Select_College_ViewBinding(Select_College target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    Select_College target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
