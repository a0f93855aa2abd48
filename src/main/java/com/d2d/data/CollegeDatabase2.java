/*
 * Reads college data from the bundled database. getCollegesByIds fills a CollegeResult with one
 * College per listed ID, cleans the fee text into a number and tracks the longest placement
 * message. getCollegeField and getPlacementUpdateDate each return one column of one college as
 * text. getCollegeDetail joins the college, type and university tables into a fresh College. Every
 * method opens a readable handle and closes the cursor and the database before returning.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.college.College;
import com.d2d.model.college.CollegeResult;
import com.d2d.util.NetworkUtil;

import java.util.ArrayList;

public class CollegeDatabase2 extends SQLiteAssetHelper {

    /**
     * Each getCollegeDetail call starts a new College, so no call returns or changes the object an
     * earlier call returned; with no matching row its fields stay empty.
     */
    College collegeDetail = new College();

    @SuppressLint("SdCardPath")
    public CollegeDatabase2(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    @SuppressWarnings("deprecation")
    public CollegeResult getCollegesByIds(String collegeIds) {
        CollegeResult result = new CollegeResult();

        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "Select CollegeID, CollegeMicroName, Intake, Fees, CAST(replace(replace(Fees, \',\', \'\'),\'*\',\'\') AS int) as CollegeFeesInInt, GTUResultRank, PlacementMsg, PlacementCount from INS_College where CollegeID in (" + collegeIds + ") order by CollegeMicroName COLLATE NOCASE";
        ArrayList<College> colleges = new ArrayList<College>();
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                College college = new College();
                college.setCollegeId(c.getInt(c.getColumnIndex("CollegeID")));
                college.setCollegeName(c.getString(c.getColumnIndex("CollegeMicroName")));
                college.setIntake(c.getInt(c.getColumnIndex("Intake")));
                // Prefixing "" turns a NULL fee into "null". Commas and asterisks are stripped
                // only from non-empty text that is not "null", so "1,20,000*" becomes "120000".
                String f = "" + c.getString(c.getColumnIndex("Fees"));

                if(f.length() > 0 && !f.equalsIgnoreCase("null")){
                    f = f.replace(",", "").replace("*", "");
                }

                college.setFees(f);
                // The numeric fee is set only when the cleaned text is non-blank, is not "null"
                // and NetworkUtil.parseFees gives a positive value; otherwise it is 0.
                if(f.trim().length() > 0 && !f.equalsIgnoreCase("null") && NetworkUtil.parseFees(f) > 0){
                    college.setFeesInt(NetworkUtil.parseFees(f));
                }else{
                    college.setFeesInt(0);
                }

                // A rank of 0 is stored as 999, so an unranked college comes after ranked ones in
                // ascending rank order.
                college.setGtuRank(c.getInt(c.getColumnIndex("GTUResultRank")) == 0 ? 999 : c.getInt(c.getColumnIndex("GTUResultRank")));
                college.setPlacementMsg(c.getString(c.getColumnIndex("PlacementMsg")));
                // Keeps the longest placement message length across all rows; messages of 12 and
                // 30 characters leave 30. PlacementMsg must be non-null here.
                if(college.getPlacementMsg().length() > result.getMaxPlacementLength()){
                    result.setMaxPlacementLength(college.getPlacementMsg().length());
                }
                college.setPlacementCount(c.getInt(c.getColumnIndex("PlacementCount")));
                colleges.add(college);
            } while (c.moveToNext());
        }
        c.close();
        result.setColleges(colleges);

        db.close();

        return result;
    }

    /**
     * selectedField is inserted as SQL text, so it must be a column name or expression of
     * INS_College. The value is aliased msg and returned as text: "" when no college matches,
     * "null" when the value is NULL.
     */
    public String getCollegeField(int collegeId, String selectedField) {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "select " + selectedField + " as msg from INS_College where INS_College.CollegeID=" + collegeId;

        Cursor c = db.rawQuery(sql, null);
        String result = "";
        if (c.moveToFirst()) {
            result = result + c.getString(c.getColumnIndex("msg"));
        }
        c.close();

        db.close();
        return result;
    }

    /**
     * Returns PlacementUpdateDate as text for one college: "" when no row matches, "null" when the
     * column is NULL.
     */
    public String getPlacementUpdateDate(int collegeId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "select PlacementUpdateDate as msg from INS_College where INS_College.CollegeID=" + collegeId;

        Cursor c = db.rawQuery(sql, null);
        String result = "";
        if (c.moveToFirst()) {
            result = result + c.getString(c.getColumnIndex("msg"));
        }
        c.close();

        db.close();

        return result;
    }

    @SuppressLint("NewApi")
    public College getCollegeDetail(int collegeId, int cityId) {
        collegeDetail = new College();
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d(collegeId + "", "Kiran");
        // Inner joins drop a college whose type or university has no matching row, leaving the
        // new object empty.
        String sql = "select INS_College.CollegeID,INS_College.UniversityID,INS_College.CollegeName,INS_College.CollegeShortName,INS_College.Address,INS_College.Phone,INS_College.Website,INS_College.Email,INS_College.Fees,MST_CollegeType.CollegeTypeName,INS_College.Hostel,MST_University.UniversityShortName from INS_College,MST_CollegeType,MST_University where INS_College.CollegeTypeID=MST_CollegeType.CollegeTypeID and INS_College.UniversityID=MST_University.UniversityID and INS_College.CollegeID=" + collegeId;
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            collegeDetail.setShortName(c.getString(c.getColumnIndex("INS_College.CollegeShortName")).toString());
            collegeDetail.setName(c.getString(c.getColumnIndex("INS_College.CollegeName")).toString());
            // The IDs are read as text and parsed with Integer.parseInt, so they must be stored as
            // plain integers.
            collegeDetail.setCollegeId(Integer.parseInt(c.getString(c.getColumnIndex("INS_College.CollegeID")).toString()));
            collegeDetail.setUniversityId(Integer.parseInt(c.getString(c.getColumnIndex("INS_College.UniversityID")).toString()));
            collegeDetail.setAddress(c.getString(c.getColumnIndex("INS_College.Address")).toString());
            collegeDetail.setPhone(c.getString(c.getColumnIndex("INS_College.Phone")).toString());

            // A website that is empty or NULL (which "" + null makes "null") is stored as "-". The
            // other columns use toString() and need non-null values.
            String w = "" + c.getString(c.getColumnIndex("INS_College.Website"));
            if (w.length() == 0 || w.equalsIgnoreCase("null")) {
                collegeDetail.setWebsite("-");
            } else {
                collegeDetail.setWebsite(w);
            }
            collegeDetail.setEmail(c.getString(c.getColumnIndex("INS_College.Email")).toString());
            collegeDetail.setFeesText(c.getString(c.getColumnIndex("INS_College.Fees")).toString());
            collegeDetail.setCollegeType(c.getString(c.getColumnIndex("MST_CollegeType.CollegeTypeName")).toString());
            collegeDetail.setHostel(c.getString(c.getColumnIndex("INS_College.Hostel")).toString());
            collegeDetail.setUniversityShortName(c.getString(c.getColumnIndex("MST_University.UniversityShortName")).toString());

        }
        c.close();
        db.close();
        return collegeDetail;
    }
}
