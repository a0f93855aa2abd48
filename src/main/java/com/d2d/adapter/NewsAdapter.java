/*
 * Renders NewsItem rows split into date, month, year, title and id fields, plus an arrow glyph
 * drawn with an icon font. The font is read from assets once, when the adapter is built, and
 * applied to every row's arrow view. Row views are recycled through a holder kept in the view's
 * tag.
 */
package com.d2d.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.model.NewsItem;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class NewsAdapter extends BaseAdapter {
    Activity activity;

    Typeface typeface;

    public ArrayList<NewsItem> items;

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

    public NewsAdapter(Activity act, ArrayList<NewsItem> d) {
        activity = act;
        items = d;

        // Loaded once here rather than per row, because createFromAsset reads the font file on
        // every call. The asset must exist or construction throws.
        typeface = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");
    }


    private class NewsViewHolder {
        LinearLayout layout;
        TextView date;
        TextView month;
        TextView year;
        TextView title;
        TextView id;
        TextView arrow;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View vi = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();

        NewsViewHolder holder;
        if(convertView == null) {
            vi = inflater.inflate(R.layout.list_news, null);

            holder = new NewsViewHolder();

            holder.layout = (LinearLayout) vi.findViewById(R.id.list_news_llmain);

            holder.date = (TextView) vi
                    .findViewById(R.id.listnews_tv_date);
            holder.month = (TextView) vi
                    .findViewById(R.id.listnews_tv_month);
            holder.year = (TextView) vi
                    .findViewById(R.id.listnews_tv_year);
            holder.title = (TextView) vi
                    .findViewById(R.id.listnews_tv_title);

            holder.id = (TextView) vi
                    .findViewById(R.id.listnews_tv_id);

            holder.arrow = (TextView) vi
                    .findViewById(R.id.listnews_tv_arrow_icon);

            vi.setTag(holder);
        } else {
            holder = (NewsViewHolder) vi.getTag();
        }

        // Prefixing "" turns each value into text, so numeric parts never reach setText's
        // resource-id overload. A null value shows as "null".
        holder.date.setText("" + items.get(i).getDate());
        holder.month.setText("" + items.get(i).getMonth());
        holder.year.setText("" + items.get(i).getYear());
        holder.title.setText(items.get(i).getTitle());
        holder.id.setText("" + items.get(i).getId());

        // Set on every bind, so a recycled view carries the icon font whatever state it was in
        // before.
        holder.arrow.setTypeface(typeface);

        return vi;
    }
}
