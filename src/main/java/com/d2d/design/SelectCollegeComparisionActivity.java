/*
 * Lets the user choose colleges to compare from a list searchable by college name or city, and
 * returns their ids. All colleges are read once from CollegeListDatabase; filteredColleges is the
 * shown subset and selectedIds the chosen ids, which refreshList hands to CollegeSelectAdapter on
 * each redraw. A row tap toggles its id, OK returns the ids under "RESULT_ACTIVITY" with RESULT_OK
 * only when at least one is chosen, and Reset and Select All change the selection while keeping
 * the search text.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.d2d.R;
import com.d2d.adapter.CollegeSelectAdapter;
import com.d2d.data.CollegeListDatabase;
import com.d2d.model.college.College;

import java.util.ArrayList;

public class SelectCollegeComparisionActivity extends BaseActivity {
    Activity activity;
    ListView collegeList;
    @BindView(R.id.etSearch)
    EditText etSearch;
    Button okButton;
    Button resetButton;
    Button selectAllButton;
    CollegeSelectAdapter adapter;
    ArrayList<College> allColleges = new ArrayList<>();
    ArrayList<College> filteredColleges = new ArrayList<>();
    CollegeListDatabase repository;
    /**
     * Chosen college ids; a tap adds an id only when it is absent, so entries stay distinct.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    void selectAllIds()
    {
        // Cleared first, so ids already picked or a second Select All store no repeats.
        selectedIds.clear();
        for (int i = 0; i < allColleges.size(); i++)
        {
            selectedIds.add(allColleges.get(i).getId());
        }
        refreshList();
    }
    void deselectId(int id)
    {
        for (int i = 0; i < selectedIds.size(); i++)
        {
            if (id==selectedIds.get(i))
            {
                // i is an int, so this removes the entry at that position rather than searching
                // for a value.
                selectedIds.remove(i);
                return;
            }
        }
    }
    void returnResult()
    {
        Intent result = new Intent();
        result.putExtra("RESULT_ACTIVITY",selectedIds);
        setResult(RESULT_OK,result);
        finish();
    }
    /**
     * The first call creates the adapter with its click listener and attaches it; later calls pass
     * selectedIds again and redraw, so the rows always reflect the current selection.
     */
    void refreshList()
    {
        if (adapter==null)
        {
            adapter = new CollegeSelectAdapter(activity,filteredColleges);
            adapter.setSelectedIds(selectedIds);
            adapter.setOnCollegeClickListener(itemId -> {
                if (selectedIds.contains(itemId)==false)
                {
                    selectedIds.add(itemId);
                }
                else
                {
                    deselectId(itemId);
                }
                refreshList();
            });
            collegeList.setAdapter(adapter);
        }
        else
        {
            adapter.setSelectedIds(selectedIds);
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_college_comparision);
        ButterKnife.bind(this);
        loadBannerAd(getString(R.string.banner_select_college_comparision));
        activity = this;
        setTitle("Select Colleges");
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        CollegeComparisionActivity.screenState = 2;
        collegeList = (ListView) findViewById(R.id.favourite_list);
        repository = new CollegeListDatabase(this);
        allColleges.addAll(repository.getColleges("",""));
        filteredColleges.addAll(allColleges);
        refreshList();
        okButton = (Button) findViewById(R.id.favourite_btn_ok);
        resetButton = (Button) findViewById(R.id.favourite_btn_reset);
        selectAllButton = (Button) findViewById(R.id.favourite_btn_all);
        etSearch.setHint("Search College");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matches case-insensitively on name or city, so typing a city name lists every
                // college in it.
                filteredColleges.clear();
                for (College college:allColleges)
                {
                    if (college.getName().toLowerCase().contains(s.toString().toLowerCase())
                    || college.getCity().toLowerCase().contains(s.toString().toLowerCase()))
                    {
                        filteredColleges.add(college);
                    }
                }
                if (s.toString().length()==0 && filteredColleges.size()==0)
                {
                    filteredColleges.addAll(allColleges);
                }
                refreshList();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        okButton.setOnClickListener(v -> {
            // An empty selection is not returned; a dialog asks for a choice instead.
            if (selectedIds.size()>0)
            {
                returnResult();
            }
            else
            {
                showDialog(null,"Select any College.","OK",null,null,false);
            }
        });
        resetButton.setOnClickListener(v -> {
            String text = etSearch.getText().toString();
            selectedIds.clear();
            filteredColleges.clear();
            filteredColleges.addAll(allColleges);
            refreshList();
            // Setting the saved text back fires onTextChanged, which reapplies the search to the
            // refilled list; the cursor is then put at the end.
            etSearch.setText(text);
            etSearch.setSelection(text.length());
        });
        selectAllButton.setOnClickListener(v -> {
            String text = etSearch.getText().toString();
            // selectAllIds already redraws; the list is then refilled and redrawn again before the
            // search text is restored.
            selectAllIds();
            filteredColleges.clear();
            filteredColleges.addAll(allColleges);
            refreshList();
            etSearch.setText(text);
            etSearch.setSelection(text.length());
        });
    }
}
