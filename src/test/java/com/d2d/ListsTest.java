/*
 * Robolectric tests for the list screens: all colleges, branches with their colleges,
 * universities, help-centre and bank-branch cities with their entries, and the closing-ranks page.
 * Each test opens a screen from Home or starts it directly with one extra. It reads rows through
 * row() and column(), which settle the host first so the adapters have drawn their rows, and
 * filters through the etSearch box. Some tests delete or change rows in the app's SQLite helpers
 * before opening a screen, to reach the empty or missing-data branches. Taps that start another
 * screen are checked with follow(), which also asserts the started activity's type.
 */
package com.d2d;

import static com.d2d.HomeTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.d2d.data.AppTitleDatabase;
import com.d2d.data.BankBranchHelper;
import com.d2d.data.CityDatabase;
import com.d2d.data.CollegeDatabase;
import com.d2d.data.HelpCenterHelper;
import com.d2d.design.All_Branches;
import com.d2d.design.All_Closing;
import com.d2d.design.All_College;
import com.d2d.design.All_University;
import com.d2d.design.Bank_Detail;
import com.d2d.design.Branchwise_Colleges;
import com.d2d.design.CityforBank;
import com.d2d.design.CityforHelpcenter;
import com.d2d.design.College_Detail;
import com.d2d.design.HelpCenter_Detail;
import com.d2d.design.Home;
import com.d2d.design.University_Detail;
import com.d2d.model.college.College;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * All colleges, branches, universities, help centres, bank branches, closing page. A tall screen,
 * so that every row of the sample lists is drawn.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class ListsTest extends AppTest {

    /**
     * An Integer value goes in as an int extra; every other value is cast to String, so any other
     * type throws ClassCastException.
     */
    private Activity start(Class<? extends Activity> screen, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        return host.start(value instanceof Integer ? intent.putExtra(key, (int) value) : intent.putExtra(key, (String) value));
    }

    /**
     * Opens a new Home each time, so the screen under test always starts from Home's own button.
     */
    private Activity openFromHome(int button) throws InterruptedException {
        tap(open(Home.class), button);
        return host.follow(1000);
    }

    /**
     * i is an adapter position. Subtracting the first visible position turns it into a child
     * index, and getChildAt returns null for rows that are not drawn, which the assertion reports
     * as "no row i".
     */
    private View row(ListView list, int i) {
        host.settle();
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        assertNotNull("no row " + i, row);
        return row;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth-first and returns true as soon as any TextView's text equals
     * the string exactly; other non-group views never match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return view instanceof TextView && ((TextView) view).getText().toString().equals(text);
    }

    /** The text each row shows in the view with this id. */
    private ArrayList<String> column(ListView list, int id) {
        // Reads only the rows currently drawn as children, so it covers a whole list only because
        // the tall screen configuration draws every row.
        host.settle();
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /**
     * Setting the text fires the screen's filter; settling afterwards lets the filtered list and
     * the title count update before the test reads them.
     */
    private void search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
        host.settle();
    }

    private Activity follow(Class<? extends Activity> expected) throws InterruptedException {
        // A null result or a screen of another type fails with the expected class's name.
        Activity next = host.follow(1000);
        assertTrue("did not open " + expected.getSimpleName(), expected.isInstance(next));
        return next;
    }

    private void assertCollegeDetail(int id, String shortName) throws InterruptedException {
        Activity detail = follow(College_Detail.class);
        // getIntExtra falls back to 0, so a missing CollegeID extra fails as an id mismatch.
        assertEquals(id, detail.getIntent().getIntExtra("CollegeID", 0));
        assertEquals(shortName, title(detail));
    }

    // All colleges

    @Test
    public void allCollegesListEveryCollegeAndARowOpensItsDetail() throws Exception {
        Activity colleges = openFromHome(R.id.college);
        assertEquals("Colleges (12)", title(colleges));
        ListView list = colleges.findViewById(R.id.allcollegedetail_list1);
        View first = row(list, 0);
        assertTrue(shows(first, "BCE Lakeside"));
        // The fee line joins the formatted fee with the placement count, for example "₹ 65,000 /-
        // Year    |  157 Placed".
        assertEquals("₹ 65,000 /- Year    |  157 Placed", text(first, R.id.list_allcollegedetail_tv_fees_value));
        assertEquals("No", text(first, R.id.list_allcollegedetail_tv_hostel_value));

        tapRow(list, 0);
        assertCollegeDetail(6, "BCE Lakeside");

        // Calls getColleges twice and still expects 12, so a repeated call must not add to the
        // rows the first call returned.
        CollegeDatabase helper = new CollegeDatabase(colleges);
        helper.getColleges();
        assertEquals(12, helper.getColleges().size());
    }

    @Test
    public void collegeFeesShowMoneyWhenTheyParseRawTextOtherwiseAndPlacedOnlyWhenKnown() throws Exception {
        ListView list = open(All_College.class).findViewById(R.id.allcollegedetail_list1);
        assertEquals("₹ 65,000 /- Year    |  157 Placed", text(row(list, 0), R.id.list_allcollegedetail_tv_fees_value));
        // Row 3's fee is shown as stored, without the ₹ sign, while row 6 has a fee but no
        // "Placed" part.
        assertEquals(" 85,000* /- Year    | 136 Placed", text(row(list, 3), R.id.list_allcollegedetail_tv_fees_value));
        assertEquals("₹ 58,000 /- Year ", text(row(list, 6), R.id.list_allcollegedetail_tv_fees_value));
    }

    @Test
    public void collegeSearchMatchesNameShortNameUrlNameAndCity() throws Exception {
        // Renames city 6 so that "EASTVALE" can only match through the city name, which must then
        // find SSE Stonebridge.
        new CityDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update LOC_City set CityName = 'Eastvale' where CityID = 6");
        Activity colleges = open(All_College.class);
        ListView list = colleges.findViewById(R.id.allcollegedetail_list1);
        // Each pair is a search text and the single college it must leave; the mixed case of "sit
        // riverton" and "EASTVALE" shows that matching ignores case.
        String[][] searches = {{"NorthGate", "NIE Riverton"}, {"sit riverton", "SIT Riverton"},
                {"maple-bay", "MBIE Maple Bay"}, {"EASTVALE", "SSE Stonebridge"}};
        for (String[] search : searches) {
            search(colleges, search[0]);
            // The search text is the assertion message, so a failure names the search that went
            // wrong.
            assertEquals(search[0], "Colleges (1)", title(colleges));
            assertEquals(search[1], ((College) list.getItemAtPosition(0)).getShortName());
        }
        search(colleges, "zzz");
        assertEquals("Colleges (0)", title(colleges));
        // Clearing the box must bring back all 12 colleges, not keep the last filter.
        search(colleges, "");
        assertEquals("Colleges (12)", title(colleges));
    }

    // Branches

    @Test
    public void branchListsItsCollegesAndACollegeOpensItsDetail() throws Exception {
        Activity branches = openFromHome(R.id.branch);
        assertEquals("Branches (7)", title(branches));
        ListView list = branches.findViewById(R.id.allbranch_list1);
        assertEquals("COMPUTER ENGINEERING (CE)", text(row(list, 0), R.id.list_allbranches_tv_branchname));
        // A branch row sums its seats and counts its colleges: 1290 seats spread over all 12
        // sample colleges for computer engineering.
        assertEquals("1290 Seats in 12 Colleges", text(row(list, 0), R.id.list_allbranches_tv_noofcollege_value));
        assertEquals("CHEMICAL ENGINEERING (CH)", text(row(list, 6), R.id.list_allbranches_tv_branchname));

        tapRow(list, 0);
        Activity colleges = follow(Branchwise_Colleges.class);
        assertEquals("COMPUTER ENGINEERING Branch (12)", title(colleges));
        View first = row(colleges.findViewById(R.id.branchwisecolleges_list1), 0);
        assertEquals("BCE Lakeside", text(first, R.id.list_branchwisecollege_tv_collegename));
        assertEquals("120", text(first, R.id.list_branchwisecollege_tv_intake));
        assertEquals("₹ 65,000 /- Year   | 40 Placed", text(first, R.id.list_branchwisecollege_tv_lastyearcutoff_value));

        // Clicks the row view itself rather than going through tapRow.
        first.performClick();
        assertCollegeDetail(6, "BCE Lakeside");
    }

    @Test
    public void branchCollegeFeesShowMoneyOrRawTextAndPlacedOnlyWhenNonZero() throws Exception {
        // Row 5 of the seven branches is civil engineering, with 7 colleges.
        tapRow(open(All_Branches.class).findViewById(R.id.allbranch_list1), 5);
        Activity civil = follow(Branchwise_Colleges.class);
        assertEquals("CIVIL ENGINEERING Branch (7)", title(civil));
        ArrayList<String> fees = column(civil.findViewById(R.id.branchwisecolleges_list1), R.id.list_branchwisecollege_tv_lastyearcutoff_value);
        assertEquals("₹ 65,000 /- Year   | 9 Placed", fees.get(0));
        // Rows 1 and 3 show the stored fee text without the ₹ sign. Row 3 and the ₹ row 4 have no
        // "Placed" part, matching the rule that zero placements are left out.
        assertEquals("5,000 /- Year   | 54 Placed", fees.get(1));
        assertEquals("1,20,000 /- Year  ", fees.get(3));
        assertEquals("₹ 58,000 /- Year  ", fees.get(4));
    }

    @Test
    public void branchSearchesFilterBranchesByNameAndCollegesByNameOrAddress() throws Exception {
        Activity branches = open(All_Branches.class);
        // "engineering" matches six of the seven branch names and "It" matches one, and clearing
        // the box restores all seven.
        search(branches, "engineering");
        assertEquals("Branches (6)", title(branches));
        search(branches, "It");
        assertEquals("Branches (1)", title(branches));
        search(branches, "");
        assertEquals("Branches (7)", title(branches));

        tapRow(branches.findViewById(R.id.allbranch_list1), 0);
        Activity colleges = follow(Branchwise_Colleges.class);
        // The uppercase "LAKESIDE" still matches three computer-engineering colleges, through
        // their names or addresses.
        search(colleges, "LAKESIDE");
        assertEquals("COMPUTER ENGINEERING Branch (3)", title(colleges));
        // "park road" can only match addresses, and leaves the two colleges in the order shown.
        search(colleges, "park road");
        assertEquals("[RGEC Riverton, SUIT Hillcrest]",
                column(colleges.findViewById(R.id.branchwisecolleges_list1), R.id.list_branchwisecollege_tv_collegename).toString());
        search(colleges, "zzz");
        assertEquals("COMPUTER ENGINEERING Branch (0)", title(colleges));
    }

    // Universities

    @Test
    public void universityShowsItsDetailAndACollegeOpensItsDetail() throws Exception {
        Activity universities = openFromHome(R.id.university);
        assertEquals("Universities (3)", title(universities));
        ListView list = universities.findViewById(R.id.alluniversity_list1);
        assertEquals("[Hillcrest University of Engineering, Lakeside State University, Sample Technological University]",
                column(list, R.id.list_alluniversity_tv_universityshortname).toString());

        tapRow(list, 0);
        Activity university = follow(University_Detail.class);
        assertEquals("HUE", title(university));
        String[][] fields = {{"HILLCREST UNIVERSITY OF ENGINEERING", "universityname"}, {"Ridge Lane, Hillcrest 300003", "address"},
                {"90000 10003", "phone_value"}, {"office@hue.example.org", "email_value"},
                {"hue.example.org", "website_value"}, {"Private University", "universitytype_value"}};
        for (String[] field : fields) {
            // Builds each view id from its name, for example "universitydetail_tv_phone_value", so
            // one loop checks all six fields.
            int id = university.getResources().getIdentifier("universitydetail_tv_" + field[1], "id", "com.d2d");
            assertEquals(field[0], text(university, id));
        }
        ListView colleges = university.findViewById(R.id.universitydetail_list1);
        assertEquals("[HEC Hillcrest, SUIT Hillcrest, SSE Stonebridge]",
                column(colleges, R.id.list_university_colleges_collegename).toString());

        // Row 1 of this university's colleges is SUIT Hillcrest, whose detail must carry CollegeID
        // 8.
        tapRow(colleges, 1);
        assertCollegeDetail(8, "SUIT Hillcrest");
    }

    @Test
    public void universitySearchFiltersByNameAndWebsiteOpensTheBrowser() throws Exception {
        Activity universities = open(All_University.class);
        search(universities, "LAKE");
        assertEquals("Universities (1)", title(universities));
        search(universities, "zzz");
        assertEquals("Universities (0)", title(universities));
        search(universities, "");
        assertEquals("Universities (3)", title(universities));

        // Starts the detail directly with universityid 1; its website line must open the browser
        // at the address shown, through an external VIEW intent.
        Activity university = start(University_Detail.class, "universityid", 1);
        tap(university, R.id.universitydetail_tv_website_value);
        assertNull(host.follow(1000));
        assertEquals(Intent.ACTION_VIEW, host.external.getAction());
        assertEquals("http://stu.example.org", host.external.getDataString());
    }

    // Help centres

    @Test
    public void helpCentreCityListsItsCentresAndACentreOpensItsCollege() throws Exception {
        Activity cities = openFromHome(R.id.helpcenter);
        ListView list = cities.findViewById(R.id.cityforbank_list1);
        // Each city shows its number of help centres in parentheses, and only cities that have
        // centres are listed.
        assertEquals("[Hillcrest (1), Lakeside (2), Maple Bay (1), Oakford (1), Riverton (3)]",
                column(list, R.id.list_cityforbank_tv_cityname).toString());

        tapRow(list, 1);
        Activity centres = follow(HelpCenter_Detail.class);
        assertEquals("Lakeside (2)", title(centres));
        ListView centreList = centres.findViewById(R.id.bankandhelpcenter_helpcenterlist);
        assertEquals("[Help Centre - LGEC Lakeside, Help Centre - LITS Lakeside]",
                column(centreList, R.id.list_helpcenter_tv_collegename).toString());
        assertEquals("Main Building, 40 Market Road, Lakeside", text(row(centreList, 0), R.id.list_helpcenter_tv_collegeaddress));

        tapRow(centreList, 0);
        assertCollegeDetail(4, "LGEC Lakeside");
    }

    @Test
    public void helpCentreSearchFindsCityAndCentreWithoutCollegeOpensNothing() throws Exception {
        Activity cities = open(CityforHelpcenter.class);
        search(cities, "RIVER");
        ListView list = cities.findViewById(R.id.cityforbank_list1);
        assertEquals("[Riverton (3)]", column(list, R.id.list_cityforbank_tv_cityname).toString());

        tapRow(list, 0);
        Activity centres = follow(HelpCenter_Detail.class);
        ListView centreList = centres.findViewById(R.id.bankandhelpcenter_helpcenterlist);
        // Row 2 of Riverton's centres is a help desk with no college, so tapping it must start
        // nothing.
        assertEquals("Riverton Public Library Help Desk", text(row(centreList, 2), R.id.list_helpcenter_tv_collegename));
        tapRow(centreList, 2);
        assertNull(host.nextStarted(300));

        // Stonebridge has no help centres in the sample data, so the detail hides both its list
        // and its branch-name line instead of showing an empty list.
        Activity none = start(HelpCenter_Detail.class, "cityArrayList", "Stonebridge (1)");
        assertEquals(View.GONE, none.findViewById(R.id.bankandhelpcenter_helpcenterlist).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.bankandhelpcenter_tv_branchname).getVisibility());
    }

    @Test
    public void helpCentresWithoutRowsSayAvailableSoonAndClose() throws Exception {
        // With every HelpCenter row deleted the city screen shows the "available soon" dialog, and
        // OK must finish the screen.
        new HelpCenterHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("HelpCenter", null, null);
        Activity cities = open(CityforHelpcenter.class);
        assertEquals("Help center details will be available soon.", dialogMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(cities.isFinishing());
    }

    // Bank branches

    /** The branches that CityforBank's row for a city opens. */
    private ListView bankBranches(int city) throws InterruptedException {
        // Calls row() before tapRow so that it fails with "no row" if that city's row was never
        // drawn.
        Activity cities = host.start(new Intent(RuntimeEnvironment.getApplication(), CityforBank.class));
        ListView list = cities.findViewById(R.id.cityforbank_list1);
        row(list, city);
        tapRow(list, city);
        return follow(Bank_Detail.class).findViewById(R.id.bankandhelpcenter_banklist);
    }

    @Test
    public void bankCitiesWithCountsAndACitysBranchesWithAddressAndPhones() throws Exception {
        Activity cities = host.start(new Intent(RuntimeEnvironment.getApplication(), CityforBank.class));
        assertEquals("ICICI Bank Branches", title(cities));
        // The bank list includes Stonebridge, which the help-centre list lacks, so index 4 here is
        // Riverton (2).
        assertEquals("[Hillcrest (1), Lakeside (2), Maple Bay (1), Oakford (1), Riverton (2), Stonebridge (1)]",
                column(cities.findViewById(R.id.cityforbank_list1), R.id.list_cityforbank_tv_cityname).toString());

        tapRow(cities.findViewById(R.id.cityforbank_list1), 4);
        Activity bank = follow(Bank_Detail.class);
        assertEquals("Branches in Riverton (2)", title(bank));
        // The bank detail screen must hide its unfilled banner as well.
        HomeTest.assertBannerHidden(bank);
        View first = row(bank.findViewById(R.id.bankandhelpcenter_banklist), 0);
        assertEquals("Sample Bank - Riverton Main", text(first, R.id.list_bankbranch_tv_branchname));
        assertEquals("1 High Street, Riverton", text(first, R.id.list_bankbranch_tv_branchaddress));
        // Two phone numbers are joined with a comma after "Ph : ".
        assertEquals("Ph : 90000 30001, 90000 40001", text(first, R.id.list_bankbranch_tv_phone));
    }

    @Test
    public void bankCitySearchAndAvailableSoonWhenNoBranches() throws Exception {
        Activity cities = host.start(new Intent(RuntimeEnvironment.getApplication(), CityforBank.class));
        search(cities, "LAKE");
        assertEquals("[Lakeside (2)]", column(cities.findViewById(R.id.cityforbank_list1), R.id.list_cityforbank_tv_cityname).toString());

        new BankBranchHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("BankBranch", null, null);
        Activity empty = host.start(new Intent(RuntimeEnvironment.getApplication(), CityforBank.class));
        assertEquals("Bank branch details will be available soon.", dialogMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Unlike the help-centre screen, OK on the empty bank list leaves the city screen open.
        assertFalse(empty.isFinishing());
    }

    @Test
    public void bankPhoneLineShowsOnlyTheNumbersThereAre() throws Exception {
        // Index 0 is Hillcrest and index 5 is Stonebridge; their first branches have no phone
        // numbers, so the phone line is hidden.
        View hillcrest = row(bankBranches(0), 0);
        assertEquals(View.GONE, hillcrest.findViewById(R.id.list_bankbranch_tv_phone).getVisibility());
        View stonebridge = row(bankBranches(5), 0);
        assertEquals(View.GONE, stonebridge.findViewById(R.id.list_bankbranch_tv_phone).getVisibility());

        ListView riverton = bankBranches(4);
        // Riverton's second branch and Lakeside's first have one number each, so no comma or
        // second number follows.
        assertEquals("Ph : 90000 30002", text(row(riverton, 1), R.id.list_bankbranch_tv_phone));
        ListView lakeside = bankBranches(1);
        assertEquals("Ph : 90000 30004", text(row(lakeside, 0), R.id.list_bankbranch_tv_phone));
    }

    // Closing page

    @Test
    public void closingPageShowsTitleAndMessageFromAppTitleAndTheCollege() {
        Activity closing = start(All_Closing.class, "collegename", "SIT Riverton");
        assertEquals("All Closing", title(closing));
        assertEquals("Closing ranks are from last year's sample data. Vac. means seats stayed vacant and - means no seat in that category.",
                text(closing, R.id.allclosing_tv_warning_msg));
        assertEquals("SIT Riverton", text(closing, R.id.allclosing_tv_collegename));
    }

    @Test
    public void closingPageWithoutItsAppTitleRowShowsNoMessage() {
        // Deleting only the row with AppTitleID 1 removes both the warning text and the "All
        // Closing" title, while the college name from the intent extra still shows.
        new AppTitleDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("MST_AppTitle", "AppTitleID = 1", null);
        Activity closing = start(All_Closing.class, "collegename", "SIT Riverton");
        assertEquals("", text(closing, R.id.allclosing_tv_warning_msg));
        assertFalse("All Closing".equals(title(closing)));
        assertEquals("SIT Riverton", text(closing, R.id.allclosing_tv_collegename));
    }
}
