/*
 * Lists the cities that have bank branches, read from a local database, with a live name filter.
 * On API levels above 19 the query labels each city with its branch count, e.g. "Pune (12)", the
 * form Bank_Detail cuts at the "("; on older levels it uses plain distinct names. An empty result
 * shows a notice instead of the list. Typing filters allCenters into filteredCenters by
 * case-insensitive substring, and refreshList updates the adapter bound to filteredCenters.
 */
package com.d2d.design;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.d2d.R;
import com.d2d.adapter.CityAdapter2;
import com.d2d.data.CityHelper;
import com.d2d.model.City;

import java.util.ArrayList;

public class CityforBank extends BaseActivity {
	CityHelper helpCenterRepository;
	@BindView(R.id.etSearch)
	EditText etSearch;
	ArrayList<City> allCenters = new ArrayList<>();
	ArrayList<City> filteredCenters = new ArrayList<>();
	ListView cityList;
	CityAdapter2 helpCenterAdapter;

	/**
	 * The first call creates the adapter over filteredCenters; later calls only notify it, so that
	 * list must be changed in place.
	 */
	void refreshList() {
		if (helpCenterAdapter == null) {
			helpCenterAdapter = new CityAdapter2(this, filteredCenters);
			cityList.setAdapter(helpCenterAdapter);
		} else {
			helpCenterAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cityforbank_helpcenter);
		loadBannerAd(getString(R.string.banner_city));
		ButterKnife.bind(this);

		setTitle("ICICI Bank Branches");
		etSearch.setHint("Search City Name");
		/* Keep the keyboard hidden when the screen opens. */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// This lookup must come before refreshList, which sets the adapter on cityList.
		cityList = (ListView) findViewById(R.id.cityforbank_list1);
		helpCenterRepository = new CityHelper(this);
		String query = "select distinct City as city from BankBranch ORDER BY City";

		// Concatenates the city with its row count, e.g. 12 rows for "Pune" give "Pune (12)".
		if (Build.VERSION.SDK_INT > 19) {
			query = "select city||' ('||count(city)||')' as city from BankBranch group by city order by city";
		}

		allCenters.addAll(helpCenterRepository.getCities(query));
		filteredCenters.addAll(helpCenterRepository.getCities(query));

		// With no rows the list is never bound and only the notice appears.
		if (allCenters.size() < 1) {
			showDialog(null, "Bank branch details will be available soon.", "OK", null, null, false);
		} else {
			refreshList();
		}

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filteredCenters.clear();
				for (City center : allCenters) {
					if (center.getName().toLowerCase().contains(s.toString().toLowerCase())) {
						filteredCenters.add(center);
					}
				}
				// Empty text matches every name, so an empty filtered list here means there are no
				// cities at all.
				if (s.toString().length() == 0 && filteredCenters.size() == 0) {
					filteredCenters.addAll(allCenters);
				}
				refreshList();
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				onBackPressed();
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
