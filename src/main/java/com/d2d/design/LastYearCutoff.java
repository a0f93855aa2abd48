/*
 * Collects last-year cutoff search criteria and opens College_List with them. onCreate loads every
 * branch, city and college id from the local databases into the all* lists and copies each into
 * its selected* list, so an untouched form searches everything. Tapping the college, branch or
 * city label starts a picker for a result, and onActivityResult replaces the matching selection
 * and relabels it. Show checks the merit number, maps the spinner choices to column and code
 * strings, and passes them with the three selections as extras. Reset refills the selections from
 * the all* lists.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.data.BranchDatabase;
import com.d2d.data.CityDatabase;
import com.d2d.data.CollegeListDatabase;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.model.Branch;
import com.d2d.model.City2;

import java.util.ArrayList;
import java.util.List;

public class LastYearCutoff extends BaseActivity {

    /**
     * Last merit number accepted by Show; it is set only after the text parses and passes the 1 to
     * 99999 check.
     */
    long meritNo = 0;

    /**
     * Cutoff column name mapped from the category spinner on each Show, e.g.
     * "INS_Cutoff.SCClosing" for SC.
     */
    String categoryValue = "";

    /**
     * College type code sent to College_List: "All", "2" for SFI, or "1" for any other type.
     */
    String collegeTypeValue = "";

    /**
     * College ids picked in Select_College. They are refilled from allColleges whenever a pick
     * comes back empty, so College_List never gets an empty list from this screen.
     */
    private ArrayList<Integer> selectedColleges = new ArrayList<>();

    /**
     * Every college id from CollegeListDatabase, loaded once in onCreate; it is the refill source
     * and the size compared against for the "All Colleges" label.
     */
    private ArrayList<Integer> allColleges = new ArrayList<>();

    EditText meritEditText;

    Spinner categorySpinner, collegeTypeSpinner, orderSpinner;

    /**
     * Sort column sent as the Order extra, mapped from orderSpinner on each Show.
     */
    String orderValue = "";

    Button showButton, resetButton;

    private TextView selectCollegeText, selectBranchText;

    public TextView cityText;

    TextView meritNoText, categoryText, collegeTypeText;

    /**
     * Last field of the string passed to ExternalLinkHelper; nothing in this class assigns it, so
     * that field is empty.
     */
    String searchKey = "";

    Activity activity;

    public List<String> filterOptions;

    /**
     * Request codes that let onActivityResult tell which picker answered; they must stay distinct
     * from each other and from branchRequestCode.
     */
    int collegeRequestCode = 1992, cityRequestCode = 1993;

    TextView cityArrow, collegeArrow, branchArrow;

    int branchRequestCode = 1995;

    /**
     * Full branch list from BranchDatabase; selectedBranches starts as a copy and is restored from
     * it on Reset or after an empty pick.
     */
    public ArrayList<Branch> allBranches = new ArrayList<>();

    public ArrayList<Branch> selectedBranches = new ArrayList<>();

    /**
     * Full city list from CityDatabase, used the same way for selectedCities.
     */
    public ArrayList<City2> allCities = new ArrayList<>();

    public ArrayList<City2> selectedCities = new ArrayList<>();

    Typeface iconTypeface;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch requires RESULT_OK, so a cancelled picker leaves the old selection and label
        // as they were. Every picker returns its list under the "RESULT_ACTIVITY" extra.
        if (resultCode == RESULT_OK && requestCode == collegeRequestCode) {
            selectedColleges.clear();
            selectedColleges.addAll((ArrayList<Integer>) data.getSerializableExtra("RESULT_ACTIVITY"));

            // A pick as large as the full list reads as All. An empty pick is treated as all and
            // refilled. Any other size shows a count, e.g. 3 of 120 colleges gives "College (3)".
            if (selectedColleges.size() == allColleges.size()) {
                selectCollegeText.setText("All Colleges");
            } else if (selectedColleges.size() == 0) {
                selectedColleges.addAll(allColleges);
                selectCollegeText.setText("All Colleges");
            } else {
                selectCollegeText.setText("College (" + selectedColleges.size() + ")");
            }
        } else if (resultCode == RESULT_OK && requestCode == cityRequestCode) {
            selectedCities.clear();
            selectedCities.addAll((ArrayList<City2>) data.getSerializableExtra("RESULT_ACTIVITY"));

            if (selectedCities.size() == allCities.size()) {
                cityText.setText("All Cities");
            } else if (selectedCities.size() == 0) {
                selectedCities.addAll(allCities);
                cityText.setText("All Cities");
            } else {
                cityText.setText("Cities (" + selectedCities.size() + ")");
            }
        } else if (resultCode == RESULT_OK && requestCode == branchRequestCode) {
            selectedBranches.clear();
            selectedBranches.addAll((ArrayList<Branch>) data.getSerializableExtra("RESULT_ACTIVITY"));

            if (selectedBranches.size() == allBranches.size()) {
                selectBranchText.setText("All Branches");
            } else if (selectedBranches.size() == 0) {
                selectedBranches.addAll(allBranches);
                selectBranchText.setText("All Branches");
            } else {
                selectBranchText.setText("Branches (" + selectedBranches.size() + ")");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutoff);

        loadBannerAd(getString(R.string.banner_LastYear_Cutoff));

        getSupportActionBar().setTitle("Search Cutoff");
        new ArrayList<String>();
        activity = this;
        filterOptions = new ArrayList<>();
        filterOptions.add("Branch");
        filterOptions.add("City");

        // Icon font for the three arrow views; createFromAsset throws if the file is missing from
        // assets.
        iconTypeface = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");

        meritEditText = (EditText) findViewById(R.id.cbselection_ed_meritno);
        categorySpinner = (Spinner) findViewById(R.id.cbselection_sp_category1);
        collegeTypeSpinner = (Spinner) findViewById(R.id.cbselection_sp_collegetype1);
        orderSpinner = (Spinner) findViewById(R.id.cbselection_sporder);
        showButton = (Button) findViewById(R.id.cbselection_btn_show);
        resetButton = (Button) findViewById(R.id.cbselection_btn_reset);
        selectCollegeText = (TextView) findViewById(R.id.cbselection_tv_selectcollege);
        selectBranchText = (TextView) findViewById(R.id.cbselection_tv_selectbranch);
        cityText = (TextView) findViewById(R.id.cbselection_tv_selectcity);
        meritNoText = (TextView) findViewById(R.id.cbselection_tv_meritno);
        categoryText = (TextView) findViewById(R.id.cbselection_tv_category1);
        collegeTypeText = (TextView) findViewById(R.id.cbselection_tv_collegetype);
        cityArrow = (TextView) findViewById(R.id.cutoff_tv_city_arrow);
        collegeArrow = (TextView) findViewById(R.id.cutoff_tv_college_arrow);
        branchArrow = (TextView) findViewById(R.id.cbselection_tv_brancharrow);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cityArrow.setTypeface(iconTypeface);
        collegeArrow.setTypeface(iconTypeface);
        branchArrow.setTypeface(iconTypeface);

        // The college picker also receives the college type text and the city selection as they
        // are at tap time, so changing those first changes what it gets.
        selectCollegeText.setOnClickListener(view -> {
            Intent intent = new Intent(LastYearCutoff.this, Select_College.class);
            intent.putExtra("favorite_colleges", selectedColleges);
            intent.putExtra("college_type", collegeTypeSpinner.getSelectedItem().toString());
            intent.putExtra("favorite_cities", selectedCities);
            startActivityForResult(intent, collegeRequestCode);
        });

        selectBranchText.setOnClickListener(view -> {
            Intent intent = new Intent(LastYearCutoff.this, Select_Branch.class);
            intent.putExtra("favorite_branches", selectedBranches);
            startActivityForResult(intent, branchRequestCode);
        });

        cityText.setOnClickListener(view -> {
            Intent intent = new Intent(LastYearCutoff.this, SelectCity.class);
            intent.putExtra("favorite_cities", selectedCities);
            startActivityForResult(intent, cityRequestCode);
        });

        // Keeps the keyboard hidden on entry even though the merit field takes focus below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Merit defaults to 1, the lowest value Show accepts, with the cursor placed after it.
        meritEditText.setText("1");
        meritEditText.setSelection(meritEditText.getText().length());

        allBranches.addAll(new BranchDatabase(this).getDegreeBranches());
        allCities.addAll(new CityDatabase(this).getCities());

        // A fresh instance starts with empty selections, so each one is filled with its full list
        // before the labels below are chosen.
        if (selectedBranches.size() == 0)
            selectedBranches.addAll(allBranches);
        if (selectedCities.size() == 0)
            selectedCities.addAll(allCities);

        allColleges.addAll(new CollegeListDatabase(this).getCollegeIds());

        if (selectedColleges.size() == 0)
            selectedColleges.addAll(allColleges);

        // Right after the refill the sizes match and the label reads All; the "(n Selected)" form
        // appears only when they differ.
        if ((selectedCities.size() == allCities.size()) || allCities.size() == 0) {
            cityText.setText("All Cities");
        } else {
            cityText.setText("Cities (" + selectedCities.size() + " Selected)");
        }

        if ((selectedBranches.size() == allBranches.size()) || allBranches.size() == 0) {
            selectBranchText.setText("All Branches");
        } else {
            selectBranchText.setText("Branches (" + selectedBranches.size() + " Selected)");
        }

        // Reset restores the opening state. Category goes back to index 0, and every
        // selection is refilled with its full list.
        resetButton.setOnClickListener(view -> {
            selectedColleges.clear();
            selectedBranches.clear();
            selectedCities.clear();
            // Cursor index 1 is the length of "1", so the cursor sits at the end of the text.
            meritEditText.setText("1");
            meritEditText.setSelection(1);
            categorySpinner.setSelection(0);
            collegeTypeSpinner.setSelection(0);
            orderSpinner.setSelection(0);

            // Refilling after the clear makes each selection equal its full list again, matching
            // the All labels set below.
            selectedCities.addAll(allCities);
            selectedColleges.addAll(allColleges);
            selectedBranches.addAll(allBranches);

            cityText.setText("All Cities");
            selectBranchText.setText("All Branches");
            selectCollegeText.setText("All Colleges");
        });

        meritEditText.requestFocus(0);
        showButton.setOnClickListener(view -> {
            // Empty text brings up the "Enter Merit No." dialog; otherwise the text is parsed as a
            // long.
            if (meritEditText.getText().toString().length() > 0) {
                meritNo = Long.parseLong(meritEditText.getText().toString());
                // Accepts 1 through 99999: 0 fails the meritNo <= 0 test and 100000 fails meritNo
                // < 100000.
                if (!(meritNo < 100000) || meritNo <= 0) {
                    showDialog("Message", "Merit must be between 1 to 99999", "OK", null, null, false);
                } else {

                    categoryValue = categorySpinner.getSelectedItem().toString();

                    // Maps the category label to a closing column. EWS maps to the EBC column, and
                    // any label not listed, TFWS included, falls to the TFWS column. The EWS test
                    // rereads the spinner but compares the same text as categoryValue.
                    if (categoryValue.equalsIgnoreCase("OPEN")) {
                        categoryValue = "INS_Cutoff.OPENClosing";
                    } else if (categoryValue.equalsIgnoreCase("SEBC")) {
                        categoryValue = "INS_Cutoff.SEBCClosing";
                    } else if (categorySpinner.getSelectedItem().toString().equalsIgnoreCase("EWS")) {
                        categoryValue = "INS_Cutoff.EBCClosing";
                    } else if (categoryValue.equalsIgnoreCase("SC")) {
                        categoryValue = "INS_Cutoff.SCClosing";
                    } else if (categoryValue.equalsIgnoreCase("ST")) {
                        categoryValue = "INS_Cutoff.STClosing";
                    } else {
                        categoryValue = "INS_Cutoff.TFWSClosing";
                    }

                    collegeTypeValue = collegeTypeSpinner.getSelectedItem().toString();

                    // "All" stays "All", "SFI" becomes "2", and every other type becomes "1".
                    if (collegeTypeValue.equalsIgnoreCase("All")) {
                        collegeTypeValue = "All";
                    } else {
                        if (collegeTypeValue.equalsIgnoreCase("SFI")) {
                            collegeTypeValue = "2";
                        } else {
                            collegeTypeValue = "1";
                        }
                    }

                    orderValue = orderSpinner.getSelectedItem().toString();
                    // Branch sorts by branch id, City by the college's city id, and any other
                    // choice by closing rank.
                    if (orderValue.equalsIgnoreCase("Branch")) {
                        orderValue = "INS_Cutoff.BranchID";
                    } else if (orderValue.equalsIgnoreCase("City")) {
                        orderValue = "INS_College.CityID";
                    } else {
                        orderValue = "INS_Cutoff.ClosingRank";
                    }

                    ExternalLinkHelper linkHelper = new ExternalLinkHelper();
                    // Built from the raw spinner texts, not the mapped values; e.g. merit 1500,
                    // OPEN and All give "$1500$OPEN$All$" with searchKey empty.
                    String GAC = "$" + meritNo + "$" + categorySpinner.getSelectedItem().toString().trim() + "$" + collegeTypeSpinner.getSelectedItem().toString() + "$" + searchKey;
                    linkHelper.openLink(activity, "Cutoff Show", GAC);
                    // College_List receives the mapped strings plus the three selection lists, put
                    // as Serializable extras.
                    Intent intent = new Intent(LastYearCutoff.this, College_List.class);
                    intent.putExtra("MeritNO", meritNo);
                    intent.putExtra("Category_value", categoryValue);
                    intent.putExtra("CollegeType", collegeTypeValue);
                    intent.putExtra("Colleges", selectedColleges);
                    intent.putExtra("Cities", selectedCities);
                    intent.putExtra("Order", orderValue);
                    intent.putExtra("Branches", selectedBranches);
                    startActivity(intent);
                }

            } else {
                showDialog("Message", "Enter Merit No.", "OK", null, null, false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes this activity; super is still called and its result returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
