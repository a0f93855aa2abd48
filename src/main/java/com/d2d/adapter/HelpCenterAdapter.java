/*
 * List adapter for help centers, each row showing a college name, its id and an address. Views are
 * recycled through a holder kept in the tag. No click handling is attached here.
 */
package com.d2d.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.model.HelpCenter;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class HelpCenterAdapter extends BaseAdapter {
    /**
     * Public and not copied; changes to it show up once the adapter is told its data changed.
     */
    public ArrayList<HelpCenter> helpCenters;
    Activity activity;

    public HelpCenterAdapter(Activity activity, ArrayList<HelpCenter> helpCenters) {
        this.activity = activity;
        this.helpCenters = helpCenters;
    }

    @Override
    public int getCount() {
        return helpCenters.size();
    }

    @Override
    public Object getItem(int arg0) {
        return helpCenters.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup arg2) {
        HelpCenterHolder holder;
        if (view == null) {

            // The three text views are looked up only when a row is first inflated; recycled rows
            // get the holder from the tag.
            view = LayoutInflater.from(activity).inflate(R.layout.list_helpcenter, null);
            holder = new HelpCenterHolder();
            holder.nameView = (TextView) view.findViewById(R.id.list_helpcenter_tv_collegename);
            holder.addressView = (TextView) view.findViewById(R.id.list_helpcenter_tv_collegeaddress);
            holder.idView = (TextView) view.findViewById(R.id.list_helpcenter_tv_collegeid);
            view.setTag(holder);

        } else {
            holder = (HelpCenterHolder) view.getTag();
        }

        holder.nameView.setText(helpCenters.get(i).getCollegeName().toString());
        // The numeric id is turned into text by concatenating "".
        holder.idView.setText(helpCenters.get(i).getCollegeId()+"");
        holder.addressView.setText(helpCenters.get(i).getAddress().toString());
        // The background is set on every bind, so recycled and new rows look the same.
        view.setBackgroundResource(R.drawable.list_background_color);


        return view;
    }

    private class HelpCenterHolder {
        TextView nameView, addressView,idView;
    }
}
