/*
 * Reads every row of MST_AppTitle from the bundled asset database into AppTitle objects. The
 * constructor opens the shared file at version 23 through SQLiteAssetHelper, and the empty
 * onUpgrade leaves an existing copy as it is. getAppTitles opens a readable handle, walks the
 * cursor, then closes the cursor and the database before returning.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.AppTitle;

import java.util.ArrayList;

public class AppTitleDatabase extends SQLiteAssetHelper {

    @SuppressLint("SdCardPath")
    public AppTitleDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    public ArrayList<AppTitle> getAppTitles() {
        ArrayList<AppTitle> appTitles = new ArrayList<AppTitle>();

        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "select * from MST_AppTitle";
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                AppTitle appTitle = new AppTitle();
                appTitle.setAppTitleId(c.getInt(c.getColumnIndex("AppTitleID")));
                appTitle.setAppName(c.getString(c.getColumnIndex("AppName")).toString());
                appTitle.setScreenName(c.getString(c.getColumnIndex("ScreenName")).toString());
                appTitle.setTitle(c.getString(c.getColumnIndex("Title")).toString());
                appTitle.setSubTitle(c.getString(c.getColumnIndex("SubTitle")).toString());
                // Concatenating with "" turns a NULL Remarks value into the four-character text
                // "null" instead of leaving the field null.
                appTitle.setRemarks("" + c.getString(c.getColumnIndex("Remarks")));
                appTitles.add(appTitle);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return appTitles;
    }
}
