/*
 * List adapter for universities, stored as College objects, each row showing a short name and id.
 * Rows alternate backgrounds by position. Tapping a row opens University_Detail for that
 * university. Views are recycled through a holder kept in the tag.
 */
package com.d2d.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.design.University_Detail;
import com.d2d.model.college.College;

import java.util.ArrayList;

public class UniversityAdapter extends BaseAdapter {
    public ArrayList<College> universities;
    Activity activity;

    public UniversityAdapter(Activity activity, ArrayList<College> universities) {
        this.activity = activity;
        this.universities = universities;
    }

    @Override
    public int getCount() {
        return universities.size();
    }

    @Override
    public Object getItem(int arg0) {
        return universities.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UniversityHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_university, null);
            holder = new UniversityHolder();

            holder.shortNameView = (TextView) convertView.findViewById(R.id.list_alluniversity_tv_universityshortname);
            holder.idView = (TextView) convertView.findViewById(R.id.list_alluniversity_universityid);
            convertView.setTag(holder);

        } else {
            holder = (UniversityHolder) convertView.getTag();
        }

        // The numeric id is turned into text by concatenating "" and written into the row's id
        // view.
        holder.idView.setText(universities.get(position).getId()+"");
        holder.shortNameView.setText(universities.get(position).getShortName().toString());

        // Even positions take the even drawable and odd positions the odd one.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.even_list_click);
        } else
            convertView.setBackgroundResource(R.drawable.odd_list_click);
        // A new listener on each bind captures the current position, so a reused view opens the
        // university it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(activity, University_Detail.class);
                // The id goes under the key "universityid".
                intent.putExtra("universityid", universities.get(position).getId());

                activity.startActivity(intent);

            }
        });

        return convertView;
    }

    private class UniversityHolder {
        TextView shortNameView;
        TextView idView;
    }
}
