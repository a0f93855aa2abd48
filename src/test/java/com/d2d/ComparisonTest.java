/*
 * Drives the comparison screen, opened from Home or by intent: it opens its college picker at
 * once, takes the ticked colleges back as a result and lists one row per college. Each test ticks
 * rows in the picker, taps OK or Back, and lets host.follow(0) hand the picker's result to the
 * comparison before reading its rows through table. Rows are joined column by column with " | " so
 * a whole row can be compared as one string.
 */
package com.d2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.d2d.design.CollegeComparisionActivity;
import com.d2d.design.Home;
import com.d2d.design.SelectCollegeComparisionActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * College comparison: CollegeComparisionActivity and its picker. Expected values are read off
 * src/main/sql/d2d23.sql.
 */
public class ComparisonTest extends AppTest {

    @Test
    public void homeComparisonShowsThePickedCollegesSideBySide() throws Exception {
        tap(open(Home.class), R.id.comparison);
        Activity comparison = host.follow(1000);
        assertTrue(comparison instanceof CollegeComparisionActivity);
        // The comparison starts the picker as soon as it opens, so a second follow is needed to
        // reach it.
        Activity picker = host.follow(1000);
        assertTrue(picker instanceof SelectCollegeComparisionActivity);

        CutoffTest.tick(picker, R.id.favourite_list, "SSE Stonebridge");
        CutoffTest.tick(picker, R.id.favourite_list, "NIE Riverton");
        tap(picker, R.id.favourite_btn_ok);
        // follow(0) opens nothing new but returns the finished picker's result to the comparison,
        // which stays open to show it.
        assertNull(host.follow(0));

        assertFalse(comparison.isFinishing());
        // Name, intake, fees, GTU rank ("-" for none), placement.
        assertEquals(Arrays.asList("NIE | 300 | ₹ 120,000 | 9 | 64 students placed in 2023",
                "SSE | 210 | ₹ 105,000 | - | -"), table(comparison));
        host.settle();
        // table builds rows that are never laid out and so have zero width, which is why widths
        // are read from the list's own first child once settle has drawn it.
        View shown = ((ListView) comparison.findViewById(R.id.comparision_list)).getChildAt(0);
        for (int column : new int[]{R.id.list_comparision_tv_college, R.id.list_comparision_tv_intake,
                R.id.list_comparision_tv_fees, R.id.list_comparision_tv_result, R.id.list_comparision_tv_placement}) {
            assertTrue("a column drawn zero wide", shown.findViewById(column).getWidth() > 0);
        }
    }

    @Test
    public void pickerAsksForACollegeAndLeavingItClosesTheComparison() throws Exception {
        Activity comparison = open(CollegeComparisionActivity.class);
        Activity picker = host.follow(1000);
        tap(picker, R.id.favourite_btn_ok);
        // OK with nothing ticked shows a dialog and leaves the picker open.
        assertEquals("Select any College.", dialogMessage());
        assertFalse(picker.isFinishing());

        dialog().dismiss();
        picker.onBackPressed();
        // Leaving the picker with Back hands its result to the comparison, which then finishes
        // instead of showing an empty table.
        assertNull(host.follow(0));
        assertTrue(comparison.isFinishing());
    }

    @Test
    public void selectAllAfterATickOrTwiceStillLetsATapLeaveACollegeOut() throws Exception {
        Activity comparison = open(CollegeComparisionActivity.class);
        Activity picker = host.follow(1000);
        CutoffTest.tick(picker, R.id.favourite_list, "SSE Stonebridge");
        tap(picker, R.id.favourite_btn_all);
        tap(picker, R.id.favourite_btn_all);
        CutoffTest.tick(picker, R.id.favourite_list, "SSE Stonebridge");
        tap(picker, R.id.favourite_btn_ok);
        assertNull(host.follow(0));

        List<String> rows = table(comparison);
        // Select All ticks all twelve colleges even after an earlier tick and a second tap, so the
        // last tick unticks one: 12 - 1 = 11 rows.
        assertEquals(11, rows.size());
        assertFalse(rows.toString().contains("SSE"));
    }

    static List<String> table(Activity comparison) {
        ListView list = comparison.findViewById(R.id.comparision_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds every row, including any scrolled out of sight.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(String.join(" | ", CutoffTest.line(row, R.id.list_comparision_tv_college),
                    CutoffTest.line(row, R.id.list_comparision_tv_intake), CutoffTest.line(row, R.id.list_comparision_tv_fees),
                    CutoffTest.line(row, R.id.list_comparision_tv_result), CutoffTest.line(row, R.id.list_comparision_tv_placement)));
        }
        return rows;
    }
}
