/*
 * Shows the colleges of one branch with a live text filter. onCreate reads the branch name and id
 * from the intent and fills both allColleges and filteredColleges from IntakeDatabase. refreshList
 * binds the adapter to filteredColleges the first time and only notifies it afterwards. Each
 * keystroke rebuilds filteredColleges from allColleges by a case-insensitive substring match on
 * college name, city or code. refreshList then updates the title with the shown count.
 */
package com.d2d.design;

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
import com.d2d.adapter.BranchwiseCollegeAdapter;
import com.d2d.data.IntakeDatabase;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.model.BranchCollege;

import java.util.ArrayList;

public class Branchwise_Colleges extends BaseActivity {

	IntakeDatabase collegeRepository;
	@BindView(R.id.etSearch)
	EditText etSearch;
	/**
	 * allColleges is the unchanging source. filteredColleges is the list the adapter shows, so it
	 * must be changed in place and never replaced.
	 */
	ArrayList<BranchCollege> allColleges = new ArrayList<>();
	ArrayList<BranchCollege> filteredColleges = new ArrayList<>();
	@BindView(R.id.branchwisecolleges_list1)
	ListView branchwisecollegesList1;
	BranchwiseCollegeAdapter adapter;
	int branchId;
	String branchName = "";

	/**
	 * The first call creates the adapter over filteredColleges, and later calls depend on that
	 * same list having been changed in place. The title shows the name and the count, e.g. "Civil"
	 * with 40 rows gives "Civil Branch (40)".
	 */
	void refreshList() {
		if (adapter == null) {
			adapter = new BranchwiseCollegeAdapter(this, filteredColleges);
			branchwisecollegesList1.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				setTitle(branchName+" Branch"+" (" + adapter.getCount() + ")");
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branchwise_colleges);
		ButterKnife.bind(this);
		loadBannerAd(getString(R.string.banner_Branch_Wise_College));

		branchName=getIntent().getStringExtra("BranchName");

		new ExternalLinkHelper().openLink(this, "Branch wise", branchName);

		/* Keep the keyboard hidden on launch. */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		collegeRepository = new IntakeDatabase(this);
		// Defaults to 1 when the extra is absent.
		branchId = getIntent().getIntExtra("Branchid", 1);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		allColleges.addAll(collegeRepository.getIntakes(branchId, ""));
		filteredColleges.addAll(collegeRepository.getIntakes(branchId, ""));
		refreshList();
		etSearch.setHint("Search by College");

		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filteredColleges.clear();
				for (BranchCollege college : allColleges) {
					// The code is compared as text, so typing "12" matches any code containing
					// those digits, such as 1234.
					if (college.getCollegeName().toLowerCase().contains(s.toString().toLowerCase())
						|| college.getCity().toLowerCase().contains(s.toString().toLowerCase())
						|| String.valueOf(college.getCollegeCode()).toLowerCase().contains(s.toString().toLowerCase())) {
						filteredColleges.add(college);
					}
				}
				if (s.toString().length() == 0 && filteredColleges.size() == 0) {
					filteredColleges.addAll(allColleges);
				}
				refreshList();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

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
