/*
 * Lists the universities from MST_University that have a matching city in LOC_City, sorted by
 * short name. Each one is returned as a College that holds only its proper name and id. The inner
 * join on CityID drops any university whose CityID has no row in LOC_City.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.college.College;

import java.util.ArrayList;

public class UniversityHelper extends SQLiteAssetHelper {
    @SuppressLint({"SdCardPath"})
    public UniversityHelper(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @SuppressLint({"NewApi"})
    public ArrayList<College> getUniversities() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<College> universities = new ArrayList<>();
        // Only UniversityID and UniversityProperName are selected. UniversityShortName is used for
        // sorting but is not read.
        Cursor cursor = readableDatabase.rawQuery("select UniversityID,UniversityProperName from MST_University as uni,LOC_City as CI where uni.CityID=CI.CityID order by UniversityShortName", null);
        if (cursor.moveToFirst()) {
            do {
                College college = new College();
                // Calling toString on the returned string throws a NullPointerException when
                // UniversityProperName is null.
                college.setName(cursor.getString(cursor.getColumnIndex("UniversityProperName")).toString());
                // The id is read as text and parsed, so a value that is not numeric throws
                // NumberFormatException.
                college.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("UniversityID")).toString()));
                universities.add(college);
            } while (cursor.moveToNext());
        }
        cursor.close();
        readableDatabase.close();
        return universities;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
