/*
 * Checkbox list adapter for City2 regions, using the same row layout as the city list. Each row
 * shows the region name and checked flag in alternating backgrounds. A tap goes to an optional
 * OnFilterCheckListener.
 */
package com.d2d.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.d2d.R;
import com.d2d.model.City2;

import java.util.ArrayList;

public class CityFilterAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<City2> regions;
    /**
     * May stay null; taps then change only the checkbox on screen and tell no one.
     */
    OnFilterCheckListener listener;

    public CityFilterAdapter(Activity activity, ArrayList<City2> regions) {
        this.activity = activity;

        this.regions = regions;

    }

    public void setListener(OnFilterCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int i) {
        return regions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        CityFilterHolder holder;

        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_city,null);
            holder = new CityFilterHolder(view);
            view.setTag(holder);
        } else {
            holder = (CityFilterHolder) view.getTag();
        }
        holder.checkBox.setText(regions.get(i).getName());
        // Checked state is reapplied from the model on every bind, because a recycled checkbox
        // would otherwise keep another row's state.
        holder.checkBox.setChecked(regions.get(i).isChecked());

        // The lambda captures this bind's position, so a reused view reports the region it now
        // shows.
        holder.checkBox.setOnClickListener(v -> {
            if (listener != null)
                listener.onFilterChecked(i, regions.get(i));

        });

        // Even positions take the even drawable and odd positions the odd one, giving alternating
        // rows.
        if (i % 2 == 0)
            view.setBackgroundResource(R.drawable.even_list_click);

        else
            view.setBackgroundResource(R.drawable.odd_list_click);


        return view;
    }

    /**
     * Receives the position and the region whose checkbox was tapped; the adapter changes no model
     * state itself.
     */
    public interface OnFilterCheckListener {
        public void onFilterChecked(int position, City2 category);
    }

    private class CityFilterHolder {
        CheckBox checkBox;

        public CityFilterHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.list_city_cityname);
        }
    }
}
