/*
 * List adapter that shows colleges side by side for comparison. Each row shows name, id, intake,
 * fees, a result value and HTML placement text, in alternating backgrounds. The placement view's
 * width is set from a column count the caller gives through setColumnCount.
 */
package com.d2d.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.model.college.College;
import com.d2d.util.NetworkUtil;

import java.util.ArrayList;

public class ComparisonAdapter extends BaseAdapter {
    public ArrayList<College> comparisons;
    /**
     * Stays 0 until setColumnCount is called, and then the placement view gets zero width.
     */
    int columnCount = 0;
    Activity activity;

    public ComparisonAdapter(Activity activity, ArrayList<College> comparisons) {
        this.activity = activity;
        this.comparisons = comparisons;
    }

    /**
     * Affects only rows bound after the call; rows already shown keep their width until they are
     * bound again.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public int getCount() {
        return comparisons.size();
    }

    @Override
    public Object getItem(int arg0) {
        return comparisons.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ComparisonHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_comparision, null);
            holder = new ComparisonHolder();

            holder.collegeView = (TextView) convertView.findViewById(R.id.list_comparision_tv_college);
            holder.intakeView = (TextView) convertView.findViewById(R.id.list_comparision_tv_intake);
            holder.feesView = (TextView) convertView.findViewById(R.id.list_comparision_tv_fees);
            holder.resultView = (TextView) convertView.findViewById(R.id.list_comparision_tv_result);
            holder.placementView = (TextView) convertView.findViewById(R.id.list_comparision_tv_placement);
            holder.idView = (TextView) convertView.findViewById(R.id.list_comparision_tv_id);
            convertView.setTag(holder);

        } else {
            holder = (ComparisonHolder) convertView.getTag();
        }

        holder.idView.setText(comparisons.get(i).getId()+"");
        holder.collegeView.setText(comparisons.get(i).getName().toString());

        // An intake of 0 shows "-" and not "0".
        if (comparisons.get(i).getIntake() == 0) {
            holder.intakeView.setText("-");
        } else
            holder.intakeView.setText(comparisons.get(i).getIntake()+"");

        // A result of exactly 999 shows "-"; any other value is shown as a number.
        if (comparisons.get(i).getResult() == 999) {
            holder.resultView.setText("-");
        } else
            holder.resultView.setText(comparisons.get(i).getResult()+"");


        // Placement text is parsed as HTML, so its markup is rendered.
        holder.placementView.setText(Html.fromHtml(comparisons.get(i).getPlacement().toString()));

        // Width is 20 pixels per column, so 5 columns give 100 pixels; the height wraps the
        // content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20 * columnCount, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.placementView.setLayoutParams(params);
        try{
            // Fees are formatted by NetworkUtil.formatAmount once parsed. If parsing fails, the
            // raw string is shown after a leading space.
            holder.feesView.setText(NetworkUtil.formatAmount(Double.parseDouble(comparisons.get(i).getFees())));


        }catch(Exception e)
        {holder.feesView.setText(" "+comparisons.get(i).getFees());
            e.printStackTrace();
        }
        // Positions 0, 2, 4 take the even drawable and the rest the odd one, so rows alternate.
        if (i % 2 == 0)
            convertView.setBackgroundResource(R.drawable.even_list_click);

        else
            convertView.setBackgroundResource(R.drawable.odd_list_click);

        return convertView;
    }

    private class ComparisonHolder {
        TextView collegeView, intakeView, feesView, resultView, placementView, idView;
    }
}
