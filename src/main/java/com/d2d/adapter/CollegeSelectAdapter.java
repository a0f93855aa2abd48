/*
 * Lists colleges as checkboxes whose checked state is redrawn on every bind from a caller-supplied
 * list of selected ids. A tap does not edit that list; it only reports the college id to the
 * registered listener, so the caller must update the ids and refresh the list for a change to last
 * through view recycling. setSelectedIds must be called before the list is shown, since each bind
 * calls contains on that list.
 */
package com.d2d.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.d2d.R;
import com.d2d.model.college.College;

import java.util.ArrayList;

public class CollegeSelectAdapter extends BaseAdapter {

    Activity activity;

    public ArrayList<College> colleges;

    OnCollegeClickListener listener;

    /**
     * Holds college ids; a row shows as checked when its college id is present here.
     */
    ArrayList<Integer> selectedIds;

    @Override
    public int getCount() {

        return colleges.size();
    }

    public void setOnCollegeClickListener(OnCollegeClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public interface OnCollegeClickListener {
        void onCollegeClick(int collegeId);
    }

    @Override
    public Object getItem(int i) {

        return colleges.get(i);

    }

    @Override
    public long getItemId(int i) {

        return 0;

    }


    public CollegeSelectAdapter(Activity act, ArrayList<College> d) {

        activity = act;

        colleges = d;

    }


    private class CollegeViewHolder {
        CheckBox checkBox;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        CollegeViewHolder holder;
        if (convertView == null) {

            LayoutInflater mInflater = LayoutInflater.from(activity);
            vi = mInflater.inflate(R.layout.list_college, null);

            holder = new CollegeViewHolder();

            holder.checkBox = (CheckBox) vi.findViewById(R.id.list_college_collegename);

            vi.setTag(holder);
        } else {
            holder = (CollegeViewHolder) vi.getTag();
        }

        holder.checkBox.setText(colleges.get(position).getCollegeName());
        // The checkbox view's id becomes the college id, so a recycled row's view id changes each
        // time it is rebound.
        holder.checkBox.setId(colleges.get(position).getCollegeId());

        Log.d("selectedCollege::::", "" + selectedIds.contains(colleges.get(position).getCollegeId()));
        holder.checkBox.setChecked(selectedIds.contains(colleges.get(position).getCollegeId()));

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With no listener set, a tap only toggles the checkbox widget itself and reaches
                // no other code.
                if (listener != null) {
                    listener.onCollegeClick(colleges.get(position).getCollegeId());
                }
            }
        });

        vi.setBackgroundResource(position % 2 == 0 ? R.drawable.even_list_click
                : R.drawable.odd_list_click);


        return vi;

    }
}
