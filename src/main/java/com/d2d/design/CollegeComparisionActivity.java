/*
 * Starts the college picker from onCreate and waits for its result under collegeRequestCode. When
 * the picker returns RESULT_OK, the picked ids are joined into one comma-separated string and
 * loaded through CollegeDatabase2. The loaded colleges then fill the list through a
 * ComparisonAdapter whose column count is the longest placement length.
 */
package com.d2d.design;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.d2d.R;
import com.d2d.adapter.ComparisonAdapter;
import com.d2d.data.CollegeDatabase2;
import com.d2d.model.college.CollegeResult;

import java.util.ArrayList;

/**
 * Opens the college picker, then shows the picked colleges side by side; leaving the picker
 * without a pick closes this screen too.
 */
public class CollegeComparisionActivity extends BaseActivity {

    /**
     * Set by SelectCollegeComparisionActivity when it opens.
     */
    static int screenState;

    /**
     * Tags the picker request, so that onActivityResult can tell the picker's answer from any
     * other result this screen receives.
     */
    int collegeRequestCode = 1996;

    ListView comparisonList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are passed to the base class only and change nothing
        // here.
        if (requestCode != collegeRequestCode) {
            return;
        }
        // Any code other than RESULT_OK ends the screen, not only a cancel.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // String.valueOf on the list gives e.g. "[12, 34]". Stripping the brackets leaves "12,
        // 34", the id text that getCollegesByIds receives.
        ArrayList<Integer> collegeIds = (ArrayList<Integer>) data.getSerializableExtra("RESULT_ACTIVITY");
        CollegeResult result = new CollegeDatabase2(this).getCollegesByIds(
                String.valueOf(collegeIds).replace("[", "").replace("]", ""));
        ComparisonAdapter adapter = new ComparisonAdapter(this, result.getColleges());
        adapter.setColumnCount(result.getMaxPlacementLength());
        comparisonList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_comparision);
        loadBannerAd(getString(R.string.banner_college_comparision));
        setTitle("College Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The list must be found here, before the picker starts, because onActivityResult fills it
        // when the picker returns.
        comparisonList = findViewById(R.id.comparision_list);
        startActivityForResult(new Intent(this, SelectCollegeComparisionActivity.class), collegeRequestCode);
    }
}
