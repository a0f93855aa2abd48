/*
 * Lets the user pick cities from a searchable list and returns the picks to the calling activity.
 * The caller's current picks arrive as a serializable list under "favorite_cities", all cities
 * come from CityDatabase, and selection is kept twice: as a flag on each City2 and as the
 * selectedCities list, which the click listener, Reset and All keep in step. Typing filters the
 * shown list without changing selections, and OK or Back return selectedCities under
 * "RESULT_ACTIVITY" with RESULT_OK.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.d2d.R;
import com.d2d.adapter.CityFilterAdapter;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.data.CityDatabase;
import com.d2d.model.City2;

import java.util.ArrayList;

public class SelectCity extends BaseActivity {
    Typeface typeface;
    Activity activity;
    ListView cityList;
    @BindView(R.id.etSearch)
    EditText etSearch;
    Button okButton;
    Button resetButton;
    Button allButton;
    /**
     * Every city from the database; filteredCities holds references to these same objects, so a
     * flag set through one list shows in the other.
     */
    ArrayList<City2> allCities = new ArrayList<>();
    ArrayList<City2> filteredCities = new ArrayList<>();
    CityFilterAdapter adapter;
    /**
     * Cities picked so far, compared by id; replaced in onCreate by the list passed in the intent.
     */
    private ArrayList<City2> selectedCities = new ArrayList<>();
    /**
     * Rebuilds the shown list from allCities on each call with a case-insensitive substring match
     * on the name; an empty filter matches every city.
     */
    void filterCities(String filter)
    {
        filteredCities.clear();
        for (City2 city: allCities)
        {
            if (city.getName().toLowerCase().contains(filter.toLowerCase()))
            {
                filteredCities.add(city);
            }
        }
        if (filter.length()==0 && filteredCities.size()==0)
        {
            filteredCities.addAll(allCities);
        }
        refreshList();
    }
    void clearSelection()
    {
        for (int i = 0; i < filteredCities.size(); i++)
        {
            filteredCities.get(i).setSelected(false);
        }
    }
    /**
     * Searches by id, since selectedCities may hold objects other than those in allCities.
     */
    boolean isSelected(int id)
    {
        for (int i = 0; i < selectedCities.size(); i++)
        {
            if (id==selectedCities.get(i).getId())
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Removes only the first entry with this id, by its position.
     */
    void removeSelected(int id)
    {
        for (int i = 0; i < selectedCities.size(); i++)
        {
            if (id==selectedCities.get(i).getId())
            {
                selectedCities.remove(i);
                return;
            }
        }
    }
    void returnResult()
    {
        Intent result = new Intent();
        result.putExtra("RESULT_ACTIVITY",selectedCities);
        setResult(RESULT_OK,result);
        finish();
    }
    /**
     * The first call creates the adapter over filteredCities and installs the click listener;
     * later calls only notify it, which works because filteredCities is always changed in place
     * and never replaced.
     */
    void refreshList()
    {
        if (adapter==null)
        {
            adapter = new CityFilterAdapter(this,filteredCities);
            cityList.setAdapter(adapter);
            // The tap flips the row's flag and adds or removes the city in selectedCities by id,
            // keeping both records of the selection in step, then redraws.
            adapter.setListener((position, city) -> {
                filteredCities.get(position).setSelected(!filteredCities.get(position).isSelected());
                if (isSelected(city.getId())==false)
                {
                    selectedCities.add(city);
                }
                else
                {
                    removeSelected(city.getId());
                }
                refreshList();
            });
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
    }
    void selectAllItems()
    {
        for (int i = 0; i < filteredCities.size(); i++)
        {
            filteredCities.get(i).setSelected(true);
        }
    }
    /**
     * Sets each shown city's flag from selectedCities by id. The first pass collects matching
     * positions in ascending order, the second walks them with pointer s: with matches at
     * positions 1 and 4 of six cities, only those two get true and the rest false.
     */
    void restoreSelection()
    {
        ArrayList<Integer> selected = new ArrayList<>();
        for (int i = 0; i < filteredCities.size(); i++)
        {
            for (int j = 0; j < selectedCities.size(); j++)
            {
                if (selectedCities.get(j).getId()==filteredCities.get(i).getId())
                {
                    selected.add(i);
                }
            }
        }
        int s = 0;
        for (int i = 0; i < filteredCities.size(); i++)
        {
            if (s<selected.size() && selected.get(s)==i)
            {
                filteredCities.get(i).setSelected(true);
                s++;
            }
            else
            {
                filteredCities.get(i).setSelected(false);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The OK click sets the result before the activity finishes, so it reaches the caller.
        okButton.performClick();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        loadBannerAd(getString(R.string.banner_select_city));
        ButterKnife.bind(this);
        activity = this;
        setTitle("Select City");
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        selectedCities = (ArrayList<City2>)getIntent().getSerializableExtra("favorite_cities");
        cityList = (ListView) findViewById(R.id.selectcity_list);
        ExternalLinkHelper externalLinkHelper = new ExternalLinkHelper();
        externalLinkHelper.openLink(this, "Cutoff City", "");
        // Called while the lists are still empty, so the adapter exists before the cities are
        // loaded into filteredCities below.
        refreshList();
        CityDatabase repository = new CityDatabase(activity);
        allCities.addAll(repository.getCities());
        filteredCities.addAll(allCities);
        restoreSelection();
        okButton = (Button) findViewById(R.id.city_btn_ok);
        resetButton = (Button) findViewById(R.id.city_btn_reset);
        allButton = (Button) findViewById(R.id.city_btn_all);
        okButton.setTypeface(typeface);
        resetButton.setTypeface(typeface);
        allButton.setTypeface(typeface);
        etSearch.setHint("Search City");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCities(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // filteredCities is refilled with every city before clearSelection, which only clears
        // flags on shown rows, so hidden cities are cleared too; the current search text is then
        // reapplied.
        resetButton.setOnClickListener(v -> {
            selectedCities.clear();
            filteredCities.clear();
            filteredCities.addAll(allCities);
            clearSelection();
            filterCities(etSearch.getText().toString());
        });
        okButton.setOnClickListener(v -> returnResult());
        // Same refill as Reset, so every city and not only the shown ones gets flagged and added
        // to selectedCities before the search filter is reapplied.
        allButton.setOnClickListener(v -> {
            selectedCities.clear();
            filteredCities.clear();
            filteredCities.addAll(allCities);
            selectAllItems();
            selectedCities.addAll(filteredCities);
            filterCities(etSearch.getText().toString());
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
