/*
 * Builds the cutoff table for the college in the static College_Detail.collegeId. It first sets a
 * warning banner from the app title named "All Closing", then asks CutoffDatabase for that
 * college's ClosingItem list. It inflates one list_closing row per item and appends the rows to a
 * LinearLayout in the order the list gives. Cells holding "-" or "Vac." are drawn in dark gray,
 * and rows alternate between two backgrounds.
 */
package com.d2d.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.d2d.R;
import com.d2d.data.AppTitleDatabase;
import com.d2d.data.CutoffDatabase;
import com.d2d.design.College_Detail;
import com.d2d.model.AppTitle;
import com.d2d.model.ClosingItem;

import java.util.ArrayList;

/**
 * All rows are built once, inside onCreateView, so the table shows the database contents as they
 * were when the view was created.
 */
public class CutoffFragment extends Fragment{
    LinearLayout closingList;
    TextView warningMsg;
    /**
     * Kept as a field after onCreateView, though only that method reads it.
     */
    CutoffDatabase closingDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_cutoff,container,false);
        warningMsg=(TextView)v.findViewById(R.id.allclosing_tv_warning_msg);



        ArrayList<AppTitle> appTitles=new ArrayList<AppTitle>();
        AppTitleDatabase appTitleDao=new AppTitleDatabase(getActivity());


        // The empty list made above is replaced by whatever getAppTitles returns.
        appTitles=appTitleDao.getAppTitles();

        // The loop does not stop at a match, so if several titles equal "All Closing" the last
        // one's message is shown; with none, the layout's own text stays.
        for(int i=0;i<appTitles.size();i++){

            if (appTitles.get(i).getTitle().equalsIgnoreCase("All Closing")) {
                // Concatenating with "" turns a null message into the text "null" rather than
                // failing.
                warningMsg.setText(""+appTitles.get(i).getMessage());
            }

        }


        closingList=(LinearLayout)v.findViewById(R.id.closing_list);

        closingDao=new CutoffDatabase(getActivity());
        // The same static college id picks the rows.
        ArrayList<ClosingItem> closingItems = closingDao.getCutoffs(College_Detail.collegeId);

        for (int i = 0; i < closingItems.size(); i++) {

            // Each row is a fresh view, so the colors set below never carry over from an earlier
            // row.
            View itemview = getActivity().getLayoutInflater().inflate(R.layout.list_closing, null);

            TextView tv_branchname = (TextView) itemview.findViewById(R.id.closing_tv_branchname);
            TextView tv_tfw = (TextView) itemview.findViewById(R.id.closing_tv_tfw_value);
            TextView tv_open = (TextView) itemview.findViewById(R.id.closing_tv_open_value);
            TextView tv_sebc = (TextView) itemview.findViewById(R.id.closing_tv_sebc_value);
            TextView tv_sc = (TextView) itemview.findViewById(R.id.closing_tv_sc_value);
            TextView tv_st = (TextView) itemview.findViewById(R.id.closing_tv_st_value);
            TextView tv_ews = (TextView) itemview.findViewById(R.id.closing_tv_ews_value);

        // The TFW cell is grayed when its text is "-", while the other five cells are grayed on
        // "Vac.", all compared ignoring case.
        if(closingItems.get(i).getTfw().equalsIgnoreCase("-"))   tv_tfw.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
         if(closingItems.get(i).getOpen().equalsIgnoreCase("Vac."))   tv_open.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        if(closingItems.get(i).getSebc().equalsIgnoreCase("Vac."))   tv_sebc.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        if(closingItems.get(i).getSc().equalsIgnoreCase("Vac."))   tv_sc.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        if(closingItems.get(i).getSt().equalsIgnoreCase("Vac."))   tv_st.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        if(closingItems.get(i).getEws().equalsIgnoreCase("Vac."))   tv_ews.setTextColor(getActivity().getResources().getColor(R.color.darkGray));


            tv_branchname.setText(closingItems.get(i).getBranchName());
            tv_tfw.setText(closingItems.get(i).getTfw());
            tv_open.setText(closingItems.get(i).getOpen());
            tv_sebc.setText(closingItems.get(i).getSebc());
            tv_sc.setText(closingItems.get(i).getSc());
            tv_st.setText(closingItems.get(i).getSt());
            tv_ews.setText(closingItems.get(i).getEws());

            // The index picks the background, so items 0, 2, 4 get even_list_click and 1, 3, 5 get
            // odd_list_click.
            if(i%2==0)itemview.setBackgroundResource(R.drawable.even_list_click);
            else  itemview.setBackgroundResource(R.drawable.odd_list_click);

            closingList.addView(itemview);
        }
        
        
        
        
        

        return v;
    }


}
