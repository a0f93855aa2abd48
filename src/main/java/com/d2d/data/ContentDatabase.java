/*
 * Looks up single text values in the bundled database: an HTML snippet by its name, and a
 * scholarship name.
 */
package com.d2d.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class ContentDatabase extends SQLiteAssetHelper {

    public ContentDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    public String getHtmlValue(String name) {
        String htmlValue = "";
        SQLiteDatabase database = getReadableDatabase();
        String query = "select HTMLValue from MST_HTML where HTMLName=?";
        // The name is bound as a query parameter, and String.valueOf turns a null name into the
        // text "null". When no row matches, "" is returned.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(name)});
        if (cursor.moveToFirst()) {
            htmlValue = cursor.getString(cursor
                    .getColumnIndex("HTMLValue"));
        }
        cursor.close();
        database.close();
        return htmlValue;
    }

    public String getScholarshipName() {
        String ss = "";
        SQLiteDatabase database = this.getReadableDatabase();
        // With no WHERE or ORDER BY, only the first row SQLite happens to return is used; an empty
        // table gives "".
        String query = "select ScholarshipName from Scholarship";

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            ss = cursor.getString(cursor.getColumnIndex("ScholarshipName"));
        }
        cursor.close();
        database.close();
        return ss;
    }
}
