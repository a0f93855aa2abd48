/*
 * Assigns the search box and college list of a Branchwise_Colleges screen from its layout, and
 * clears both on unbind. findRequiredViewAsType fails when a view is missing or of another type,
 * and a second unbind throws because target is already null.
 */
package com.d2d.design;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.d2d.R;

public class Branchwise_Colleges_ViewBinding implements Unbinder {
	private Branchwise_Colleges target;

	public Branchwise_Colleges_ViewBinding(Branchwise_Colleges target, View source) {
		this.target = target;
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
		target.branchwisecollegesList1 = Utils.findRequiredViewAsType(source, R.id.branchwisecolleges_list1, "field 'branchwisecollegesList1'", ListView.class);
	}

	@Override
	public void unbind() {
		Branchwise_Colleges target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etSearch = null;
		target.branchwisecollegesList1 = null;
	}
}
