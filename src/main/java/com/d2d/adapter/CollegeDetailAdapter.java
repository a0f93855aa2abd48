/*
 * List adapter for college summaries: short name, id, annual fees with placement, hostel and an
 * arrow glyph. Tapping a row opens College_Detail for that college. Views are recycled through a
 * holder kept in the tag, and every bind resets text, background and click listener.
 */
package com.d2d.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.design.College_Detail;
import com.d2d.model.college.College;
import com.d2d.util.NetworkUtil;

import java.util.ArrayList;

public class CollegeDetailAdapter extends BaseAdapter {
    public ArrayList<College> colleges;
    Activity activity;

    Typeface typeface;
    public CollegeDetailAdapter(Activity activity, ArrayList<College> colleges) {
        this.activity = activity;
        this.colleges = colleges;
        // The icon font for the arrow is read from assets once, when the adapter is built.
        typeface = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");
    }

    @Override
    public int getCount() {
        return colleges.size();
    }

    @Override
    public Object getItem(int arg0) {
        return colleges.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        CollegeDetailHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_allcollegedetail, null);
            holder = new CollegeDetailHolder();
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.list_all_college_llmain);
            holder.shortNameView = (TextView) convertView.findViewById(R.id.list_allcollegedetail_tv_collegeshortname);
            holder.idView = (TextView) convertView.findViewById(R.id.list_allcollegedetail_collegeid);
            holder.feesView = (TextView) convertView.findViewById(R.id.list_allcollegedetail_tv_fees_value);
            holder.hostelView = (TextView) convertView.findViewById(R.id.list_allcollegedetail_tv_hostel_value);
            holder.branchView = (TextView) convertView.findViewById(R.id.list_allcollegedetail_tv_branch_value);
            holder.arrowView =(TextView)convertView.findViewById(R.id.list_allcollegedetail_tv_arrow_icon);
            convertView.setTag(holder);

        } else {
            holder = (CollegeDetailHolder) convertView.getTag();
        }
        holder.idView.setText(colleges.get(i).getId()+"");
        holder.shortNameView.setText(colleges.get(i).getShortName());
        // Changes the short-name view's own id to the college id. The holder already holds the
        // view, so later binds don't depend on finding it again by id.
        holder.shortNameView.setId(colleges.get(i).getId());
        try {
            // Fees are parsed and formatted by NetworkUtil.formatAmount. Placement "85" adds "   |
            // 85 Placed"; a null, empty or "0" placement adds nothing.
            holder.feesView.setText(NetworkUtil.formatAmount(Double.parseDouble(colleges.get(i).getAnnualFees()))+ " /- Year "+((colleges.get(i).getPlacement()!=null && colleges.get(i).getPlacement().length()>0 && !colleges.get(i).getPlacement().equals("0"))?"   |  "+colleges.get(i).getPlacement()+" Placed":""));


        } catch (Exception e) {
            // Used when the fees can't be parsed. The raw fees string is shown after a leading
            // space, and the separator has one space after the bar where the main path has two.
            holder.feesView.setText(" "+colleges.get(i).getAnnualFees()+ " /- Year "+((colleges.get(i).getPlacement()!=null && colleges.get(i).getPlacement().length()>0 && !colleges.get(i).getPlacement().equals("0"))?"   | "+colleges.get(i).getPlacement()+" Placed":""));
            e.printStackTrace();
        }

        // Concatenating with "" turns any value into text, null included.
        holder.hostelView.setText(colleges.get(i).getHostel()+"");
        holder.arrowView.setTypeface(typeface);

        convertView.setBackgroundResource(R.drawable.list_background_color);


        // Passes the college id as "CollegeID". The listener is set again on each bind, so
        // recycled rows open the college they now show.
        convertView.setOnClickListener(v -> {


                Intent intent = new Intent(activity, College_Detail.class);
                intent.putExtra("CollegeID", colleges.get(i).getId());
                activity.startActivity(intent);

        });


        return convertView;
    }

    private class CollegeDetailHolder {

        TextView shortNameView, feesView, hostelView, branchView, idView,arrowView;

        LinearLayout rowLayout;

    }
}
