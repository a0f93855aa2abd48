/*
 * Loads one university's name, contact details and type from MST_University into a University
 * object.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.University;

public class UniversityDatabase extends SQLiteAssetHelper {

    /**
     * getUniversity fills and returns this one instance, and its fields change only when a row is
     * found.
     */
    University university = new University();

    @SuppressLint("SdCardPath")
    public UniversityDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    @SuppressLint("NewApi")
    public University getUniversity(int universityId, int cityId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // universityId is inlined as a number into the WHERE clause, and only the first matching
        // row is read.
        String sql = "select UniversityID,UniversityName,UniversityShortName,Address,Website,Email,Phone,UniversityType from MST_University where UniversityID=" + universityId;
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            // Each value is prefixed with "", so a NULL column becomes the text "null" instead of
            // a null field. The ID, parsed from that text, must be a plain integer.
            university.setName("" + c.getString(c.getColumnIndex("UniversityName")));
            university.setShortName("" + c.getString(c.getColumnIndex("UniversityShortName")));
            university.setUniversityId(Integer.parseInt("" + c.getString(c.getColumnIndex("UniversityID"))));
            university.setAddress("" + c.getString(c.getColumnIndex("Address")));
            university.setPhone("" + c.getString(c.getColumnIndex("Phone")));
            university.setWebsite("" + c.getString(c.getColumnIndex("Website")));
            university.setEmail("" + c.getString(c.getColumnIndex("Email")));
            university.setType("" + c.getString(c.getColumnIndex("UniversityType")));
        }
        c.close();
        db.close();
        return university;
    }

}
