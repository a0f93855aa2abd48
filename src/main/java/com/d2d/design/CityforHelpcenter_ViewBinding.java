/*
 * Assigns the search box and city list of a CityforHelpcenter screen from its layout, and clears
 * both on unbind. findRequiredViewAsType fails when a view is missing or of another type, and a
 * second unbind throws.
 */
package com.d2d.design;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.d2d.R;

public class CityforHelpcenter_ViewBinding implements Unbinder {
	private CityforHelpcenter target;

	public CityforHelpcenter_ViewBinding(CityforHelpcenter target, View source) {
		this.target = target;
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
		target.cityforbankList1 = Utils.findRequiredViewAsType(source, R.id.cityforbank_list1, "field 'cityforbankList1'", ListView.class);
	}

	@Override
	public void unbind() {
		CityforHelpcenter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etSearch = null;
		target.cityforbankList1 = null;
	}
}
