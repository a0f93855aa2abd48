/*
 * Builds the intake screen for the college in College_Detail.collegeId. A banner takes the message
 * of the app title named "College Detail". Three totals come from one comma-separated summary
 * string. One list_intake row per branch follows from an IntakeDatabase2 cursor, showing branch
 * name, intake, filled and vacant counts. The rows are numbered with a running counter so that
 * their backgrounds alternate.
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
import com.d2d.data.AppTitleDatabase;
import com.d2d.data.IntakeDatabase2;
import com.d2d.design.College_Detail;
import com.d2d.model.AppTitle;

import java.util.ArrayList;

public class IntakeFragment extends Fragment {

    LinearLayout intakeList;
    TextView warningMsg;
    IntakeDatabase2 intakeDao;
    /**
     * These three views show the college-wide totals, filled from the summary string rather than
     * from the cursor.
     */
    TextView intakeTotal,vacantTotal,filledTotal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_intake,container,false);

        warningMsg=(TextView)v.findViewById(R.id.intake_tv_warning_msg);
        intakeTotal=(TextView)v.findViewById(R.id.intake_tv_intake_total);
        vacantTotal=(TextView)v.findViewById(R.id.intake_tv_vacant_total);
        filledTotal=(TextView)v.findViewById(R.id.intake_tv_filled_total);

        ArrayList<AppTitle> appTitles=new ArrayList<AppTitle>();
        AppTitleDatabase appTitleDao=new AppTitleDatabase(getActivity());


        appTitles=appTitleDao.getAppTitles();

        for(int i=0;i<appTitles.size();i++){

            // No break, so the last matching title's message wins, and a null message shows as the
            // text "null".
            if (appTitles.get(i).getTitle().equalsIgnoreCase("College Detail")) {
                warningMsg.setText(""+appTitles.get(i).getMessage());
            }

        }


        intakeList=(LinearLayout)v.findViewById(R.id.intake_list);

        intakeDao=new IntakeDatabase2(getActivity());

        String temp = intakeDao.getIntakeSummary(College_Detail.collegeId);
        // A limit of 0 drops trailing empty fields, so "120,30,90" gives three parts but "120,,"
        // gives just ["120"], and reading summary[1] would then throw. The summary must yield at
        // least three parts.
        String[] summary = temp.split(",",0);

        // A part equal to "null" leaves the layout's default text in that total view instead of
        // showing the word.
        if(!summary[0].equalsIgnoreCase("null")) intakeTotal.setText(summary[0]);
        if(!summary[1].equalsIgnoreCase("null")) vacantTotal.setText(summary[1]);
        if(!summary[2].equalsIgnoreCase("null")) filledTotal.setText(summary[2]);




        Cursor cursor_intake=intakeDao.getBranchIntakes(College_Detail.collegeId);


        int count = 0;
        if (cursor_intake.moveToFirst()) {
            do {
                View itemview = getActivity().getLayoutInflater().inflate(R.layout.list_intake, null);

                TextView tv_branchname = (TextView) itemview.findViewById(R.id.intake_tv_branchname);
                TextView tv_intake = (TextView) itemview.findViewById(R.id.intake_tv_intake);
                TextView tv_filled = (TextView) itemview.findViewById(R.id.intake_tv_filled);
                TextView tv_vacant = (TextView) itemview.findViewById(R.id.intake_tv_vacant);


                // The column names must match those returned by getBranchIntakes.
                tv_branchname.setText(cursor_intake.getString(cursor_intake.getColumnIndex("BranchProperName")));
                tv_intake.setText(cursor_intake.getString(cursor_intake.getColumnIndex("Intake")));
                tv_vacant.setText(cursor_intake.getString(cursor_intake.getColumnIndex("Vacant")));
                tv_filled.setText(cursor_intake.getString(cursor_intake.getColumnIndex("Filled")));



                String originalVac,originalFil;

                        // The values are read back from the views just set, so they equal the
                        // cursor's strings for this row.
                        originalVac=tv_vacant.getText().toString();
                        originalFil=tv_filled.getText().toString();


                // the parsed values are not used
                if(!originalVac.equalsIgnoreCase("-"))
                    Integer.parseInt(tv_vacant.getText().toString());

                // Any filled or vacant text other than "-" must be an integer string, or
                // NumberFormatException escapes onCreateView. For example, "12" passes and "-" is
                // skipped.
                if(!originalFil.equalsIgnoreCase("-"))
                    Integer.parseInt(tv_filled.getText().toString());

                if(count%2==0)itemview.setBackgroundResource(R.drawable.even_list_click);
                else  itemview.setBackgroundResource(R.drawable.odd_list_click);


                // The counter is raised after the background is chosen, so the first row (count 0)
                // is even.
                ++count;
                intakeList.addView(itemview);

            } while (cursor_intake.moveToNext());
        }
        // Closed after the loop ends, including when the cursor has no rows.
        cursor_intake.close();
        return v;
    }

}
