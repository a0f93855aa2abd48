/*
 * List adapter for branches of study, one row each. A row shows the name with its short name, a
 * college count rendered from HTML, the id and an arrow glyph. Tapping a row opens
 * Branchwise_Colleges for that branch. Views are recycled through a holder kept in the view tag.
 */
package com.d2d.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.design.Branchwise_Colleges;
import com.d2d.model.Branch2;

import java.util.ArrayList;

public class BranchAdapter extends BaseAdapter {
    public ArrayList<Branch2> branches;
    Typeface typeface;
    Activity activity;

    public BranchAdapter(Activity activity, ArrayList<Branch2> branches) {
        this.activity = activity;
        this.branches = branches;
        // The icon font is loaded from assets once per adapter, not once per row.
        typeface = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public Object getItem(int arg0) {
        return branches.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        BranchHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_allbranches, null);
            holder = new BranchHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.list_allbranches_tv_branchname);
            holder.countView = (TextView) convertView.findViewById(R.id.list_allbranches_tv_noofcollege_value);
            holder.idView = (TextView) convertView.findViewById(R.id.list_allbranches_tv_branchid);
            holder.arrowView =(TextView)convertView.findViewById(R.id.list_allbranches_tv_arrow_icon);
            convertView.setTag(holder);

        } else {
            holder = (BranchHolder) convertView.getTag();
        }

        // Name "Computer" with short name "CE" shows "Computer (CE)".
        holder.nameView.setText(branches.get(i).getName() + " (" + branches.get(i).getShortName() + ")");
        // The count string is parsed as HTML, so markup in it is rendered and not shown as text.
        holder.countView.setText(Html.fromHtml(branches.get(i).getCollegeCount()));
        holder.idView.setText(branches.get(i).getId()+"");
        // The arrow text view shows its glyph only because the icon font is applied here.
        holder.arrowView.setTypeface(typeface);

        convertView.setBackgroundResource(R.drawable.list_background_color);
        // A new listener is set on each bind and captures the current position, so a recycled view
        // opens the branch it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, Branchwise_Colleges.class);
                // Sends "NN" as "2", the branch name with outer spaces trimmed, and the branch id.
                intent.putExtra("NN", "2");
                intent.putExtra("BranchName", branches.get(i).getName().trim());
                intent.putExtra("Branchid", branches.get(i).getId());
                activity.startActivity(intent);
            }
        });

        return convertView;


    }

    private class BranchHolder {
        TextView nameView, countView, idView,arrowView;
    }
}
