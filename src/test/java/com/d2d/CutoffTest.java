/*
 * Drives the last-year cutoff form, where a merit number, category, college type, order and the
 * city, college and branch pickers decide which branch rows of which colleges the college list
 * shows. Tests set the form's controls, tap Show and read the list through results, which also
 * goes back to the form, so one form serves many searches in a row. Pickers are opened through
 * pick and closed with ok or back, whose follow(0) lets the host hand the picker's result to the
 * form. List rows are read as "branch | college | closing merit" strings, and picker rows as the
 * text of their check boxes.
 */
package com.d2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.d2d.data.CollegeListDatabase;
import com.d2d.design.College_Detail;
import com.d2d.design.College_List;
import com.d2d.design.Home;
import com.d2d.design.LastYearCutoff;
import com.d2d.design.SelectCity;
import com.d2d.design.Select_Branch;
import com.d2d.design.Select_College;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Last-year cutoff search: LastYearCutoff, its pickers, College_List. Expected rows are read off
 * src/main/sql/d2d23.sql.
 */
public class CutoffTest extends AppTest {

    /**
     * The colleges of the default OPEN search at merit 20000, each once, in the order the list
     * first shows them.
     */
    static final List<String> OPEN_20000 = Arrays.asList("BCE Lakeside", "MBIE Maple Bay", "NIE Riverton",
            "OCT Oakford", "SSE Stonebridge", "SUIT Hillcrest", "LITS Lakeside", "OGEC Oakford");

    @Test
    public void homeCutoffListsCollegesAtOrAboveTheMeritAndOpensTheirDetail() throws Exception {
        tap(open(Home.class), R.id.cutoff);
        Activity form = host.follow(1000);
        assertTrue(form instanceof LastYearCutoff);

        Activity list = show(form, "20000");
        assertTrue(list instanceof College_List);
        // The title counts rows, not colleges: 20 branch rows spread over the eight colleges
        // above.
        assertEquals("Colleges (20)", list.getTitle().toString());
        List<String> rows = rows(list);
        assertEquals("Computer Engineering | BCE Lakeside | 34039", rows.get(0));
        assertEquals("Civil Engineering | SSE Stonebridge | Vac.", rows.get(19));
        assertEquals(OPEN_20000, colleges(rows));
        for (String row : rows) {
            // The merit is the text after the last space; a row showing "-" would make parseInt
            // throw, so this also requires that no such row appears.
            String merit = row.substring(row.lastIndexOf(' ') + 1);
            assertTrue(row, merit.equals("Vac.") || Integer.parseInt(merit) >= 20000);
        }

        // The detail opened must be the college of the first row.
        tapRow(list.findViewById(R.id.collegelist_list), 0);
        Activity detail = host.follow(1000);
        assertTrue(detail instanceof College_Detail);
        assertEquals("Bluewater College of Engineering, Lakeside", text(detail, R.id.collegedetail_tv_name));
    }

    @Test
    public void meritMustBeFromOneTo99999() throws Exception {
        Activity form = open(LastYearCutoff.class);
        // Each refused merit opens nothing, so show returns null and the dialog explains why: the
        // empty field gets its own message, while 0 and 100000 fall outside 1 to 99999.
        for (String merit : new String[]{"", "0", "100000"}) {
            assertNull(merit, show(form, merit));
            assertEquals(merit.isEmpty() ? "Enter Merit No." : "Merit must be between 1 to 99999", dialogMessage());
            dialog().dismiss();
        }
        // Merit 1 keeps every row whose closing rank is at least 1: 41 of them.
        assertEquals(41, results(form, "1").size());
        // Merit 99999 keeps only ranks of 99999, and these all show as "Vac.".
        assertEquals(Arrays.asList("Mechanical Engineering | SSE Stonebridge | Vac.",
                "Civil Engineering | OCT Oakford | Vac.", "Civil Engineering | SSE Stonebridge | Vac."),
                results(form, "99999"));
    }

