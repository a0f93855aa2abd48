/*
 * Replaces the data in the shared asset database: it empties eighteen tables by name and then runs
 * each supplied SQL statement, in list order, on the same writable connection. The steps run one
 * by one with no explicit transaction around them, so a statement that throws leaves the tables
 * emptied and only partly refilled, and the database is not closed on that path.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseRefresher extends SQLiteAssetHelper {
    @SuppressLint({"SdCardPath"})
    public DatabaseRefresher(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @SuppressLint({"NewApi"})
    public void replaceAllData(ArrayList<String> statements) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // A delete with a null where clause removes every row. The tables are cleared first, so
        // the statements that follow start from empty tables.
        writableDatabase.delete("BankBranch", null, null);
        writableDatabase.delete("HelpCenter", null, null);
        writableDatabase.delete("INS_Branch", null, null);
        writableDatabase.delete("INS_College", null, null);
        writableDatabase.delete("INS_Cutoff", null, null);
        writableDatabase.delete("INS_Intake", null, null);
        writableDatabase.delete("LOC_City", null, null);
        writableDatabase.delete("LOC_District", null, null);
        writableDatabase.delete("LOC_State", null, null);
        writableDatabase.delete("MST_AppTitle", null, null);
        writableDatabase.delete("MST_CollegeType", null, null);
        writableDatabase.delete("MST_Degree", null, null);
        writableDatabase.delete("MST_Disclaimer", null, null);
        writableDatabase.delete("MST_Round", null, null);
        writableDatabase.delete("MST_University", null, null);
        writableDatabase.delete("MST_Website", null, null);
        writableDatabase.delete("MST_Zone", null, null);
        writableDatabase.delete("Scholarship", null, null);
        for (int i = 0; i < statements.size(); i++) {
            // Each statement runs separately through execSQL, which takes one statement that
            // returns no data.
            writableDatabase.execSQL(statements.get(i).toString());
        }
        writableDatabase.close();
    }
}
