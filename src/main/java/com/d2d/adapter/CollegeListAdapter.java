/*
 * List adapter for college entries, each showing branch, college name and a merit number. Tapping
 * a row opens College_Detail for that entry's college. Views are recycled through a holder that
 * finds its text views in its constructor.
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
import com.d2d.model.CollegeEntry;

import java.util.ArrayList;

public class CollegeListAdapter extends BaseAdapter {
    ArrayList<CollegeEntry> colleges;

    Context context;

    public CollegeListAdapter(Context cntx, ArrayList<CollegeEntry> arrCollege) {
        super();
        this.context = cntx;
        this.colleges = arrCollege;

    }

    @Override
    public int getCount() {
        return colleges.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns null for every position; rows are read straight from the colleges list.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup arg2) {
        CollegeHolder holder;
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.list_college_list, null);
            holder = new CollegeHolder(view);
            view.setTag(holder);

        } else {
            holder = (CollegeHolder) view.getTag();
        }
        holder.branchView.setText(String.valueOf(colleges.get(i).getBranchName()));
        holder.collegeView.setText(String.valueOf(colleges.get(i).getCollegeName()));
        // Merit 99999 shows "Vac.", 0 shows "-", and any other value is shown as is, so 1520 shows
        // "1520". The ternary yields an Object, which String.valueOf turns into text.
        holder.meritView.setText(String.valueOf(colleges.get(i).getMeritNo()==99999?"Vac.":(colleges.get(i).getMeritNo()==0?"-":colleges.get(i).getMeritNo())));

        // Passes this entry's college id as "CollegeID"; a new listener on each bind keeps
        // recycled rows pointing at the current entry.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, College_Detail.class);
            intent.putExtra("CollegeID", colleges.get(i).getCollegeId());
            context.startActivity(intent);

        });

        return view;
    }

    /**
     * Finds its three text views once when a row is inflated; later binds reuse them through the
     * tag.
     */
    class CollegeHolder {

        TextView branchView, collegeView, meritView;

        public CollegeHolder(View view) {
            branchView = (TextView) view.findViewById(R.id.list_college_branchname);
            collegeView = (TextView) view.findViewById(R.id.list_college_collegename);
            meritView = (TextView) view.findViewById(R.id.list_college_meritno);
        }
    }

}
