/*
 * Lists the colleges of one university as CollegeSummary objects holding each college's ID and
 * short name, taken from INS_College.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.CollegeSummary;

import java.util.ArrayList;

public class UniversityCollegeDatabase extends SQLiteAssetHelper {

    ArrayList<CollegeSummary> colleges = new ArrayList<CollegeSummary>();

    @SuppressLint("SdCardPath")
    public UniversityCollegeDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    @SuppressLint("NewApi")
    public ArrayList<CollegeSummary> getCollegesByUniversity(int universityId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // universityId is inlined as a number. There is no ORDER BY, so rows come back in whatever
        // order SQLite returns them.
        String sql = "select CollegeID,CollegeShortName from INS_College where UniversityID=" + universityId;
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                CollegeSummary college = new CollegeSummary();
                college.setShortName(c.getString(c.getColumnIndex("CollegeShortName")).toString());
                // The ID is read as text and parsed, and toString() on the short name needs a
                // non-null value.
                college.setCollegeId(Integer.parseInt(c.getString(c.getColumnIndex("CollegeID")).toString()));
                colleges.add(college);
            } while (c.moveToNext());
        }
        // The cursor and the database are closed before the list is returned.
        c.close();
        db.close();
        return colleges;
    }

}
