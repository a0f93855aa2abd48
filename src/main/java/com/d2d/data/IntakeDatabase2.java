/*
 * Reads seat data for one college. getBranchIntakes and getPlacements return open cursors, one row
 * per branch intake, with an _id column as CursorAdapter expects. getIntakeSummary folds the whole
 * college into one comma-separated string of total intake, vacant and filled seats. The cursor
 * methods leave the database open for the caller, while the summary method closes everything
 * itself.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class IntakeDatabase2 extends SQLiteAssetHelper {

    @SuppressLint("SdCardPath")
    public IntakeDatabase2(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    public Cursor getBranchIntakes(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "";

        // A second-shift intake gets the shift appended, so branch "Civil" with Shift 2 shows
        // "Civil-2". NULL or empty Vacant and Filled values show "-", and branches with zero
        // intake are left out.
        sql = "select INS_Intake.IntakeID as _id, "
                + "CASE WHEN INS_Intake.Shift=2 then INS_Branch.BranchProperName||'-'||INS_Intake.Shift "
                + "ELSE INS_Branch.BranchProperName "
                + "END as BranchProperName, "
                + "INS_Intake.Intake, "
                + "CASE WHEN INS_Intake.Vacant is null then \'-\' "
                + "WHEN LENGTH(INS_Intake.Vacant) = 0 then \'-\' "
                + "ELSE  INS_Intake.Vacant "
                + "END as Vacant, "
                + "CASE WHEN INS_Intake.Filled is null THEN \'-\' "
                + "WHEN LENGTH(INS_Intake.Filled)>0 THEN INS_Intake.Filled "
                + "ELSE \'-\' "
                + "END as Filled "

                + "from INS_Intake "
                + "Inner join INS_Branch on INS_Intake.BranchID=INS_Branch.BranchID  "
                + "Where INS_Intake.CollegeID="
                + id
                + " AND INS_Intake.Intake > 0 "
                + " order by INS_Branch.BranchProperName";
        Log.d("query::",sql);
        return db.rawQuery(sql, null);
    }

    public String getIntakeSummary(long id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Each total becomes "-" when its sum is NULL, empty or zero. A college with no intake
        // rows gives no row at all because of the GROUP BY.
        String sql = "select "
                + "CASE WHEN (SUM(INS_Intake.Intake) IS NULL OR length(SUM(INS_Intake.Intake))==0) THEN \'-\' "
                + "WHEN SUM(INS_Intake.Intake) = 0 THEN \'-\' "
                + "ELSE SUM(INS_Intake.Intake) END as Intake, "

                + "CASE WHEN (SUM(INS_Intake.Vacant) IS NULL OR length(SUM(INS_Intake.Vacant))==0) THEN \'-\' "
                + "WHEN SUM(INS_Intake.Vacant) = 0 THEN \'-\' "
                + "ELSE SUM(INS_Intake.Vacant) END as Vacant, "

                + "CASE WHEN (SUM(INS_Intake.Filled) IS NULL OR length(SUM(INS_Intake.Filled))==0) THEN \'-\' "
                + "WHEN SUM(INS_Intake.Filled) = 0 THEN \'-\' "
                + "ELSE SUM(INS_Intake.Filled) END as Filled  "

                + "from INS_Intake "
                + "Where INS_Intake.CollegeID=" + id
                + " group by INS_Intake.CollegeID";

        Log.d("query::::",sql);

        Cursor c = db.rawQuery(sql, null);
        String s = "";
        // With no row the result stays "". Otherwise it is three values joined by commas, so
        // intake 180, no vacancies and 150 filled give "180,-,150".
        if (c.moveToFirst()) {
            s = c.getString(c.getColumnIndex("Intake")) + ',' + c.getString(c.getColumnIndex("Vacant"));
            s += "," + c.getString(c.getColumnIndex("Filled"));
        }
        c.close();
        db.close();
        return s;
    }

    public Cursor getPlacements(long id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Only intakes with a positive Placement are listed, with the same shift suffix as
        // getBranchIntakes. The two per-year placement columns show "-" when NULL or empty.
        String sql = "select INS_Intake.IntakeID as _id, CASE WHEN INS_Intake.Shift=2 then INS_Branch.BranchProperName||'-'||INS_Intake.Shift ELSE INS_Branch.BranchProperName END as BranchProperName, INS_Intake.Intake as Intake, CASE WHEN INS_Intake.Placement is null then \'-\' ELSE  INS_Intake.Placement END as Placement, "
                + " CASE WHEN INS_Intake.Placement2016 is null then \'-\' WHEN LENGTH(INS_Intake.Placement2016) = 0 then \'-\' ELSE  INS_Intake.Placement2016 END as Placement2016, CASE WHEN INS_Intake.Placement2017 is null then \'-\' WHEN LENGTH(INS_Intake.Placement2017) = 0 then \'-\' ELSE  INS_Intake.Placement2017 END as Placement2017 "
                + " from  INS_Intake Inner join INS_Branch on INS_Intake.BranchID=INS_Branch.BranchID "
                + " Where INS_Intake.CollegeID=" + id
                + " and INS_Intake.Placement > 0 order by INS_Branch.BranchProperName";
        return db.rawQuery(sql, null);
    }
}
