/*
 * Looks up colleges for listing and filtering. getCollegeIds returns one ID per distinct college
 * name. getColleges builds its query from an optional list of city IDs and an optional type ID,
 * then maps each row to a College holding its ID, short name and URL name.
 */
package com.d2d.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.college.College;

import java.util.ArrayList;

public class CollegeListDatabase extends SQLiteAssetHelper {

    public CollegeListDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    public ArrayList<Integer> getCollegeIds() {
        ArrayList<Integer> collegeIds = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Grouping by CollegeName keeps one row per name, so colleges that share a name collapse
        // to one ID. Results are ordered by short name, ignoring case.
        String sql = "select CollegeID from INS_College group by CollegeName order by CollegeShortName COLLATE NOCASE";
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                collegeIds.add(Integer.parseInt(c.getString(c.getColumnIndex("CollegeID"))));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return collegeIds;
    }

    public ArrayList<College> getColleges(String cityIds, String selectedTypeName) {
        ArrayList<College> collegeNames = new ArrayList<College>();

        SQLiteDatabase db = this.getReadableDatabase();
        // An empty cityIds means no city filter. Otherwise it must be comma-separated IDs such as
        // "3,7" for the IN list.
        int cityIdsLength = cityIds.length();
        String sql = "select  CollegeID, CollegeShortName, CollegeUrlName  from INS_College ";
        if (cityIdsLength > 0) {
            sql = "select  CollegeID, CollegeShortName, CollegeUrlName  from INS_College  where INS_College.CityID in (" + cityIds + ")";
        }
        // The type filter joins a city filter's WHERE clause with "and", or starts its own WHERE
        // with no cities. selectedTypeName holds a type ID, pasted in as a number.
        if (!selectedTypeName.equalsIgnoreCase("All")) {
            if (sql.contains("where")) {
                if (selectedTypeName.length() > 0) {
                    sql = sql + " and INS_College.CollegeTypeID=" + selectedTypeName;
                }
            } else if (selectedTypeName.length() > 0) {
                sql = sql + " where INS_College.CollegeTypeID=" + selectedTypeName;
            }
        }

        // Grouping and ordering are appended last, after any WHERE clause. For example, city "3"
        // and type "2" give "... where INS_College.CityID in (3) and INS_College.CollegeTypeID=2
        // group by CollegeName order by ...".
        sql += " group by CollegeName  order by CollegeShortName COLLATE NOCASE";
        Log.d("query:::", sql);
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                College college = new College();
                // A NULL short name or URL name is stored as the text "null".
                college.setShortName("" + c.getString(c.getColumnIndex("CollegeShortName")));
                college.setUrlName("" + c.getString(c.getColumnIndex("CollegeUrlName")));
                college.setCollegeId(Integer.parseInt("" + c.getString(c.getColumnIndex("CollegeID"))));
                collegeNames.add(college);
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return collegeNames;
    }
}
