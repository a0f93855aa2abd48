/*
 * Runs a SQL string supplied by the caller against the shared asset database and turns the "city"
 * column of each row into a City. The query runs exactly as given, with no bind arguments, so the
 * caller's SELECT must return a column named city.
 */
package com.d2d.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.City;

import java.util.ArrayList;

public class CityHelper extends SQLiteAssetHelper {

    public CityHelper(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    public ArrayList<City> getCities(String qry) {
        ArrayList<City> result = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        // The cursor is read by column name, so any query that lacks a "city" column gets -1 from
        // getColumnIndex.
        Cursor cursor = database.rawQuery(qry, null);
        if (cursor.moveToFirst()) {
            do {
                City city = new City();
                // Prefixing "" writes a null city as the text "null" instead of a null value.
                city.setCity("" + cursor.getString(cursor.getColumnIndex("city")));

                result.add(city);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
