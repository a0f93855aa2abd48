/*
 * Binds SelectCity's etSearch field to the etSearch view in the given root view, failing if it is
 * absent or not an EditText, and clears it again on unbind.
 */
package com.d2d.design;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.d2d.R;

public class SelectCity_ViewBinding implements Unbinder {
  private SelectCity target;

  public SelectCity_ViewBinding(SelectCity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectCity target = this.target;
    // Each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
