/*
 * List adapter for the colleges of one branch. Each row shows intake, college name and a line with
 * annual fees plus the placed count. Tapping a row opens College_Detail for that college. Views
 * are recycled through a holder that finds its text views in its constructor.
 */
package com.d2d.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.design.College_Detail;
import com.d2d.model.BranchCollege;
import com.d2d.util.NetworkUtil;

import java.util.ArrayList;

public class BranchwiseCollegeAdapter extends BaseAdapter {
    ArrayList<BranchCollege> colleges;
    Context context;

    public BranchwiseCollegeAdapter(Context context, ArrayList<BranchCollege> colleges) {
        super();
        this.context = context;
        this.colleges = colleges;

    }

    @Override
    public int getCount() {
        return colleges.size();
    }

    @Override
    public Object getItem(int arg0) {

        // Returns null for every position, not the college at that position.
        return null;
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup arg2) {
        BranchwiseCollegeHolder holder;
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.list_branchwise_colleges, null);
            holder = new BranchwiseCollegeHolder(view);
            view.setTag(holder);

        } else {
            holder = (BranchwiseCollegeHolder) view.getTag();
        }
        holder.intakeView.setText(String.valueOf(colleges.get(i).getIntake()));

        holder.nameView.setText(String.valueOf(colleges.get(i).getCollegeName()));
        try {
            // Fees are parsed as a double and formatted by NetworkUtil.formatAmount. " | N Placed"
            // is added only when placed is not 0, so placed 40 appends " | 40 Placed" and placed 0
            // appends nothing.
            holder.cutoffView.setText(NetworkUtil.formatAmount(Double.parseDouble(colleges.get(i).getFees()))+ " /- Year  "+(colleges.get(i).getPlaced()==0?"": (" | "+colleges.get(i).getPlaced()+" Placed")));

        } catch (Exception e) {
            // Used when the fees string can't be parsed, for example non-numeric text. The raw
            // fees string is shown with the same suffix.
            holder.cutoffView.setText(colleges.get(i).getFees()+ " /- Year  "+(colleges.get(i).getPlaced()==0?"": (" | "+colleges.get(i).getPlaced()+" Placed")));
            e.printStackTrace();
        }

        // Each bind sets a new listener for the current position and passes the college id as
        // "CollegeID".
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, College_Detail.class);
            intent.putExtra("CollegeID", colleges.get(i).getCollegeId());
            context.startActivity(intent);

        });
        return view;
    }

    /**
     * Looks up the views once per inflated row; the row keeps this holder in its tag.
     */
    class BranchwiseCollegeHolder {

        TextView cutoffView, nameView, intakeView;

        public BranchwiseCollegeHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.list_branchwisecollege_tv_collegename);
            cutoffView = (TextView) view.findViewById(R.id.list_branchwisecollege_tv_lastyearcutoff_value);
            intakeView = (TextView) view.findViewById(R.id.list_branchwisecollege_tv_intake);

        }
    }

}
