/*
 * Opens the college detail screen by intent for a college id, taps each tab button and checks the
 * lines the screen then shows. The helpers read the whole screen through AppHost.describe, trim
 * each line, drop the header line and keep only what follows the last tab button, so the
 * assertions see the open tab's content in screen order. Most checks ask for a run of consecutive
 * lines anywhere in that content; where a test must also rule lines out, it compares the whole tab
 * with assertEquals.
 */
package com.d2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.d2d.design.College_Detail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * College detail: College_Detail and its Cutoff, Intake, Placement and GTU Result tabs. Expected
 * values are read off src/main/sql/d2d23.sql.
 */
public class CollegeDetailTest extends AppTest {

    @Test
    public void detailShowsTheCollegeAndItsRowsInEachTab() throws Exception {
        Activity detail = detail(3);
        assertEquals("NIE Riverton", detail.getTitle().toString());
        // The header fields are checked as one consecutive run, so their order on screen matters
        // as well as their text.
        assertShows(lines(detail), "Northgate Institute of Engineering, Riverton", "30 Lake Road, Riverton",
                "Phone: 90000 20003", "Email: admission@nie-riverton.example.org", "Website: nie-riverton.example.org",
                "Fees: 1,20,000 /- Year", "Type: Self Financed (SFI)", "Hostel: Yes", "University: STU");

        List<String> cutoff = tab(detail, "Cutoff");
        // Branch, TFWS, OPEN, SEBC, SC, ST, EWS; rows by OPEN closing rank.
        assertShows(cutoff, "CE", "9461", "21025", "31538", "46255", "67280", "26281",
                "IT", "10884", "24186", "36279", "53209", "Vac.", "30232",
                "ME", "15151", "33669", "50504", "Vac.", "Vac.", "42086",
                "CL", "17046", "37880", "56820", "Vac.", "Vac.", "47350");

        // Totals add up the branch rows: intake 120+90+30+60 = 300, filled 82+56+15+36 = 189, and
        // vacant is intake less filled, 300-189 = 111, just as 120-82 = 38 for the first row.
        List<String> intake = tab(detail, "Intake");
        // Branch, Intake, Filled, Vacant; then the totals.
        assertShows(intake, "Civil Engineering", "120", "82", "38", "Computer Engineering", "90", "56", "34",
                "Information Technology", "30", "15", "15", "Mechanical Engineering", "60", "36", "24",
                "300", "189", "111");
        // Intake rows name each branch in full, so the short codes the cutoff tab shows must not
        // appear here.
        assertFalse(intake.contains("CE"));

        List<String> placement = tab(detail, "Placement");
        assertShows(placement, "64 students placed in 2023", "Updated on 13-06-2023",
                "Computer Engineering", "30", "Information Technology", "8", "Mechanical Engineering", "26");
        assertFalse(placement.contains("Civil Engineering"));

        assertShows(tab(detail, "GTU Result"), "9",
                "Summer 2023", "360", "69.6", "21", "Summer 2022", "343", "58.5", "93");
    }

    @Test
    public void cutoffTabShowsVacForFullAndDashForNone() throws Exception {
        // MBIE: EC has OPEN 0 (so it sorts first), SC and ST 99999.
        assertShows(tab(detail(11), "Cutoff"), "EC", "17573", "-", "58578", "Vac.", "Vac.", "48815",
                "CE", "13514", "30030", "45045", "66066", "Vac.", "37538");
        // SUIT: EWS of IT is missing; RGEC: TFWS 0.
        assertShows(tab(detail(8), "Cutoff"), "IT", "13985", "31077", "46615", "68369", "Vac.", "-");
        // A TFWS closing rank of 0 shows as "-" in the first rank column, the same mark a missing
        // EWS value gets above, while 99999 shows as "Vac.".
        assertShows(tab(detail(2), "Cutoff"), "CE", "-", "2585", "3878", "5687", "8272", "3231");
    }

    @Test
    public void intakeTotalsAddUpTheBranchesAndMarkMissingFigures() throws Exception {
        List<String> sit = tab(detail(1), "Intake");
        assertShows(sit, "Computer Engineering", "60", "58", "2", "Computer Engineering-2", "60", "58", "2");
        // The totals run straight after the last branch row, whose vacant figure is 2; 600-590 =
        // 10.
        assertShows(sit, "2", "600", "590", "10");

        List<String> oct = tab(detail(9), "Intake");
        // With the filled figures missing, each row and the filled and vacant totals show "-",
        // while the intake total still adds up: 120+30+60 = 210.
        assertShows(oct, "Civil Engineering", "120", "-", "-", "Computer Engineering", "30", "-", "-",
                "Mechanical Engineering", "60", "-", "-", "210", "-", "-");
    }

    @Test
    public void collegeWithoutResultsOrMessagesShowsNoticeAndHidesThem() throws Exception {
        Activity sse = detail(12);
        List<String> gtu = tab(sse, "GTU Result");
        // assertEquals fixes the whole tab: the notice and the line after it, with no result rows
        // at all.
        assertEquals(Arrays.asList("Data not Available", "SSE Stonebridge"), gtu);

        // PlacementMsg "-" is too short to show and there is no update date.
        List<String> placement = tab(sse, "Placement");
        assertEquals(Arrays.asList("Computer Engineering", "45", "Mechanical Engineering", "44",
                "SSE Stonebridge"), placement);
    }

    Activity detail(int collegeId) {
        // The id goes in as an int extra; host.start hands the screen a parcelled copy and settles
        // once before returning it.
        return host.start(new Intent(RuntimeEnvironment.getApplication(), College_Detail.class).putExtra("CollegeID", collegeId));
    }

    /** Taps the tab and returns the lines the screen shows below the tab buttons. */
    List<String> tab(Activity detail, String name) {
        ViewGroup tabs = detail.findViewById(R.id.collegedetail_ll_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child of the tab bar is cast to Button, so any other kind of view there would
            // throw ClassCastException.
            if (((Button) tabs.getChildAt(i)).getText().toString().equals(name)) {
                tabs.getChildAt(i).performClick();
                // settle runs the work the click posted, so the screen is read after the tab has
                // switched.
                host.settle();
                List<String> lines = lines(detail);
                // Button labels are TextViews, so describe lists them; everything after the first
                // line reading "GTU Result", the last tab label, is the open tab's content. If no
                // line reads it, indexOf gives -1 and the whole list is returned.
                return lines.subList(lines.indexOf("GTU Result") + 1, lines.size());
            }
        }
        throw new AssertionError("No tab " + name);
    }

    static List<String> lines(Activity activity) {
        List<String> lines = Arrays.asList(AppHost.describe(activity).split("\n"));
        // Arrays.asList is fixed-size but settable, so replaceAll can trim in place; trimming
        // removes the two-space indent describe puts before each text.
        lines.replaceAll(String::trim);
        // The first line is the class name and title header, which is never part of a tab's
        // content.
        return lines.subList(1, lines.size());
    }

    /** The lines hold these lines one after another. */
    static void assertShows(List<String> lines, String... expected) {
        // indexOfSubList needs the expected lines consecutive and in order; the failure message
        // prints every line so the mismatch can be seen.
        assertTrue(lines + " shows " + Arrays.toString(expected),
                Collections.indexOfSubList(lines, Arrays.asList(expected)) >= 0);
    }
}
