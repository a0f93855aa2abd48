/*
 * Checkbox list adapter for Branch items used as cities. Each row shows the item name and its
 * checked flag, in alternating backgrounds. A tap is passed to an optional OnCityCheckListener
 * with the position and item.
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
import com.d2d.model.Branch;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<Branch> cities;
    /**
     * Optional; while it is null, taps still toggle the box on screen but nobody is told.
     */
    OnCityCheckListener listener;

    public CityAdapter(Activity activity, ArrayList<Branch> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    public void setListener(OnCityCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CityHolder holder;

        if (view == null) {
             view = LayoutInflater.from(activity).inflate(R.layout.list_city,null);
                holder = new CityHolder(view);
                view.setTag(holder);
            } else {
                holder = (CityHolder) view.getTag();
            }
            // Text and checked state are set again on every bind, so a recycled checkbox shows the
            // current item's model state and not the last row's.
            holder.checkBox.setText(cities.get(position).getName());
            holder.checkBox.setChecked(cities.get(position).isChecked());

            // The adapter never changes isChecked itself, so a tap only lasts past the next bind
            // if the model is updated elsewhere.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCityChecked(position, cities.get(position));

                }
            });
            // Positions 0, 2, 4 get the even drawable and 1, 3, 5 the odd one.
            if (position % 2 == 0)
                view.setBackgroundResource(R.drawable.even_list_click);
            else
                view.setBackgroundResource(R.drawable.odd_list_click);


        return view;
    }
    private class CityHolder {
        CheckBox checkBox;

        public CityHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.list_city_cityname);
        }
    }

    /**
     * Called with the row position and its item each time that row's checkbox is tapped.
     */
    public interface OnCityCheckListener {
        public void onCityChecked(int position, Branch city);
    }
}
