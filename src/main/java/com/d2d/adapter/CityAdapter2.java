/*
 * Feeds a ListView with one row per City, recycling row views through a holder kept in the view's
 * tag so each bind only sets the name and an alternating background. Tapping a row opens a detail
 * screen chosen by the type of the hosting activity, passing the tapped city's name.
 */
package com.d2d.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.design.Bank_Detail;
import com.d2d.design.CityforBank;
import com.d2d.design.HelpCenter_Detail;
import com.d2d.model.City;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class CityAdapter2 extends BaseAdapter {
	Activity activity;

	public ArrayList<City> cities;

	@Override
	public int getCount() {
		
		return cities.size();
		
	}

	@Override
	public Object getItem(int i) {

		return cities.get(i);

	}

	@Override
	public long getItemId(int i) {

		return 0;

	}
	
	public CityAdapter2(Activity act, ArrayList<City> d) {
		
		activity = act;
		cities = d;
		
	}

	
	/**
	 * Cached on the row view's tag so a recycled view skips the findViewById lookup on later
	 * binds.
	 */
	private class CityViewHolder {
        TextView cityName;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		CityViewHolder holder;
		if (vi == null) {
			
			LayoutInflater inflater = activity.getLayoutInflater();
			vi = inflater.inflate(R.layout.list_cityforbank, null);
			
			holder = new CityViewHolder();

            holder.cityName = (TextView) vi
                    .findViewById(R.id.list_cityforbank_tv_cityname);
            
            vi.setTag(holder);
		}
		else {
            holder = (CityViewHolder) vi.getTag();
        }
		
		holder.cityName.setText(cities.get(position).getCityName());

		// Even positions get one drawable and odd positions the other, so rows 0, 2 and 4 share
		// the even background.
		vi.setBackgroundResource(position % 2 == 0 ? R.drawable.even_list_click
				: R.drawable.odd_list_click);

		vi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// From a CityforBank host the tap opens Bank_Detail; from any other activity it
				// opens HelpCenter_Detail. The extra under the key cityArrayList holds only the
				// city name string.
				Intent intent = new Intent(activity, activity instanceof CityforBank ? Bank_Detail.class : HelpCenter_Detail.class);
				  intent.putExtra("cityArrayList", cities.get(position).getCityName());
				  activity.startActivity(intent);
			}
		});
		
		return vi;

	}

}
