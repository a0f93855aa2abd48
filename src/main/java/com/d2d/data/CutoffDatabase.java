/*
 * Builds one ClosingItem per branch of a given college, holding the closing rank of each category
 * as display text. The SQL turns raw ranks into labels and joins in the branch short names.
 */
package com.d2d.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.ClosingItem;

import java.util.ArrayList;

public class CutoffDatabase extends SQLiteAssetHelper {

    public CutoffDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    /**
     * Rows sort by the raw OPENClosing value before any label is applied, so numeric ranks 450,
     * 1200 and 99999 list the vacant branch last, as 'Vac.'.
     */
    public ArrayList<ClosingItem> getCutoffs(int collegeID) {
        ArrayList<ClosingItem> closingItems = new ArrayList<>();

        SQLiteDatabase database = getReadableDatabase();

        // In each category, 99999 shows as 'Vac.', and 0 or an empty value shows as '-'; any other
        // value passes through. EBC checks for NULL instead of 0, so an EBC value of 0 is shown as
        // 0.
        String query = "select INS_Cutoff.CutoffID as _id," +
                "INS_Branch.BranchShortName as Branch," +
                "CASE WHEN INS_Cutoff.OPENClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.OPENClosing = 0 then '-' " +
                "WHEN LENGTH(INS_Cutoff.OPENClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.OPENClosing END as OpenRank," +
                "CASE WHEN INS_Cutoff.SEBCClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.SEBCClosing = 0 then '-' " +
                "WHEN LENGTH(INS_Cutoff.SEBCClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.SEBCClosing END as SebcRank," +
                "CASE WHEN INS_Cutoff.SCClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.SCClosing = 0 then '-' " +
                "WHEN LENGTH(INS_Cutoff.SCClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.SCClosing END as SCRank, " +
                "CASE WHEN INS_Cutoff.EBCClosing = 99999 THEN 'Vac.' " +
                "WHEN INS_Cutoff.EBCClosing is null then '-' " +
                "WHEN LENGTH(INS_Cutoff.EBCClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.EBCClosing END as EbcRank," +
                "CASE WHEN INS_Cutoff.TFWSClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.TFWSClosing = 0 then '-' " +
                "WHEN LENGTH(INS_Cutoff.TFWSClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.TFWSClosing END as TFWSRank," +
                "CASE WHEN INS_Cutoff.STClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.STClosing = 0 then '-' " +
                "WHEN LENGTH(INS_Cutoff.STClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.STClosing END as STRank " +
                "from INS_Cutoff,INS_Branch where INS_Cutoff.BranchID=INS_Branch.BranchID " +
                "and INS_Cutoff.CollegeID=" + collegeID + " order by INS_Cutoff.OPENClosing, INS_Branch.BranchShortName";

        // Logs the full SQL text, including the college id, on every call.
        Log.d("query::CLOSING::", "" + query);
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ClosingItem closingItem = new ClosingItem();
                closingItem.setBranch(cursor.getString(cursor.getColumnIndex("Branch")));

                // For these columns a NULL falls through every CASE branch and stays NULL, so the
                // "" prefix shows it as "null". EbcRank has no prefix, and its CASE maps NULL to
                // '-'.
                closingItem.setOpenRank("" + cursor.getString(cursor.getColumnIndex("OpenRank")));
                closingItem.setSebcRank("" + cursor.getString(cursor.getColumnIndex("SebcRank")));
                closingItem.setScRank("" + cursor.getString(cursor.getColumnIndex("SCRank")));
                closingItem.setStRank("" + cursor.getString(cursor.getColumnIndex("STRank")));
                closingItem.setTfwsRank("" + cursor.getString(cursor.getColumnIndex("TFWSRank")));
                closingItem.setEbcRank(cursor.getString(cursor.getColumnIndex("EbcRank")));

                closingItems.add(closingItem);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return closingItems;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