    @Test
    public void categoryTypeAndOrderPickTheRows() throws Exception {
        Activity form = open(LastYearCutoff.class);
        // Rows with that category's closing rank >= 20000: OPEN, SEBC, EWS, SC, ST, TFWS.
        int[] counts = {20, 25, 22, 28, 29, 8};
        // Spinner position i picks the category that counts[i] belongs to, in the order the
        // comment above lists them.
        for (int category = 0; category < counts.length; category++) {
            spinner(form, R.id.cbselection_sp_category1, category);
            assertEquals(counts[category], results(form, "20000").size());
        }
        spinner(form, R.id.cbselection_sp_category1, 3);
        // Under SC the same first row shows "Vac." instead of the OPEN rank.
        assertEquals("Computer Engineering | BCE Lakeside | Vac.", results(form, "20000").get(0));

        spinner(form, R.id.cbselection_sp_category1, 0);
        // College types 1 and 2 split the eight colleges of the OPEN search into seven and one.
        spinner(form, R.id.cbselection_sp_collegetype1, 1);
        assertEquals(Arrays.asList("BCE Lakeside", "MBIE Maple Bay", "NIE Riverton", "OCT Oakford",
                "SSE Stonebridge", "SUIT Hillcrest", "LITS Lakeside"), colleges(results(form, "20000")));
        spinner(form, R.id.cbselection_sp_collegetype1, 2);
        assertEquals(Arrays.asList("OGEC Oakford"), colleges(results(form, "20000")));

        spinner(form, R.id.cbselection_sp_collegetype1, 0);
        // Order 1 lists the colleges in another order than the default; order 2 sorts the rows by
        // closing rank, lowest first, so the two ranks nearest 20000, 20824 and 20837, lead.
        spinner(form, R.id.cbselection_sporder, 1);
        assertEquals(Arrays.asList("NIE Riverton", "BCE Lakeside", "LITS Lakeside", "SUIT Hillcrest",
                "OCT Oakford", "OGEC Oakford", "MBIE Maple Bay", "SSE Stonebridge"), colleges(results(form, "20000")));
        spinner(form, R.id.cbselection_sporder, 2);
        List<String> byRank = results(form, "20000");
        assertEquals("Electronics & Communication Engineering | LITS Lakeside | 20824", byRank.get(0));
        assertEquals("Mechanical Engineering | OGEC Oakford | 20837", byRank.get(1));

        spinner(form, R.id.cbselection_sp_category1, 3);
        // Reset puts the category back to OPEN and the merit back to 1, even after the category
        // was changed.
        tap(form, R.id.cbselection_btn_reset);
        assertEquals("OPEN", ((Spinner) form.findViewById(R.id.cbselection_sp_category1)).getSelectedItem().toString());
        assertEquals("1", text(form, R.id.cbselection_ed_meritno));
    }

    @Test
    public void collegePickerListsTheChosenCitiesAndTypeAndNarrowsTheList() throws Exception {
        Activity form = open(LastYearCutoff.class);
        // All 12 colleges are listed and all are ticked when the picker first opens.
        Activity picker = pick(form, R.id.cbselection_tv_selectcollege);
        assertTrue(picker instanceof Select_College);
        assertEquals(12, names(picker, R.id.favourite_list).size());
        assertEquals(12, ticked(picker, R.id.favourite_list).size());
        // Search matches text inside names regardless of case: "lake" finds the three names that
        // contain "Lake".
        search(picker, "lake");
        assertEquals(Arrays.asList("BCE Lakeside", "LGEC Lakeside", "LITS Lakeside"), names(picker, R.id.favourite_list));
        // Reset clears the ticks and the filter, so all 12 show again, none ticked.
        tap(picker, R.id.favourite_btn_reset);
        assertEquals(12, names(picker, R.id.favourite_list).size());
        assertEquals(0, ticked(picker, R.id.favourite_list).size());
        tap(picker, R.id.favourite_btn_all);
        assertEquals(12, ticked(picker, R.id.favourite_list).size());
        ok(picker, R.id.favourite_btn_ok);
        assertEquals("All Colleges", text(form, R.id.cbselection_tv_selectcollege));

        picker = pick(form, R.id.cbselection_tv_selectcollege);
        // Confirming with nothing ticked reads as "All Colleges", the same label as all ticked.
        tap(picker, R.id.favourite_btn_reset);
        ok(picker, R.id.favourite_btn_ok);
        assertEquals("All Colleges", text(form, R.id.cbselection_tv_selectcollege));

        picker = pick(form, R.id.cbselection_tv_selectcollege);
        tap(picker, R.id.favourite_btn_reset);
        tick(picker, R.id.favourite_list, "NIE Riverton");
        tick(picker, R.id.favourite_list, "OCT Oakford");
        ok(picker, R.id.favourite_btn_ok);
        assertEquals("College (2)", text(form, R.id.cbselection_tv_selectcollege));
        // Ticking two colleges limits the search to exactly those two.
        assertEquals(Arrays.asList("NIE Riverton", "OCT Oakford"), colleges(results(form, "20000")));

        spinner(form, R.id.cbselection_sp_collegetype1, 1);
        picker = pick(form, R.id.cbselection_tv_selectcollege);
        assertEquals(Arrays.asList("BCE Lakeside", "LITS Lakeside", "MBIE Maple Bay", "NIE Riverton",
                "OCT Oakford", "SSE Stonebridge", "SUIT Hillcrest"), names(picker, R.id.favourite_list));
        // back returns without a choice; the database query with type "2" gives the same seven
        // colleges the picker listed.
        back(picker);
        assertEquals(7, new CollegeListDatabase(form).getColleges("", "2").size());

        spinner(form, R.id.cbselection_sp_collegetype1, 0);
        Activity cities = pick(form, R.id.cbselection_tv_selectcity);
        tap(cities, R.id.city_btn_reset);
        // Ticking one city limits the college picker to the three colleges in that city.
        tick(cities, R.id.selectcity_list, "Riverton");
        ok(cities, R.id.city_btn_ok);
        assertEquals("Cities (1)", text(form, R.id.cbselection_tv_selectcity));
        picker = pick(form, R.id.cbselection_tv_selectcollege);
        assertEquals(Arrays.asList("NIE Riverton", "RGEC Riverton", "SIT Riverton"), names(picker, R.id.favourite_list));
    }

