/*
 * Stores the app version number in a one-row table of the bundled database and reads it back.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {

    @SuppressLint("SdCardPath")
    public DatabaseHelper(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @SuppressLint("NewApi")
    public void saveAppVersion(int appVersion) {
        SQLiteDatabase database = getWritableDatabase();
        // Clearing the table before the insert leaves at most one row, always with AppVersionID 1,
        // so saving 42 and then 43 leaves only 43.
        database.delete("MST_AppVersion", null, null);
        ContentValues values = new ContentValues();
        values.put("AppVersionID", 1);
        values.put("AppVersion", appVersion);
        database.insert("MST_AppVersion", null, values);
        database.close();
    }

    public int getAppVersion() {
        int appVersion = 0;

        SQLiteDatabase database = getReadableDatabase();
        String query = "select * from MST_AppVersion";
        Cursor cursor = database.rawQuery(query, null);
        // When no row has been saved, 0 is returned; otherwise only the first row is read.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            appVersion = cursor.getInt(cursor.getColumnIndex("AppVersion"));
        }
        cursor.close();
        database.close();
        return appVersion;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
