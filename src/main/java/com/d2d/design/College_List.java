/*
 * Reads the merit number, category, college type, order and the picked colleges, cities and
 * branches from the launching intent. It passes them to CutoffHelper.getCutoffs and shows the
 * returned entries through a CollegeListAdapter. The title carries the number of entries.
 */
package com.d2d.design;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.d2d.R;
import com.d2d.adapter.CollegeListAdapter;
import com.d2d.data.CutoffHelper;
import com.d2d.model.Branch;
import com.d2d.model.City2;
import com.d2d.model.CollegeEntry;

import java.util.ArrayList;

/**
 * Lists the colleges and branches whose last-year closing rank meets the merit and filters that
 * LastYearCutoff sends.
 */
public class College_List extends BaseActivity {

    ListView collegeList;

    /**
     * Filled once in onCreate, then handed to the adapter, which displays this same list.
     */
    ArrayList<CollegeEntry> colleges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_list);
        loadBannerAd(getString(R.string.banner_college_list));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // A missing MeritNO gives 1. The fifth argument is always an empty string. The three lists
        // arrive as Serializable extras and are cast without a check.
        colleges.addAll(new CutoffHelper(this).getCutoffs(intent.getLongExtra("MeritNO", 1),
                intent.getStringExtra("Category_value"), intent.getStringExtra("CollegeType"),
                intent.getStringExtra("Order"), "",
                (ArrayList<Integer>) intent.getSerializableExtra("Colleges"),
                (ArrayList<City2>) intent.getSerializableExtra("Cities"),
                (ArrayList<Branch>) intent.getSerializableExtra("Branches")));

        collegeList = findViewById(R.id.collegelist_list);
        collegeList.setAdapter(new CollegeListAdapter(this, colleges));
        // The count is taken after loading, so 12 entries give "Colleges (12)".
        setTitle("Colleges (" + colleges.size() + ")");
    }
}
