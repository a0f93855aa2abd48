/*
 * Reads the bank branches of one city from the bundled SQLite asset database "d2d23.s3db" (version
 * 23) and turns each row into a BankBranch. Each call opens the readable database, runs one query
 * with the city as a bind argument and sorted by branch name, copies the rows, and then closes
 * both the cursor and the database, so nothing stays open between calls.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.BankBranch;

import java.util.ArrayList;

public class BankBranchHelper extends SQLiteAssetHelper {
    public BankBranchHelper(Context context) {
        // Every helper in this package passes the same file name and version, so they all open the
        // same asset database.
        super(context, "d2d23.s3db", null, 23);
    }

    @SuppressLint({"NewApi"})
    public ArrayList<BankBranch> getBankBranches(String city) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<BankBranch> bankBranches = new ArrayList<>();
        // String.valueOf turns a null city into the text "null", so a null argument matches only
        // rows whose city is literally "null".
        Cursor cursor = readableDatabase.rawQuery("select * from BankBranch where city= ? order by BankBranchName", new String[]{String.valueOf(city)});
        if (cursor.moveToFirst()) {
            do {
                BankBranch bankBranch = new BankBranch();
                bankBranch.setName(cursor.getString(cursor.getColumnIndex("BankBranchName")));
                bankBranch.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                StringBuilder phoneText = new StringBuilder();
                phoneText.append("");
                // Appending to a StringBuilder writes a null Phone as the text "null", so the
                // model never gets a null phone; the same happens for Mobile below.
                phoneText.append(cursor.getString(cursor.getColumnIndex("Phone")));
                bankBranch.setPhone(phoneText.toString());
                StringBuilder mobileText = new StringBuilder();
                mobileText.append("");
                mobileText.append(cursor.getString(cursor.getColumnIndex("Mobile")));
                bankBranch.setMobile(mobileText.toString());
                bankBranches.add(bankBranch);
            } while (cursor.moveToNext());
        }
        // When there are no rows, moveToFirst returns false, the loop is skipped and an empty list
        // is returned.
        cursor.close();
        readableDatabase.close();
        return bankBranches;
    }

    /**
     * This does nothing, so a version change runs no migration in this helper.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
