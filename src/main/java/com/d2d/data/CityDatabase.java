/*
 * Loads every row of LOC_City, ordered by its Sequence column, into City2 objects holding the
 * city's name and ID.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.City2;

import java.util.ArrayList;

public class CityDatabase extends SQLiteAssetHelper {

    @SuppressLint("SdCardPath")
    public CityDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    @SuppressLint("NewApi")
    public ArrayList<City2> getCities() {
        ArrayList<City2> cities = new ArrayList<City2>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from LOC_City order by Sequence";

        Cursor c = db.rawQuery(sql, null);

        if (c.moveToFirst()) {

            do {
                City2 city = new City2();

                city.setCityName(c.getString(c.getColumnIndex("CityName")));
                city.setCityId(c.getInt(c.getColumnIndex("CityID")));
                // Every returned city starts with its selected flag set to true, and the query
                // reads no stored selection.
                city.setSelected(true);
                cities.add(city);
            } while (c.moveToNext());
        }
        // The cursor and the database are closed before the list is returned, and an empty table
        // yields an empty list.
        c.close();
        db.close();

        return cities;
    }
}
