/*
 * Shows all branches in a list with a live search box. The branches are loaded once into
 * allBranches, and the adapter displays filteredBranches. Each text change empties and refills
 * filteredBranches from allBranches, then calls updateList, which refreshes the list and the count
 * in the title. The adapter holds on to the filteredBranches list object, so that list is always
 * changed in place and never replaced.
 */
package com.d2d.design;

import android.app.Activity;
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
import com.d2d.adapter.BranchAdapter;
import com.d2d.data.BranchDatabase2;
import com.d2d.model.Branch2;
import com.d2d.helper.ExternalLinkHelper;

import java.util.ArrayList;

public class All_Branches extends BaseActivity{

    ListView listView;
    Activity activity;
    BranchDatabase2 branchHelper;
    /**
     * allBranches is the unfiltered source for every search, while filteredBranches is the list
     * the adapter displays.
     */
    ArrayList<Branch2> allBranches = new ArrayList<>();
    ArrayList<Branch2> filteredBranches = new ArrayList<>();
    BranchAdapter adapter;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * The first call creates the adapter, and later calls only notify it. The title shows the
     * current count, for example "Branches (12)" when 12 branches match.
     */
    void updateList() {
        if(adapter == null) {
            adapter = new BranchAdapter(this, filteredBranches);
            listView.setAdapter(adapter);
        }
        else
            adapter.notifyDataSetChanged();
        setTitle("Branches ("+adapter.getCount()+")");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_branch);

        loadBannerAd(getString(R.string.banner_All_Branch));

        // The binding must run before etSearch is used, because it assigns etSearch from the
        // layout.
        ButterKnife.bind(this);
        activity = this;
        new ExternalLinkHelper().openLink(this,"Branches All","");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        listView = (ListView) findViewById(R.id.allbranch_list1);
        branchHelper=new BranchDatabase2(activity);
        // Both lists start with every branch, so the full list shows before anything is typed.
        allBranches.addAll(branchHelper.getBranches());
        filteredBranches.addAll(branchHelper.getBranches());

        updateList();


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing and refilling the same list keeps the adapter's reference valid, so
                // notifyDataSetChanged picks up the new contents.
                filteredBranches.clear();
                for(Branch2 c : allBranches) {
                    // The match ignores case and checks for a substring of the proper name or the
                    // short name. For example, "civ" matches a proper name of "Civil Engineering".
                    if(c.getProperName().toLowerCase().contains(s.toString().toLowerCase())
                            || c.getShortName().toLowerCase().contains(s.toString().toLowerCase())
                            )
                        filteredBranches.add(c);

                }
                if(s.toString().length() == 0 && filteredBranches.size() == 0)
                    filteredBranches.addAll(allBranches);

                updateList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow in the action bar acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
