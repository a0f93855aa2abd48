/*
 * Shows placement details for the college in College_Detail.collegeId. A top banner renders the
 * college's "PlacementMsg" field as HTML with tappable links. A second line reads "Updated on"
 * plus the value from getPlacementUpdateDate. Either text is hidden when it is null, "null" or
 * shorter than five characters. Below them, an IntakeDatabase2 cursor fills one list_placement row
 * per branch with its name and placement value, and the heading is hidden when there are no rows.
 */
package com.d2d.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.d2d.R;
import com.d2d.data.CollegeDatabase2;
import com.d2d.data.IntakeDatabase2;
import com.d2d.design.College_Detail;

public class PlacementFragment extends Fragment {

    LinearLayout placementList,headingLayout;
    TextView warningMsg,warningMsg2;
    /**
     * Placement rows come from IntakeDatabase2, the same class the intake screen uses.
     */
    IntakeDatabase2 placementDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_placement,container,false);

        warningMsg=(TextView)v.findViewById(R.id.placement_tv_warning_msg);
        warningMsg2=(TextView)v.findViewById(R.id.placement_tv_warning_msg2);

        // LinkMovementMethod lets links inside the HTML set below be tapped. Only the first banner
        // gets it.
        warningMsg.setMovementMethod(LinkMovementMethod.getInstance());

        headingLayout=(LinearLayout)v.findViewById(R.id.placement_ll_headingai);


        CollegeDatabase2 collegedbdao=new CollegeDatabase2(getActivity());
        String message = collegedbdao.getCollegeField(College_Detail.collegeId, "PlacementMsg");

        String message2 = collegedbdao.getPlacementUpdateDate(College_Detail.collegeId);

        // The null test comes first, so equalsIgnoreCase is never called on null. A four-character
        // text like "abcd" is hidden, while "hello" is shown.
        if(message == null  ||  message.equalsIgnoreCase("null") ||  message.length() <5) {
           warningMsg.setVisibility(View.GONE);
        }
            else {
            warningMsg.setText(Html.fromHtml(message));
        }


        if(message2 == null  ||  message2.equalsIgnoreCase("null") ||  message2.length() <5) {
            warningMsg2.setVisibility(View.GONE);
        }
        else {
            // Concatenating the Spanned with a String keeps only its plain text, so "<b>x</b>"
            // displays as "Updated on x" with no bold.
            warningMsg2.setText("Updated on " + Html.fromHtml(message2));
        }


        placementList=(LinearLayout)v.findViewById(R.id.placement_list);

        placementDao=new IntakeDatabase2(getActivity());
        Cursor cursor_placement=placementDao.getPlacements(College_Detail.collegeId);



        // An empty cursor only hides the heading. No no-data text is shown here.
        if (cursor_placement.getCount() <= 0) {
            headingLayout.setVisibility(View.GONE);
        }


        int count = 0;
        if (cursor_placement.moveToFirst()) {
            do {
                View itemview = getActivity().getLayoutInflater().inflate(R.layout.list_placement, null);

                TextView tv_branchname = (TextView) itemview.findViewById(R.id.placement_tv_branch);
                TextView tv_placement = (TextView) itemview.findViewById(R.id.placement_tv_placement);

                tv_branchname.setText(cursor_placement.getString(cursor_placement.getColumnIndex("BranchProperName")));
                // Column names must match those returned by getPlacements.
                tv_placement.setText(cursor_placement.getString(cursor_placement.getColumnIndex("Placement")));


                if(count%2==0)itemview.setBackgroundResource(R.drawable.even_list_click);
                else  itemview.setBackgroundResource(R.drawable.odd_list_click);



                placementList.addView(itemview);
                // count is raised after addView here, which gives the same even/odd pattern as
                // raising it before, starting with row 0 as even.
                ++count;
            } while (cursor_placement.moveToNext());
        }
        // Closed once the loop finishes or when there were no rows.
        cursor_placement.close();
        return v;
    }
}
