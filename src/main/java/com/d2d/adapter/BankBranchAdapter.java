/*
 * List adapter that shows bank branches, one row each, from a list the caller supplies. Each row
 * shows the branch name and address and a phone line whose text and visibility depend on which
 * numbers are present. getView reuses recycled row views through a holder stored in the view tag.
 */
package com.d2d.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.model.BankBranch;

import java.util.ArrayList;

public class BankBranchAdapter extends BaseAdapter {
    /**
     * Public and not copied, so a caller that changes this list must then notify the adapter.
     */
    public ArrayList<BankBranch> banks;
    Activity activity;

    public BankBranchAdapter(Activity activity, ArrayList<BankBranch> banks) {
        this.activity = activity;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int arg0) {
        return banks.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        BankBranchHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // A new view is inflated and its three text views looked up once; a recycled view gets its
        // holder back from the tag instead.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_bankbranch, null);
            holder = new BankBranchHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.list_bankbranch_tv_branchname);
            holder.addressView = (TextView) convertView.findViewById(R.id.list_bankbranch_tv_branchaddress);
            holder.phoneView = (TextView) convertView.findViewById(R.id.list_bankbranch_tv_phone);
            convertView.setTag(holder);

        } else {
            holder = (BankBranchHolder) convertView.getTag();
        }

        holder.nameView.setText(banks.get(i).getBranchName());
        holder.addressView.setText(banks.get(i).getAddress());

        // The first half tests the phone and the second the alternate number, so the second
        // branch is reached when only the phone is usable.
        if (!String.valueOf(banks.get(i).getPhone()).equalsIgnoreCase("null")&&String.valueOf(banks.get(i).getPhone()).length()!=0 && !(banks.get(i).getAlternatePhone().equalsIgnoreCase("null"))&&banks.get(i).getAlternatePhone().length()!=0) {
            holder.phoneView.setVisibility(View.VISIBLE);
            // With both numbers usable the alternate number is appended after a comma.
            holder.phoneView.setText("Ph : " + banks.get(i).getPhone() + ", " + banks.get(i).getAlternatePhone());
        }else if (!String.valueOf(banks.get(i).getPhone()).equalsIgnoreCase("null")&&String.valueOf(banks.get(i).getPhone()).length()!=0) {
            holder.phoneView.setVisibility(View.VISIBLE);
            // Phone "123" with no usable alternate gives "Ph : 123".
            holder.phoneView.setText("Ph : " + banks.get(i).getPhone());
        }
        else if ((String.valueOf(banks.get(i).getPhone()).equalsIgnoreCase("null")||banks.get(i).getPhone().length()==0))
          holder.phoneView.setVisibility(View.GONE);
      else {holder.phoneView.setVisibility(View.VISIBLE);
            holder.phoneView.setText("Ph : "+banks.get(i).getPhone()+", "+banks.get(i).getAlternatePhone());}

        // The background is set on every bind, so recycled rows look the same as new ones.
        convertView.setBackgroundResource(R.drawable.list_background_color);


        return convertView;
    }

    private class BankBranchHolder {
        TextView nameView, addressView, phoneView;
    }
}
