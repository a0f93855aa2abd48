/*
 * Reads the degree branches from the bundled SQLite database into Branch objects, each marked as
 * selected.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.Branch;

import java.util.ArrayList;

public class BranchDatabase extends SQLiteAssetHelper {

    public BranchDatabase(Context context) {
        // Every data class here opens the same asset database file at version 23;
        // SQLiteAssetHelper copies it from the app's assets on first open.
        super(context, "d2d23.s3db", null, 23);
    }

    @SuppressLint("NewApi")
    public ArrayList<Branch> getDegreeBranches() {
        ArrayList<Branch> branches = new ArrayList<>();

        SQLiteDatabase database = getReadableDatabase();
        // DISTINCT covers Sequence together with the name, so a name stored under two sequences
        // comes back twice. Rows are ordered by Sequence, then by name.
        String query = "select  DISTINCT Sequence, BranchSystemName  from  INS_Branch  WHERE  IsDegreeBranch = 1  order by  Sequence, BranchSystemName";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Branch branch = new Branch();
                branch.setBranchName(cursor.getString(cursor.getColumnIndex("BranchSystemName")));
                branch.setSelected(true);
                branches.add(branch);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return branches;
    }

    /**
     * Left empty, so a version change runs no migration from this class.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
