/*
 * Lists, for one branch, each college whose short name contains a search text, with its summed
 * intake, fees, address and placement, ordered by short name ignoring case.
 */
package com.d2d.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.BranchCollege;

import java.util.ArrayList;

public class IntakeDatabase extends SQLiteAssetHelper {

    public IntakeDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    /**
     * collegeName is wrapped in % for LIKE, so "tech" matches any short name containing it and an
     * empty string matches every college. SQLite's LIKE ignores ASCII case by default.
     */
    public ArrayList<BranchCollege> getIntakes(int branchID, String collegeName) {
        ArrayList<BranchCollege> collegeBranches = new ArrayList<>();

        SQLiteDatabase database = getReadableDatabase();
        // Rows are grouped per college, so intake is the sum over that college's rows for the
        // branch, while _id and the other plain columns come from one of the grouped rows. A NULL
        // or empty placement becomes '-', which CAST to int turns into 0.
        String query = "select INS_Intake.IntakeID as _id, INS_Intake.CollegeID, "
                + "sum(INS_Intake.Intake) as Intake, INS_College.Fees as Fees, INS_College.Address as Address, "
                + "CAST(CASE WHEN INS_Intake.Placement is null OR length(INS_Intake.Placement) = 0 then '-' ELSE INS_Intake.Placement END AS int) as Placement, INS_College.CollegeShortName from INS_Intake, INS_College where "
                + "INS_Intake.CollegeID=INS_College.CollegeID and INS_College.CollegeShortName like ? "
                + "and INS_Intake.BranchID=" + branchID + " "
                + "group by INS_Intake.CollegeID, INS_College.CollegeShortName "
                + "order by INS_College.CollegeShortName COLLATE NOCASE";

        Cursor cursor = database.rawQuery(query, new String[]{"%" + collegeName + "%"});
        cursor.moveToFirst();

        // The loop runs by row count rather than by moveToNext's result; with zero rows it never
        // runs, so the unchecked moveToFirst above has no effect.
        for (int i = 0; i < cursor.getCount(); i++) {
            BranchCollege branchCollege = new BranchCollege();
            branchCollege.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            branchCollege.setCollegeId(cursor.getInt(cursor.getColumnIndex("CollegeID")));
            branchCollege.setIntake(cursor.getInt(cursor.getColumnIndex("Intake")));
            branchCollege.setIntake(cursor.getInt(cursor.getColumnIndex("Intake")));

            branchCollege.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
            branchCollege.setCollegeShortName(cursor.getString(cursor.getColumnIndex("CollegeShortName")));
            branchCollege.setFees(cursor.getString(cursor.getColumnIndex("Fees")));
            branchCollege.setPlacement(cursor.getInt(cursor.getColumnIndex("Placement")));

            collegeBranches.add(branchCollege);
            cursor.moveToNext();
        }

        cursor.close();
        database.close();
        return collegeBranches;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
