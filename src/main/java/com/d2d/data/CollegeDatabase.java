/*
 * Loads every college joined with its city name from the bundled database, sorted by short name
 * ignoring case. Each row becomes a College holding the fee text, a parsed fee amount and a
 * placement count. The cursor and the database are closed before the list is returned.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.college.College;
import com.d2d.util.NetworkUtil;

import java.util.ArrayList;

public class CollegeDatabase extends SQLiteAssetHelper {

    /**
     * A field, not a local variable; each call starts it as a new list, so a second call returns
     * the colleges once and leaves the list an earlier call returned as it was.
     */
    ArrayList<College> colleges = new ArrayList<>();

    @SuppressLint("SdCardPath")
    public CollegeDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @SuppressLint("NewApi")
    public ArrayList<College> getColleges() {
        colleges = new ArrayList<>();

        SQLiteDatabase database = getReadableDatabase();

        // The join on CityID drops any college whose city is absent from LOC_City. A blank
        // placement becomes '-', which SQLite's CAST to int turns into 0, so an empty placement is
        // shown as "0".
        String query = "select  CollegeUrlName, CollegeShortName, COllegeID, CollegeName, CityName, Address, Fees, CAST(replace(replace(Fees, ',', ''),'*','') AS int) as CollegeFeesInInt," +
                " CAST(CASE WHEN PlacementCount is null OR length(PlacementCount) = 0 then '-' ELSE PlacementCount END AS int) as Placement, Hostel, Intake" +
                " from  INS_College as CO, LOC_City as CI" +
                "  where  CO.CityID=CI.CityID" +
                "  order by CollegeShortName COLLATE NOCASE";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                College college = new College();
                college.setCollegeUrlName(cursor.getString(cursor.getColumnIndex("CollegeUrlName")));
                college.setCollegeShortName(cursor.getString(cursor.getColumnIndex("CollegeShortName")));
                // CollegeID is read as a string and then parsed, so a non-numeric value throws
                // NumberFormatException.
                college.setCollegeId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CollegeID"))));
                college.setCollegeName(cursor.getString(cursor.getColumnIndex("CollegeName")));
                college.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                college.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
                college.setFees(cursor.getString(cursor.getColumnIndex("Fees")));
                // Prefixing "" turns a NULL column into the text "null" rather than null.
                college.setHostel("" + cursor.getString(cursor.getColumnIndex("Hostel")));
                college.setIntake("" + cursor.getString(cursor.getColumnIndex("Intake")));

                // Trace: "1,25,000*" is stored unchanged as the label, then stripped of commas and
                // asterisks to "125000" before it reaches parseFees. A NULL fee arrives as "null",
                // gets no label and ends with amount 0.
                String sFees = "" + cursor.getString(cursor.getColumnIndex("Fees"));
                if (sFees.length() > 0 && !sFees.equalsIgnoreCase("null")) {
                    college.setFeesLabel(sFees);
                    sFees = sFees.replace(",", "").replace("*", "");
                }
                // The amount is set only when parseFees returns a positive number; empty, "null"
                // or non-positive results store 0.
                if (sFees.trim().length() > 0 && !sFees.equalsIgnoreCase("null") && NetworkUtil.parseFees(sFees) > 0) {
                    college.setFeesAmount(NetworkUtil.parseFees(sFees));
                } else {
                    college.setFeesAmount(0);
                }

                college.setPlacement(String.valueOf(cursor.getInt(cursor.getColumnIndex("Placement"))));
                colleges.add(college);
            } while (cursor.moveToNext());
        }
        cursor.close();

        database.close();
        return colleges;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