    @Test
    public void branchPickerSearchesSelectsAndNarrowsTheList() throws Exception {
        Activity form = open(LastYearCutoff.class);
        Activity picker = pick(form, R.id.cbselection_tv_selectbranch);
        assertTrue(picker instanceof Select_Branch);
        // All seven branches start ticked.
        assertEquals(7, ticked(picker, R.id.branch_list).size());
        ((EditText) picker.findViewById(R.id.branch_ed_search)).setText("tech");
        // The branch picker has its own search field, not the etSearch that search() fills.
        assertEquals(Arrays.asList("Information Technology"), names(picker, R.id.branch_list));
        ((EditText) picker.findViewById(R.id.branch_ed_search)).setText("");
        tap(picker, R.id.branch_btn_reset);
        assertEquals(0, ticked(picker, R.id.branch_list).size());
        // Confirming no branches reads as "All Branches", as for colleges.
        ok(picker, R.id.branch_btn_ok);
        assertEquals("All Branches", text(form, R.id.cbselection_tv_selectbranch));

        picker = pick(form, R.id.cbselection_tv_selectbranch);
        tap(picker, R.id.branch_btn_reset);
        tap(picker, R.id.branch_btn_all);
        assertEquals(7, ticked(picker, R.id.branch_list).size());
        tap(picker, R.id.branch_btn_reset);
        tick(picker, R.id.branch_list, "Information Technology");
        tick(picker, R.id.branch_list, "Electronics and Communication");
        // ticked reads rows in list order, so Information Technology sits above Electronics and
        // Communication in the picker.
        assertEquals(Arrays.asList("Information Technology", "Electronics and Communication"), ticked(picker, R.id.branch_list));
        ok(picker, R.id.branch_btn_ok);
        assertEquals("Branches (2)", text(form, R.id.cbselection_tv_selectbranch));
        // Rows show each branch's full name, which differs from the picker's label for the same
        // branch.
        assertEquals(Arrays.asList("Information Technology | MBIE Maple Bay | 34541",
                "Information Technology | NIE Riverton | 24186", "Information Technology | SUIT Hillcrest | 31077",
                "Electronics & Communication Engineering | LITS Lakeside | 20824"), results(form, "20000"));
    }

    @Test
    public void cityPickerSearchesSelectsAndNarrowsTheList() throws Exception {
        Activity form = open(LastYearCutoff.class);
        Activity picker = pick(form, R.id.cbselection_tv_selectcity);
        assertTrue(picker instanceof SelectCity);
        // All six cities start ticked.
        assertEquals(6, ticked(picker, R.id.selectcity_list).size());
        search(picker, "ak");
        assertEquals(Arrays.asList("Lakeside", "Oakford"), names(picker, R.id.selectcity_list));
        tap(picker, R.id.city_btn_reset);
        assertEquals(0, ticked(picker, R.id.selectcity_list).size());
        // Select All under the "ak" filter still ticks all six cities, which shows once the filter
        // is cleared.
        tap(picker, R.id.city_btn_all);
        search(picker, "");
        assertEquals(6, ticked(picker, R.id.selectcity_list).size());
        ok(picker, R.id.city_btn_ok);
        assertEquals("All Cities", text(form, R.id.cbselection_tv_selectcity));

        picker = pick(form, R.id.cbselection_tv_selectcity);
        tap(picker, R.id.city_btn_reset);
        tick(picker, R.id.selectcity_list, "Lakeside");
        tick(picker, R.id.selectcity_list, "Maple Bay");
        ok(picker, R.id.city_btn_ok);
        assertEquals("Cities (2)", text(form, R.id.cbselection_tv_selectcity));
        assertEquals(Arrays.asList("BCE Lakeside", "MBIE Maple Bay", "LITS Lakeside"), colleges(results(form, "20000")));
    }

