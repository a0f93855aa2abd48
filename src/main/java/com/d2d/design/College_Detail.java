/*
 * Reads a college id from the launching intent, loads that college through CollegeDatabase2 and
 * writes its fields into labelled text views. It then builds a four-page tab adapter for a
 * CustomPager and adds one button per page to a row, which switches the pager. The static id is
 * assigned before the fragments are created.
 */
package com.d2d.design;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.adapter.FragmentTabAdapter;
import com.d2d.data.CollegeDatabase2;
import com.d2d.fragments.CutoffFragment;
import com.d2d.fragments.GtuResultFragment;
import com.d2d.fragments.IntakeFragment;
import com.d2d.fragments.PlacementFragment;
import com.d2d.model.college.College;
import com.d2d.util.CustomPager;

/**
 * Shows one college, chosen by the int extra "CollegeID", and its cutoff, intake, placement and
 * GTU result tabs. The fragments read the college from the static collegeId.
 */
public class College_Detail extends BaseActivity {

    /**
     * Static, so it holds the id of the most recently opened detail screen, not a per-screen
     * value. onCreate writes it before creating the fragments that read it.
     */
    public static int collegeId;

    CustomPager pager;

    LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        loadBannerAd(getString(R.string.banner_college_detail));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra gives 0.
        collegeId = getIntent().getIntExtra("CollegeID", 0);
        College college = new CollegeDatabase2(this).getCollegeDetail(collegeId, 1);
        // getShortName falls back to the full name when the short name is empty, so the title is
        // not blank in that case.
        setTitle(college.getShortName());

        ((TextView) findViewById(R.id.collegedetail_tv_name)).setText(college.getName());
        ((TextView) findViewById(R.id.collegedetail_tv_address)).setText(college.getAddress());
        ((TextView) findViewById(R.id.collegedetail_tv_phone)).setText("Phone: " + college.getPhone());
        ((TextView) findViewById(R.id.collegedetail_tv_email)).setText("Email: " + college.getEmail());
        ((TextView) findViewById(R.id.collegedetail_tv_website)).setText("Website: " + college.getWebsite());
        ((TextView) findViewById(R.id.collegedetail_tv_fees)).setText("Fees: " + college.getFees() + " /- Year");
        ((TextView) findViewById(R.id.collegedetail_tv_type)).setText("Type: " + college.getCollegeType());
        ((TextView) findViewById(R.id.collegedetail_tv_hostel)).setText("Hostel: " + college.getHostel());
        ((TextView) findViewById(R.id.collegedetail_tv_university)).setText("University: " + college.getUniversityShortName());

        // The order of addFragment calls sets both the page index and the button order: Cutoff is
        // page 0 and GTU Result is page 3.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new CutoffFragment(), "Cutoff");
        adapter.addFragment(new IntakeFragment(), "Intake");
        adapter.addFragment(new PlacementFragment(), "Placement");
        adapter.addFragment(new GtuResultFragment(), "GTU Result");

        pager = findViewById(R.id.collegedetail_pager);
        tabs = findViewById(R.id.collegedetail_ll_tabs);
        pager.setAdapter(adapter);
        // One button is built per adapter page, so adding a fragment above also adds its button.
        for (int i = 0; i < adapter.getCount(); i++) {
            // The loop variable changes on each pass, so each click listener captures its own
            // final copy of the page index.
            final int page = i;
            Button tab = new Button(this);
            tab.setText(adapter.getPageTitle(i));
            tab.setAllCaps(false);
            tab.setOnClickListener(view -> pager.setCurrentItem(page));
            // Width 0 with weight 1 shares the row equally, so the four buttons each take a
            // quarter of it.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
