/*
 * Builds and runs the closing-rank search. The SELECT joins colleges, branches and cutoffs, keeps
 * the rows whose chosen rank column is at or above the given rank, and narrows them with optional
 * filters for college type, college ids, search text, cities and branches. The filters are
 * appended to the query string in a fixed order, and only the search text goes in as bind
 * arguments, which must stay in step with the three ? placeholders. The rows are ordered by the
 * chosen column and then by college short name, and each row is mapped to a CollegeEntry before
 * the cursor and the database are closed.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.d2d.model.Branch;
import com.d2d.model.City2;
import com.d2d.model.CollegeEntry;

import java.util.ArrayList;

public class CutoffHelper extends SQLiteAssetHelper {
    @SuppressLint({"SdCardPath"})
    public CutoffHelper(Context context) {
        super(context, "d2d23.s3db", null, 23);
    }

    /**
     * rankColumn and sortColumn are placed into the SQL as written. The three lists must not be
     * null, but an empty list adds no clause. An empty searchText, or a collegeTypeId of "All",
     * also skips its filter.
     */
    public ArrayList<CollegeEntry> getCutoffs(long rank, String rankColumn, String collegeTypeId, String sortColumn, String searchText, ArrayList<Integer> collegeIds, ArrayList<City2> cities, ArrayList<Branch> branches) {
        String closingRankColumn = rankColumn;
        ArrayList<CollegeEntry> result = new ArrayList<>();
        String orderColumn = sortColumn.toLowerCase();
        // Sorting by "INS_Cutoff.ClosingRank" is redirected to the rank column that the filter
        // uses, so the list is ordered by the same value it was filtered on.
        if (orderColumn.equalsIgnoreCase("INS_Cutoff.ClosingRank")) {
            orderColumn = closingRankColumn;
        }
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Quotes each branch system name and joins them with commas. For example, branches "CE"
        // and "IT" give "CE","IT", which goes into the IN list at the branch clause.
        String branchNames = "";
        if (branches.size() > 0) {
            for (int i = 0; i < branches.size(); i++) {
                if (branchNames.length() == 0) {
                    branchNames = branchNames + '\"' + branches.get(i).getSystemName() + '\"';
                } else {
                    branchNames = branchNames + ",\"" + branches.get(i).getSystemName() + '\"';
                }
            }
        }
        // With rank 1500 this yields "<rankColumn> >= 1500", which keeps only cutoffs whose
        // closing rank is at or beyond the user's rank.
        StringBuilder rankCondition = new StringBuilder();
        rankCondition.append(closingRankColumn);
        rankCondition.append(" >= ");
        rankCondition.append(rank);
        // The CASE shows a closing rank of 9999999 as '--'. That row still passes the >= filter
        // for any smaller rank. When getInt later reads that text, SQLite converts it to 0.
        String query = "SELECT INS_Cutoff.CutoffID as _id, INS_College.CollegeID, INS_College.CollegeShortName, INS_Branch.BranchShortName, INS_College.CollegeUrlName, INS_Branch.BranchProperName, CASE WHEN " + closingRankColumn + " = 9999999 then '--' ELSE " + closingRankColumn + " END as ClosingRank FROM INS_College, INS_Branch, INS_Cutoff where INS_College.CollegeID = INS_Cutoff.CollegeID  and INS_Cutoff.BranchID = INS_Branch.BranchID AND " + rankCondition.toString();
        // The "All" comparison ignores case. Any other value is added unquoted, so it must be a
        // numeric type id.
        if (!collegeTypeId.equalsIgnoreCase("All")) {
            query = query + " and INS_College.CollegeTypeID=" + collegeTypeId;
        }
        // Builds the quoted, comma-joined list of city names in the same way as the branch names.
        String cityNames = "";
        if (cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (cityNames.length() == 0) {
                    cityNames = cityNames + '\"' + cities.get(i).getName() + '\"';
                } else {
                    cityNames = cityNames + ",\"" + cities.get(i).getName() + '\"';
                }
            }
        }
        if (collegeIds.size() > 0) {
            StringBuilder collegeIdClause = new StringBuilder();
            collegeIdClause.append(query);
            collegeIdClause.append(" and INS_College.CollegeID in (");
            // String.valueOf on the list gives text like "[3, 7, 12]". Removing the brackets
            // leaves "3, 7, 12", so the clause becomes IN (3, 7, 12).
            collegeIdClause.append(String.valueOf(collegeIds).replaceAll("\\[", "").replaceAll("]", ""));
            collegeIdClause.append(")");
            query = collegeIdClause.toString();
        }
        // the search text is passed as bind arguments
        ArrayList<String> queryArgs = new ArrayList<>();
        if (searchText.length() > 0) {
            StringBuilder searchClause = new StringBuilder();
            searchClause.append(query);
            searchClause.append(" and (");
            searchClause.append("INS_College.CollegeShortName");
            searchClause.append(" like ? or ");
            searchClause.append("INS_College.CollegeUrlName");
            searchClause.append(" like ? or ");
            searchClause.append("INS_Branch.BranchProperName");
            searchClause.append(" like ? ) ");
            query = searchClause.toString();
            // The order of these adds must match the order of the placeholders. For "mech", the
            // short name and URL name match "%mech%" anywhere, while the branch proper name
            // matches "mech%" and so must start with the text.
            queryArgs.add("%" + searchText + "%");
            queryArgs.add("%" + searchText + "%");
            queryArgs.add(searchText + "%");
        }
        // Cities are matched by name through a subquery on LOC_City, which maps each name to its
        // CityID.
        if (cityNames.length() > 0) {
            StringBuilder cityClause = new StringBuilder();
            cityClause.append(query);
            cityClause.append(" and INS_College.CityID in (");
            cityClause.append("select CityID from LOC_City where CityName in (");
            cityClause.append(cityNames);
            cityClause.append("))");
            query = cityClause.toString();
        }
        // Branches are matched by BranchSystemName through a subquery that returns their
        // BranchIDs.
        if (branchNames.length() > 0) {
            StringBuilder branchClause = new StringBuilder();
            branchClause.append(query);
            branchClause.append(" and INS_Branch.BranchID in (");
            branchClause.append("select BranchID from INS_Branch where BranchSystemName in (");
            branchClause.append(branchNames);
            branchClause.append("))");
            query = branchClause.toString();
        }
        StringBuilder orderBuilder = new StringBuilder();
        orderBuilder.append(query);
        orderBuilder.append(" order by ");
        if (orderColumn.equalsIgnoreCase("INS_Cutoff.ClosingRank")) {
            orderColumn = closingRankColumn;
        }
        // College short name is added as a second sort key, so rows with equal values in the
        // chosen column are listed alphabetically.
        orderBuilder.append(orderColumn);
        orderBuilder.append(",");
        orderBuilder.append("INS_College.CollegeShortName");
        String orderedQuery = orderBuilder.toString();
        Log.d("query:::CUTOFF:::", orderedQuery);
        Cursor cursor = readableDatabase.rawQuery(orderedQuery, queryArgs.toArray(new String[0]));
        // The loop below is driven by getCount, so with zero rows its body never runs and an empty
        // list is returned.
        cursor.moveToFirst();
        Log.d("query:::CUTOFF1:::", "" + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            CollegeEntry collegeEntry = new CollegeEntry();
            collegeEntry.setBranchShortName(cursor.getString(cursor.getColumnIndex("BranchShortName")));
            collegeEntry.setBranchProperName(cursor.getString(cursor.getColumnIndex("BranchProperName")));
            collegeEntry.setCollegeShortName(cursor.getString(cursor.getColumnIndex("CollegeShortName")));
            collegeEntry.setCollegeUrlName(cursor.getString(cursor.getColumnIndex("CollegeUrlName")));
            collegeEntry.setClosingRank(cursor.getInt(cursor.getColumnIndex("ClosingRank")));
            collegeEntry.setCollegeId(cursor.getInt(cursor.getColumnIndex("CollegeID")));
            // "_id" is the alias given to INS_Cutoff.CutoffID in the SELECT.
            collegeEntry.setCutoffId(cursor.getInt(cursor.getColumnIndex("_id")));
            result.add(collegeEntry);
            cursor.moveToNext();
        }
        cursor.close();
        readableDatabase.close();
        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
