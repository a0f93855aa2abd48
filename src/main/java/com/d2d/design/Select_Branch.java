/*
 * Lets the user pick branches from the list BranchDatabase loads, narrow the list with a search
 * box, and hand the picks back to the caller. allBranches holds every branch, visibleBranches the
 * filtered subset the adapter shows, and selectedBranches the picks, seeded from the
 * "favorite_branches" extra and returned under "RESULT_ACTIVITY". Tapping a row flips its checked
 * flag, toggles its membership in the selection by name, and then refreshList redraws the list.
 * Both the OK button and back navigation end in returnResult.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.d2d.R;
import com.d2d.adapter.CityAdapter;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.data.BranchDatabase;
import com.d2d.model.Branch;

import java.util.ArrayList;

public class Select_Branch extends BaseActivity {

    Activity activity;
    ListView branchList;

    /**
     * Filled once in onCreate; filtering, Reset and All read it but never change it.
     */
    ArrayList<Branch> allBranches = new ArrayList<Branch>();
    /**
     * The adapter is built on this exact list object, so it is always cleared and refilled in
     * place; it is never reassigned.
     */
    ArrayList<Branch> visibleBranches = new ArrayList<Branch>();
    Button okButton;
    Button resetButton;
    Button allButton;
    CityAdapter branchAdapter;
    EditText searchEdit;
    /**
     * onCreate replaces this list with the caller's list, and membership is tested by branch name
     * rather than by object.
     */
    private ArrayList<Branch> selectedBranches = new ArrayList<>();

    /**
     * Keeps branches whose name contains the query, ignoring case, so "mech" keeps "Mechanical";
     * an empty query matches every name.
     */
    void filterBranches(String queryText) {
        visibleBranches.clear();
        String querytext = queryText.toString();

        for (Branch branch : allBranches) {
            if (branch.getName().toLowerCase().contains(querytext.toLowerCase())) {
                visibleBranches.add(branch);
            }
        }
        if (querytext.length() == 0 && visibleBranches.size() == 0) {
            visibleBranches.addAll(allBranches);
        }
        refreshList();
    }

    /**
     * Clears the checked flag of each visible branch only; selectedBranches is left as it is.
     */
    void uncheckFiltered() {
        for (int i = 0; i < visibleBranches.size(); i++) {
            visibleBranches.get(i).setChecked(false);
        }
    }

    /**
     * Linear scan by name; returns false when the selection is empty.
     */
    boolean isSelected(String branchName) {
        boolean selected = false;
        for (int i = 0; i < selectedBranches.size(); i++) {
            if (branchName.equals(selectedBranches.get(i).getName())) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Removes only the first entry with a matching name and then returns.
     */
    void deselectBranch(String branchName) {
        for (int i = 0; i < selectedBranches.size(); i++) {
            if (branchName.equals(selectedBranches.get(i).getName())) {
                selectedBranches.remove(i);
                return;
            }
        }
    }

    /**
     * Sends the selection back with RESULT_OK and closes the screen.
     */
    void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("RESULT_ACTIVITY", selectedBranches);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call builds the adapter on visibleBranches and installs the row listener; later
     * calls only notify the adapter that the data changed.
     */
    void refreshList() {
        if (branchAdapter == null) {
            branchAdapter = new CityAdapter(this, visibleBranches);
            branchList.setAdapter(branchAdapter);

            branchAdapter.setListener((position, branch) -> {
                // The flag is flipped on the row at that position in the visible list, while the
                // selection is matched by name, e.g. tapping an unselected "Civil" checks it and
                // appends it, and a second tap unchecks it and removes it.
                visibleBranches.get(position).setChecked(!visibleBranches.get(position).isChecked());
                if (!isSelected(branch.getName())) {
                    selectedBranches.add(branch);
                } else {
                    deselectBranch(branch.getName());
                }
                refreshList();
            });
        } else {
            branchAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sets the checked flag on every visible branch without touching the selection.
     */
    void checkFiltered() {
        for (int i = 0; i < visibleBranches.size(); i++) {
            visibleBranches.get(i).setChecked(true);
        }
    }

    void restoreSelection() {
        // Check the visible branches that are already in the selection, uncheck the rest
        ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
        // Positions are collected in ascending order of i, which the cursor walk below depends on.
        for (int i = 0; i < visibleBranches.size(); i++) {
            for (int j = 0; j < selectedBranches.size(); j++) {
                if (selectedBranches.get(j).getName().equals(visibleBranches.get(i).getName())) {
                    selectedPositions.add(i);
                }
            }
        }
        int selectedPosIndex = 0;
        // With visible [A,B,C] and selection [C,A], the positions are [0,2], so A and C end up
        // checked and B unchecked.
        for (int i = 0; i < visibleBranches.size(); i++) {
            if (selectedPosIndex < selectedPositions.size() && selectedPositions.get(selectedPosIndex) == i) {
                selectedPosIndex++;
                visibleBranches.get(i).setChecked(true);
            } else {
                visibleBranches.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clicking OK sets the result and finishes before the default back handling runs.
        okButton.performClick();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        enableHomeButton();

        loadBannerAd(getString(R.string.banner_select_branch));
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;

        setTitle("Select Branch");
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ExternalLinkHelper externalLinkHelper = new ExternalLinkHelper();
        externalLinkHelper.openLink(this, "Cutoff Branch", "");
        branchList = (ListView) findViewById(R.id.branch_list);
        searchEdit = findViewById(R.id.branch_ed_search);
        new BranchDatabase(this);

        // The caller must pass "favorite_branches": the selection is replaced by it and its size
        // is read two lines below.
        selectedBranches = (ArrayList<Branch>)getIntent().getSerializableExtra("favorite_branches");
        allBranches.addAll(new BranchDatabase(this).getDegreeBranches());
        visibleBranches.addAll(allBranches);
        Log.d("selectedBranches:::",""+selectedBranches.size());
        // Runs before any adapter exists, so the check flags are already in place on first
        // display.
        restoreSelection();
        // refreshList below swaps this adapter for one bound to visibleBranches, because
        // branchAdapter is still null at this point.
        branchList.setAdapter(new CityAdapter(this, allBranches));

        okButton = findViewById(R.id.branch_btn_ok);
        resetButton = findViewById(R.id.branch_btn_reset);
        allButton = findViewById(R.id.branch_btn_all);

        refreshList();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change in the text refilters the list at once.
                filterBranches(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        okButton.setOnClickListener(view -> returnResult());
        // Reset clears the selection and every check flag, then reapplies the text still in the
        // search box so the shown list matches it.
        resetButton.setOnClickListener(view -> {
            selectedBranches.clear();
            visibleBranches.clear();
            visibleBranches.addAll(allBranches);
            uncheckFiltered();
            filterBranches(searchEdit.getText().toString());
        });
        // All fills the visible list with every branch before checking, so every branch is flagged
        // and selected, and the current search text is then reapplied.
        allButton.setOnClickListener(view -> {
            selectedBranches.clear();
            visibleBranches.clear();
            visibleBranches.addAll(allBranches);
            checkFiltered();
            selectedBranches.addAll(visibleBranches);
            filterBranches(searchEdit.getText().toString());
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar Up button behaves like Back, so it also returns the selection.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
