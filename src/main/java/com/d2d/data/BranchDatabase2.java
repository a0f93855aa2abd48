/*
 * Builds the list of degree branches, each with an HTML-formatted seat and college count.
 * getBranches joins INS_Intake to INS_Branch and keeps only rows with IsDegreeBranch = 1. It
 * groups by branch so each branch appears once, ordered by Sequence and then by name, ignoring
 * case.
 */
package com.d2d.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.Branch2;

import java.util.ArrayList;

public class BranchDatabase2 extends SQLiteAssetHelper {

    public BranchDatabase2(Context context) {
        super(context, "d2d23.s3db", null, 23);
        new ArrayList<>();
    }

    public ArrayList<Branch2> getBranches() {
        ArrayList<Branch2> branches = new ArrayList<Branch2>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Total_College is a bold-tagged string built in SQL. For example, a branch with intakes
        // of 60 and 120 at two colleges gives "<B>180</B> Seats in <B>2</B> Colleges".
        String sql = "select INS_Intake.BranchID, "
                + "'<B>'||sum(INS_Intake.Intake)||'</B> Seats in <B>'||count(distinct INS_Intake.CollegeID)||'</B> Colleges' as Total_College, "
                + "INS_Branch.BranchName, "
                + "INS_Branch.BranchShortName, "
                + "INS_Branch.BranchProperName "
                + "from  "
                + "INS_Intake, INS_Branch  "
                + "where  INS_Intake.BranchID=INS_Branch.BranchID  "
                + "AND IsDegreeBranch = 1  "
                + "group by  INS_Intake.BranchID  "
                + "order by  INS_Branch.Sequence, INS_Branch.BranchName COLLATE NOCASE";

        Cursor c = db.rawQuery(sql, null);

        if (c.moveToFirst()) {

            do {
                Branch2 branch1 = new Branch2();

                branch1.setBranchId(c.getInt(c.getColumnIndex("BranchID")));
                branch1.setName(c.getString(c.getColumnIndex("BranchName")));
                branch1.setShortName(c.getString(c.getColumnIndex("BranchShortName")));
                branch1.setProperName(c.getString(c.getColumnIndex("BranchProperName")));
                branch1.setTotalColleges(c.getString(c.getColumnIndex("Total_College")));
                branches.add(branch1);
            } while (c.moveToNext());
        }
        // The cursor and the database are closed before returning, so the list holds plain values
        // and no open handle.
        c.close();
        db.close();
        return branches;
    }

}
