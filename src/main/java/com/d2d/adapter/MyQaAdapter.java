/*
 * Shows each QuestionItem as a row with its question id and name, reusing recycled row views
 * through a holder kept in the view's tag.
 */
package com.d2d.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.model.QuestionItem;

import java.util.ArrayList;

public class MyQaAdapter extends BaseAdapter {

    Activity activity;

    public ArrayList<QuestionItem> items;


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

    public MyQaAdapter(Activity act, ArrayList<QuestionItem> d) {
        activity = act;
        items = d;

    }


    /**
     * Keeps the two text views found once per inflated row.
     */
    private class MyQaViewHolder {
        TextView qid;
        TextView qname;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        View vi = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();

        MyQaViewHolder holder;
        if(convertView == null) {
            vi = inflater.inflate(R.layout.myqa_list_row, null);

            holder = new MyQaViewHolder();

            holder.qid = (TextView) vi.findViewById(R.id.myqa_row_qid);
            holder.qname = (TextView) vi.findViewById(R.id.myqa_row_qname);

            vi.setTag(holder);
        } else {
            holder = (MyQaViewHolder) vi.getTag();
        }

        // Concatenating with "" hands setText text rather than a bare number, which setText would
        // read as a string resource id. A null name becomes the text "null".
        holder.qid.setText("" + this.items.get(i).getQuestionId());
        holder.qname.setText("" + this.items.get(i).getQuestionName());

        return vi;
    }
}
