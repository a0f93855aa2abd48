/*
 * Returns disclaimer text from the MST_Disclaimer table of the bundled database.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DisclaimerDatabase extends SQLiteAssetHelper {

    @SuppressLint("SdCardPath")
    public DisclaimerDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);

    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    public String getDisclaimer() {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "select * from MST_Disclaimer";
        Cursor c = db.rawQuery(sql, null);
        String msg = "";
        // The loop overwrites msg on each row, so with several rows only the last DisclaimerText
        // is returned. An empty table returns "", and a NULL value returns "null".
        if (c.moveToFirst()) {
            do {
                msg = "" + c.getString(c.getColumnIndex("DisclaimerText"));

            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return msg;
    }

}
