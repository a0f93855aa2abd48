/*
 * Shows all colleges in a list with a live search box. The colleges are loaded once into
 * allColleges, and the adapter displays filteredColleges. Each text change empties and refills
 * filteredColleges with the colleges whose name, short name, URL name or city contains the typed
 * text, ignoring case. updateList then refreshes the list and sets the count in the title. The
 * adapter holds on to the filteredColleges list object, so that list is only ever changed in
 * place.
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
import com.d2d.adapter.CollegeDetailAdapter;
import com.d2d.data.CollegeDatabase;
import com.d2d.data.CollegeDatabase2;
import com.d2d.model.college.College;
import com.d2d.helper.ExternalLinkHelper;

import java.util.ArrayList;

public class All_College extends BaseActivity {

    ListView listView;
    Activity activity;
    CollegeDetailAdapter adapter;
    /**
     * allColleges is the unfiltered source for every search, while filteredColleges is the list
     * the adapter displays.
     */
    ArrayList<College> allColleges = new ArrayList<>();
    ArrayList<College> filteredColleges = new ArrayList<>();
    @BindView(R.id.etSearch) EditText etSearch;

    /**
     * The first call creates the adapter, and later calls only notify it of changes. The title
     * shows the current count, for example "Colleges (40)".
     */
    void updateList() {
        if(adapter == null) {
            adapter = new CollegeDetailAdapter(this, filteredColleges);
            listView.setAdapter(adapter);
        }
        else
            adapter.notifyDataSetChanged();

        setTitle("Colleges ("+adapter.getCount()+")");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_college);

        loadBannerAd(getString(R.string.banner_all_college));

        // The binding must run before etSearch gets its listener, because it assigns the field.
        ButterKnife.bind(this);
        activity = this;

        new ExternalLinkHelper().openLink(this, "Colleges All", "");

        CollegeDatabase2 c = new CollegeDatabase2(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById(R.id.allcollegedetail_list1);
        CollegeDatabase collegeHelper = new CollegeDatabase(activity);
        allColleges.addAll(collegeHelper.getColleges());
        // filteredColleges starts with the same College objects as allColleges, so the full list
        // shows before anything is typed.
        filteredColleges.addAll(allColleges);

        updateList();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is cleared rather than replaced, because the adapter keeps a reference
                // to this list object.
                filteredColleges.clear();

                for(College c : allColleges) {
                    // A college matches if any of the four fields contains the typed text,
                    // ignoring case. For example, "eng" matches a short name or a city that
                    // contains those letters.
                    if(c.getName().toLowerCase().contains(s.toString().toLowerCase()) ||
                            c.getShortName().toLowerCase().contains(s.toString().toLowerCase()) ||
                            c.getUrlName().toLowerCase().contains(s.toString().toLowerCase()) ||
                            c.getCityName().toLowerCase().contains(s.toString().toLowerCase())
                    )
                        filteredColleges.add(c);
                }
                if(s.toString().length() == 0 && filteredColleges.size() == 0)
                    filteredColleges.addAll(allColleges);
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
