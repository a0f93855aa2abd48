/*
 * Lists the help centers for a city passed in the "cityArrayList" extra and opens College_Detail
 * for a tapped center. The full extra is the title, but only the part before the first "(" is used
 * to query HelpCenterHelper. With no results, both the list and the branch-name header are hidden.
 */
package com.d2d.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.adapter.HelpCenterAdapter;
import com.d2d.data.HelpCenterHelper;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.model.HelpCenter;

import java.util.ArrayList;

public class HelpCenter_Detail extends BaseActivity {
    ListView collegeList;
    TextView branchNameView;
    HelpCenterHelper helper;
    ArrayList<HelpCenter> branches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        loadBannerAd(getString(R.string.banner_help_center_detail));
        collegeList = findViewById(R.id.bankandhelpcenter_helpcenterlist);
        branchNameView = findViewById(R.id.bankandhelpcenter_tv_branchname);
        Intent i = getIntent();
        String cityArrayList = i.getStringExtra("cityArrayList");
        new ExternalLinkHelper().openLink(this, "Help Center",cityArrayList);
        setTitle(cityArrayList);
        helper = new HelpCenterHelper(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        branches = new ArrayList<>();
        // Capturing CityName From CityString with "("
        String[] cityName = cityArrayList.split("\\(", 0);
        // Getting the help centers for the city
        String cName = cityName[0].trim();
        // Replaces the empty list created above with the query result.
        branches = helper.getHelpCenters(cName);
        if(branches.size()>0){
            HelpCenterAdapter adapter = new HelpCenterAdapter(this, branches);// Passing Result Here
            collegeList.setAdapter(adapter);
        }else {
            collegeList.setVisibility(View.GONE);
            branchNameView.setVisibility(View.GONE);
        }
        collegeList.setOnItemClickListener((parent, listItem, position, id) -> {
            // The college id is read from the row's text view, so it depends on HelpCenterAdapter
            // writing a numeric id there.
            String QAlistText = ((TextView) listItem.findViewById(R.id.list_helpcenter_tv_collegeid)).getText().toString();
            int CollegeID = Integer.parseInt(QAlistText);
            // Rows with an id of 0 or below open nothing.
            if (CollegeID > 0) {
                Intent intentCollege = new Intent(HelpCenter_Detail.this, College_Detail.class);
                intentCollege.putExtra("CollegeID", CollegeID);
                startActivity(intentCollege);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