    @Test
    public void closingMeritShowsVacForFullAndDashForNone() throws Exception {
        // The list opened with merit 1 yields an intent that already carries the rest of the
        // form's choices, so only the merit and category are replaced.
        Activity list = show(open(LastYearCutoff.class), "1");
        // A closing rank of 0 passes only merit 0, which the form refuses: the same search by intent.
        List<String> rows = rows(host.start(new Intent(list.getIntent())
                .putExtra("MeritNO", 0L).putExtra("Category_value", "INS_Cutoff.TFWSClosing")));
        // A zero rank shows as "-", a full one as "Vac.", any other as its number.
        assertTrue(rows.contains("Computer Engineering | RGEC Riverton | -"));
        assertTrue(rows.contains("Electronics & Communication Engineering | LITS Lakeside | Vac."));
        assertTrue(rows.contains("Computer Engineering | BCE Lakeside | 15318"));
    }

    /** Enters the merit, taps Show and returns the screen the app opens, or null. */
    Activity show(Activity form, String merit) throws Exception {
        ((EditText) form.findViewById(R.id.cbselection_ed_meritno)).setText(merit);
        tap(form, R.id.cbselection_btn_show);
        // follow waits up to 500 ms; when the form refuses the merit nothing starts and null comes
        // back.
        return host.follow(500);
    }

    Activity pick(Activity form, int label) throws Exception {
        tap(form, label);
        // Waits up to a second for the picker; the host starts it with the form's request code, so
        // its result later goes back to the form.
        return host.follow(1000);
    }

    /** The rows of the search, as College_List shows them under "Colleges (n)"; then back to the form. */
    List<String> results(Activity form, String merit) throws Exception {
        Activity list = show(form, merit);
        List<String> rows = rows(list);
        // The title must count exactly the rows the adapter holds. The merit must be one the form
        // accepts, or list is null and rows throws.
        assertEquals("Colleges (" + rows.size() + ")", list.getTitle().toString());
        back(list);
        return rows;
    }

    void back(Activity screen) throws Exception {
        screen.onBackPressed();
        // follow(0) makes one pass: the host drops the finished screen and passes any result to
        // the one below it, and null shows Back opened nothing.
        assertNull(host.follow(0));
    }

    /** Taps OK in a picker and lets the host hand its result back to the form. */
    void ok(Activity picker, int okButton) throws Exception {
        tap(picker, okButton);
        // Picking opens no new screen; this pass hands the picker's choice to the form.
        assertNull(host.follow(0));
        // Confirms the picker closed itself after OK.
        assertTrue(picker.isFinishing());
    }

    static void spinner(Activity form, int id, int position) {
        ((Spinner) form.findViewById(id)).setSelection(position);
    }

    /**
     * The college and city pickers share the etSearch field id; the branch picker does not.
     */
    static void search(Activity picker, String text) {
        ((EditText) picker.findViewById(R.id.etSearch)).setText(text);
    }

    /** "branch | college | closing merit" for each row College_List shows. */
    static List<String> rows(Activity collegeList) {
        ListView list = collegeList.findViewById(R.id.collegelist_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds every row, so rows out of view are included.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(line(row, R.id.list_college_branchname) + " | " + line(row, R.id.list_college_collegename)
                    + " | " + line(row, R.id.list_college_meritno));
        }
        return rows;
    }

    static String line(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The colleges of the rows, each once, in the order they first appear. */
    static List<String> colleges(List<String> rows) {
        LinkedHashSet<String> colleges = new LinkedHashSet<>();
        // Splits on the escaped " | "; field 1 is the college. Rows "A | X | 1", "B | Y | 2", "C |
        // X | 3" give [X, Y].
        rows.forEach(row -> colleges.add(row.split(" \\| ")[1]));
        return new ArrayList<>(colleges);
    }

    static CheckBox box(ListView list, int i) {
        // A row's first child is its CheckBox; each call builds a fresh row from the adapter.
        return (CheckBox) ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0);
    }

    static List<String> names(Activity picker, int listId) {
        return boxes(picker, listId, false);
    }

    static List<String> ticked(Activity picker, int listId) {
        return boxes(picker, listId, true);
    }

    static List<String> boxes(Activity picker, int listId, boolean tickedOnly) {
        ListView list = picker.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // With tickedOnly false every row's name is kept; with true only rows whose box is
            // checked.
            if (!tickedOnly || box(list, i).isChecked()) {
                names.add(box(list, i).getText().toString());
            }
        }
        return names;
    }

    /** Taps the box of the row that shows the name, as a finger does. */
    static void tick(Activity picker, int listId, String name) {
        ListView list = picker.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CheckBox box = box(list, i);
            // Only the first row whose box text equals the name is clicked.
            if (box.getText().toString().equals(name)) {
                box.performClick();
                return;
            }
        }
        // A name not in the list, for example one the search has filtered out, fails the test
        // here.
        throw new AssertionError("No row " + name);
    }
}
