/*
 * Assigns the search box of a CityforBank screen from its layout and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.d2d.design;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.d2d.R;

public class CityforBank_ViewBinding implements Unbinder {
	private CityforBank target;

	public CityforBank_ViewBinding(CityforBank target, View source) {
		this.target = target;
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
	}

	@Override
	public void unbind() {
		CityforBank target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etSearch = null;
	}
}
