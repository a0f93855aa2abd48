/*
 * Loads the help centres of one city from the shared asset database, sorted by HelpCenterName.
 * Each row becomes a HelpCenter that holds its college id, name and address. The cursor and the
 * database are opened, read and closed within the one call.
 */
package com.d2d.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.HelpCenter;

import java.util.ArrayList;

public class HelpCenterHelper extends SQLiteAssetHelper {
    public HelpCenterHelper(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    public ArrayList<HelpCenter> getHelpCenters(String city) {
        ArrayList<HelpCenter> helpCenters = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // The city is bound as the only argument. String.valueOf turns a null city into the text
        // "null", which matches only rows with that literal value.
        Cursor cursor = readableDatabase.rawQuery("select * from HelpCenter where city= ? order by HelpCenterName", new String[]{String.valueOf(city)});
        if (cursor.moveToFirst()) {
            do {
                HelpCenter helpCenter = new HelpCenter();
                helpCenter.setCollegeId(cursor.getInt(cursor.getColumnIndex("CollegeID")));
                helpCenter.setName(cursor.getString(cursor.getColumnIndex("HelpCenterName")));
                helpCenter.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                helpCenters.add(helpCenter);
            } while (cursor.moveToNext());
        }
        // If the city has no rows, the loop is skipped and an empty list is returned.
        cursor.close();
        readableDatabase.close();
        return helpCenters;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
