/*
 * Lets the user pick colleges in the chosen cities and of the chosen type, and returns the ids of
 * the picked colleges. Colleges come from CollegeListDatabase, queried with a comma-joined list of
 * the ids in "favorite_cities" and a type code derived from "college_type"; the selection starts
 * from "favorite_colleges". The adapter holds the selected-id list and is told of changes through
 * refreshList, and the search box narrows visibleColleges by name or address. OK returns the ids
 * under "RESULT_ACTIVITY".
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.d2d.R;
import com.d2d.adapter.CollegeSelectAdapter;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.data.CollegeListDatabase;
import com.d2d.model.City2;
import com.d2d.model.college.College;

import java.util.ArrayList;

public class Select_College extends BaseActivity {

    CollegeSelectAdapter adapter;

    ArrayList<City2> favoriteCities = new ArrayList<>();
    /**
     * Selected college ids; the adapter reads this same list through setSelectedIds.
     */
    private ArrayList<Integer> selectedColleges = new ArrayList<Integer>();
    Button resetButton;
    /**
     * Holds the "college_type" extra once onCreate runs; collegeTypeCode maps it to a query code.
     */
    String college = "";
    Button allButton;
    @BindView(R.id.etSearch)
    EditText etSearch;
    ArrayList<College> allColleges = new ArrayList<College>();
    ArrayList<College> visibleColleges = new ArrayList<College>();

    Button okButton;;
    Activity activity;
    CollegeListDatabase collegeRepository;
    ListView collegeList;

    /**
     * Appends every loaded id without checking for duplicates, which is why the All button clears
     * the selection first.
     */
    void selectAll() {

        for (int i = 0; i < allColleges.size(); i++) {
            selectedColleges.add(allColleges.get(i).getId());
        }
        refreshList();
    }

    /**
     * Case-insensitive mapping: "All" stays "All", "sfi" or "SFI" becomes "2", and any other value
     * becomes "1".
     */
    String collegeTypeCode() {
        if (college.equalsIgnoreCase("All")) {
            return "All";
        } else if (college.equalsIgnoreCase("SFI")) {
            return "2";
        } else
            return "1";
    }

    /**
     * Joins the city ids with commas and no trailing comma, e.g. ids 3, 7 and 12 give "3,7,12"; an
     * empty list gives "".
     */
    String cityIds() {
        String cities = "";
        for (int i = 0; i < favoriteCities.size(); i++) {
            cities += (cities.length() == 0 ? "" : ",") + favoriteCities.get(i).getId();
        }
        return cities;
    }

    /**
     * Removes only the first matching id; the Integer entry is unboxed for the comparison.
     */
    void deselectCollege(int collegeId) {
        for (int i = 0; i < selectedColleges.size(); i++) {
            if (collegeId == selectedColleges.get(i)) {
                selectedColleges.remove(i);
                return;
            }
        }
    }

    void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("RESULT_ACTIVITY", selectedColleges);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call builds the adapter and installs the toggle listener; later calls hand over
     * the id list again and redraw.
     */
    void refreshList() {
        if (adapter == null) {
            adapter = new CollegeSelectAdapter(this, visibleColleges);
            adapter.setSelectedIds(selectedColleges);
            adapter.setOnCollegeClickListener((collegeId) -> {
                // contains compares by Integer equality after autoboxing, so a second tap on a
                // college removes it again.
                if (!selectedColleges.contains(collegeId)) {
                    selectedColleges.add(collegeId);
                } else {
                    deselectCollege(collegeId);
                }
                refreshList();
            });
            collegeList.setAdapter(adapter);
        } else {
            adapter.setSelectedIds(selectedColleges);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        loadBannerAd(getString(R.string.banner_Select_College));
        ButterKnife.bind(this);
        activity = this;
        setTitle("Select Colleges");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ExternalLinkHelper externalLinkHelper = new ExternalLinkHelper();
        externalLinkHelper.openLink(this, "Cutoff College", "");
        // Must be read before collegeTypeCode runs in the query below.
        college = getIntent().getStringExtra("college_type");

        collegeList = (ListView) findViewById(R.id.favourite_list);
        collegeRepository = new CollegeListDatabase(this);

        // Must be set before cityIds is called on the next line.
        favoriteCities = (ArrayList<City2>) getIntent().getSerializableExtra("favorite_cities");
        allColleges.addAll(collegeRepository.getColleges(cityIds(), collegeTypeCode()));
        visibleColleges.addAll(allColleges);
        // The caller must pass "favorite_colleges"; its ids are appended to the empty selection.
        selectedColleges.addAll((ArrayList<Integer>) getIntent().getSerializableExtra("favorite_colleges"));

        refreshList();

        okButton = findViewById(R.id.favourite_btn_ok);
        resetButton = findViewById(R.id.favourite_btn_reset);
        allButton = findViewById(R.id.favourite_btn_all);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etSearch.setHint("Search College");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A college stays if its name or its address contains the text, ignoring case.
                visibleColleges.clear();
                for (College item : allColleges) {
                    if (item.getName().toLowerCase().contains(charSequence.toString().toLowerCase()) || item.getAddress().toLowerCase().contains(charSequence.toString().toLowerCase()))
                        visibleColleges.add(item);
                }
                if (charSequence.toString().length() == 0 && visibleColleges.size() == 0) {
                    visibleColleges.addAll(allColleges);
                }
                refreshList();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Reset clears the selection and shows every college, but the search text stays in the
        // box.
        resetButton.setOnClickListener(view -> {
            selectedColleges.clear();
            visibleColleges.clear();
            visibleColleges.addAll(allColleges);
            refreshList();

        });
        okButton.setOnClickListener(view -> returnResult());
        allButton.setOnClickListener(view -> {
            selectedColleges.clear();
            selectAll();
            visibleColleges.clear();
            visibleColleges.addAll(allColleges);
            refreshList();
            // Clearing the box fires onTextChanged with empty text, which refilters so that every
            // college is shown.
            etSearch.setText("");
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
