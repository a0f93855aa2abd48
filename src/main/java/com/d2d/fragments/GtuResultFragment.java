/*
 * Shows exam results for the college in College_Detail.collegeId. The banner text is the college's
 * "GTUResultRank" field from CollegeDatabase2. A GtuResultDatabase cursor then supplies one
 * list_gturesult row per record, filled from the ExamName, TotalStudents, PassPCT and RankInGTU
 * columns. When the cursor has no rows, the heading and message layouts are hidden, a no-data text
 * is shown instead, and the banner text becomes "Data not Available".
 */
package com.d2d.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.d2d.R;
import com.d2d.data.CollegeDatabase2;
import com.d2d.data.GtuResultDatabase;
import com.d2d.design.College_Detail;

public class GtuResultFragment extends Fragment {
    LinearLayout gtuList;
    TextView warningMsg;
    GtuResultDatabase gtuDao;
    LinearLayout messageLayout,headingLayout;
    TextView noDataMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_gturesult,container,false);

        warningMsg=(TextView)v.findViewById(R.id.gturesult_tv_warning_msg);
        headingLayout=(LinearLayout)v.findViewById(R.id.gturesult_ll_headingai);
        messageLayout=(LinearLayout)v.findViewById(R.id.gturesult_ll_msg);
        noDataMessage=(TextView)v.findViewById(R.id.nodataMessage);

        CollegeDatabase2 college_dbdao=new CollegeDatabase2(getActivity());
        // This value is only a default, because the empty-cursor check below may overwrite it
        // before it is shown.
        String message = college_dbdao.getCollegeField(College_Detail.collegeId, "GTUResultRank");



        gtuList=(LinearLayout)v.findViewById(R.id.gturesult_list);

        gtuDao=new GtuResultDatabase(getActivity());
        Cursor cursor_gturesult = gtuDao.getGtuResults(College_Detail.collegeId);



        // An empty result hides the column heading and message areas and shows the no-data view,
        // so the user sees text instead of an empty table.
        if (cursor_gturesult.getCount() <= 0) {
            message = "Data not Available";
            headingLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            noDataMessage.setVisibility(View.VISIBLE);
            noDataMessage.setText("Data not Available");
        }

        // The banner is set after the check, so it shows either the college field or the no-data
        // text.
        warningMsg.setText(message);


        int count = 0;
        // The cursor is read once, top to bottom, and closed after the last row.
        if (cursor_gturesult.moveToFirst()) {
            do {

                View itemview = getActivity().getLayoutInflater().inflate(R.layout.list_gturesult, null);

                TextView tv_exam = (TextView) itemview.findViewById(R.id.gturesult_tv_exam);
                TextView tv_total = (TextView) itemview.findViewById(R.id.gturesult_tv_total);
                TextView tv_passpct = (TextView) itemview.findViewById(R.id.gturesult_tv_passpct);
                TextView tv_ranking = (TextView) itemview.findViewById(R.id.gturesult_tv_rankingtu);


                // Each lookup uses the cursor's column name, so these four names must match the
                // columns returned by getGtuResults.
                tv_exam.setText(cursor_gturesult.getString(cursor_gturesult.getColumnIndex("ExamName")));
                tv_total.setText(cursor_gturesult.getString(cursor_gturesult.getColumnIndex("TotalStudents")));
                tv_passpct.setText(cursor_gturesult.getString(cursor_gturesult.getColumnIndex("PassPCT")));
                tv_ranking.setText(cursor_gturesult.getString(cursor_gturesult.getColumnIndex("RankInGTU")));


                // count follows the cursor position from 0, so the first row gets the even
                // background, the second the odd one, and so on.
                if (count % 2 == 0)
                    itemview.setBackgroundResource(R.drawable.even_list_click);
                else
                    itemview.setBackgroundResource(R.drawable.odd_list_click);
                ++count;
                gtuList.addView(itemview);

            } while (cursor_gturesult.moveToNext());
        }
        // This line is reached whether or not moveToFirst found a row, so an empty cursor is
        // closed too.
        cursor_gturesult.close();



        return v;
    }
}
