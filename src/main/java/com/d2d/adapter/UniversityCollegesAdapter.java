/*
 * Lists CollegeSummary rows showing a college name and id, alternating row backgrounds by position
 * and recycling row views through a holder kept in the view's tag.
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
import com.d2d.model.CollegeSummary;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class UniversityCollegesAdapter extends BaseAdapter {
    Activity activity;

    public ArrayList<CollegeSummary> items;


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public UniversityCollegesAdapter(Activity act, ArrayList<CollegeSummary> d) {
        activity = act;
        items = d;

    }


    /**
     * Holds the name and id views, looked up once per inflated row.
     */
    private class UniversityCollegesViewHolder {
        TextView collegeName;
        TextView collegeId;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        View vi = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();

        UniversityCollegesViewHolder holder;
        if(convertView == null) {
            vi = inflater.inflate(R.layout.list_university_colleges, null);

            holder = new UniversityCollegesViewHolder();

            holder.collegeName = (TextView) vi.findViewById(R.id.list_university_colleges_collegename);
            holder.collegeId = (TextView) vi.findViewById(R.id.list_university_colleges_collegeid);

            vi.setTag(holder);
        } else {
            holder = (UniversityCollegesViewHolder) vi.getTag();
        }

        // The "" prefix turns the id into text so setText does not treat it as a resource id.
        holder.collegeId.setText("" + items.get(i).getCollegeId());
        // Calling toString needs a non-null name; a null name would throw while the row is being
        // bound.
        holder.collegeName.setText(items.get(i).getCollegeName().toString());

        // Even positions use the even drawable and odd positions the odd one, so position 3 gets
        // odd_list_click.
        vi.setBackgroundResource(i % 2 == 0 ? R.drawable.even_list_click
                : R.drawable.odd_list_click);

        return vi;
    }
}
