/*
 * Lists the bank branches of one city, read from a local database. The city label comes from the
 * "cityArrayList" extra and may carry a trailing count in parentheses. It is cut at the first "("
 * and trimmed before the lookup. When branches are found, the list gets a BankBranchAdapter and
 * its container is shown; otherwise both containers are hidden.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.d2d.R;
import com.d2d.adapter.BankBranchAdapter;
import com.d2d.data.BankBranchHelper;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.model.BankBranch;

import java.util.ArrayList;

public class Bank_Detail extends BaseActivity {
	Activity activity;
	BankBranchHelper branchType;
	ArrayList<BankBranch> branchTypeList;
	ListView bankList;
	LinearLayout bankDetailLayout1, bankDetailLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
		loadBannerAd(getString(R.string.banner_bank_detail));

		setTitle("Bank Detail");
		activity = Bank_Detail.this;

		/* Forcefully disabling rotation of screen. */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		bankList = (ListView) findViewById(R.id.bankandhelpcenter_banklist);
		bankDetailLayout = (LinearLayout) findViewById(R.id.bankandhelpcenter_llbank);
		bankDetailLayout1 = (LinearLayout) findViewById(R.id.bankandhelpcenter_llbanklist);

		Intent intent = getIntent();
		// Label chosen on the city screen, e.g. "Pune (12)". The title shows it in full, but the
		// split below throws if the extra is missing.
		String cityStr = intent.getStringExtra("cityArrayList");
		branchType = new BankBranchHelper(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		branchTypeList = new ArrayList<>();

		new ExternalLinkHelper().openLink(this, "Bank Branch", cityStr);
		setTitle("Branches in " + cityStr);
		// The split on a literal "(" keeps the text before it: "Pune (12)" gives "Pune ", which
		// trim turns into "Pune". A label with no "(" is used whole.
		String[] tmp = cityStr.split("\\(");

		branchTypeList = branchType.getBankBranches(tmp[0].trim());

		/* Show or hide the branch list depending on the records available */
		if (branchTypeList.size() > 0) {
			bankList.setAdapter(new BankBranchAdapter(activity, branchTypeList));
			bankDetailLayout.setVisibility(View.VISIBLE);
		} else {
			bankDetailLayout.setVisibility(View.GONE);
			bankDetailLayout1.setVisibility(View.GONE);
		}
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
