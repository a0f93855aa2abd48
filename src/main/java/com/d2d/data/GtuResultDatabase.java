/*
 * Gives one college's exam results as a cursor, newest exam year first.
 */
package com.d2d.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class GtuResultDatabase extends SQLiteAssetHelper {

    public GtuResultDatabase(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * The result ID is aliased _id, the column CursorAdapter requires. The cursor and the database
     * stay open, so the caller must close the cursor after use.
     */
    public Cursor getGtuResults(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "Select gr.GTUResultID as _id, ex.ExamName as ExamName, gr.Students as TotalStudents, gr.Pass as Pass, gr.PassPCT as PassPCT, gr.RankInGTU as RankInGTU, ex.Year as Year  " +
                "from  MST_GTUResult gr inner join MST_Exam ex on gr.ExamID=ex.ExamID  " +
                "where  gr.CollegeID=" + id +
                " order by  ex.Year DESC";

        return db.rawQuery(sql, null);
    }
}
