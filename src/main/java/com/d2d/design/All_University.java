/*
 * Shows all universities in a list with a live search box. The universities are loaded once into
 * allUniversities, and the adapter displays filteredUniversities. Each text change empties and
 * refills filteredUniversities with the universities whose name contains the typed text, ignoring
 * case, and then updateList refreshes the list and the count in the title.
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
import com.d2d.adapter.UniversityAdapter;
import com.d2d.data.UniversityHelper;
import com.d2d.model.college.College;
import com.d2d.helper.ExternalLinkHelper;

import java.util.ArrayList;

public class All_University extends BaseActivity {
    ListView listView;
    Activity activity;
    /**
     * allUniversities is the unfiltered source for every search, while filteredUniversities is the
     * list the adapter displays.
     */
    ArrayList<College> allUniversities = new ArrayList<>();
    ArrayList<College> filteredUniversities = new ArrayList<>();
    UniversityAdapter adapter;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * The adapter is created with the activity field, so activity must be assigned before the
     * first call. Later calls only notify the adapter, and the title becomes, for example,
     * "Universities (25)".
     */
    void updateList() {
        if(adapter == null) {
            adapter = new UniversityAdapter(activity, filteredUniversities);
            listView.setAdapter(adapter);
        }
        else
            adapter.notifyDataSetChanged();
        setTitle("Universities ("+adapter.getCount()+")");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_university);


        loadBannerAd(getString(R.string.banner_All_University));

        ButterKnife.bind(this);
        etSearch.setHint("Search by University");
        // The first updateList call below replaces this title with one that includes the count.
        setTitle("Universities");
        activity = this;

        new ExternalLinkHelper().openLink(this,"Universities","");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById(R.id.alluniversity_list1);
        UniversityHelper uniHelper = new UniversityHelper(activity);
        // Each getUniversities call runs its own query and builds new College objects. After the
        // first search, filteredUniversities holds the objects from allUniversities.
        allUniversities.addAll(uniHelper.getUniversities());
        filteredUniversities.addAll(uniHelper.getUniversities());
        updateList();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is cleared in place, because the adapter keeps a reference to this list
                // object.
                filteredUniversities.clear();
                for(College c : allUniversities) {
                    // Only the name is searched, ignoring case. For example, "tech" matches any
                    // name that contains "Tech".
                    if(c.getName().toLowerCase().contains(s.toString().toLowerCase()))
                        filteredUniversities.add(c);

                }
                if(s.toString().length() == 0 && filteredUniversities.size() == 0)
                    filteredUniversities.addAll(allUniversities);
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
