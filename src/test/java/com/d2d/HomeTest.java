/*
 * Robolectric tests that open the Home screen, tap its buttons or pick options-menu items, and
 * check what happens next: which in-app screen starts and with which extras, or which outside
 * intent (store page, chooser, dialer) is recorded in host.external, or which dialog or toast
 * appears. The test helpers tap, open, dialog and dialogMessage come from AppTest. Each test first
 * resets two static values, because Home reads them and earlier tests may have changed them.
 * offline() clears the active network, which switches the network-dependent actions to their
 * connection-problem dialog for the rest of that test.
 */
package com.d2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.d2d.design.*;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Home menu, information pages, developer page and banner ads (Home's banner).
 */
public class HomeTest extends AppTest {

    @Before
    public void freshStatics() throws Exception {
        // Home decides from this static whether to show the announcement, so a value left by the
        // announcement test would change what later tests see.
        Disclaimer.dashboardMessage = "";
        // Zero makes the first back press in every test count as a first press, so it shows the
        // toast instead of exiting.
        setLastBackPress(0);
    }

    /**
     * Writes Home's private lastBackPressTime through reflection; setLong with a null receiver
     * only works because the field is static.
     */
    private static void setLastBackPress(long time) throws Exception {
        Field last = Home.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        last.setLong(null, time);
    }

    static String title(Activity activity) {
        return activity.getActionBar().getTitle().toString();
    }

    static void offline() {
        // Robolectric's shadow ConnectivityManager then reports no active network for the rest of
        // the test, since nothing here restores it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Picks an item of the activity's options menu, as a tap in the overflow menu does. */
    static void menu(Activity activity, int item) {
        // performPanelIdentifierAction returns false when no menu item with this id was performed,
        // so a missing or disabled item fails the test here rather than at a later assertion.
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0));
    }

    /**
     * Returns the next intent the host sees after the tap, or null if nothing starts within the
     * wait.
     */
    private Intent press(Activity home, int button) throws InterruptedException {
        tap(home, button);
        return host.nextStarted(1000);
    }

    private String webOf(Activity activity, int id) {
        return AppHost.webText((WebView) activity.findViewById(id));
    }

    @Test
    public void eachHomeButtonOpensItsScreen() throws Exception {
        Activity home = open(Home.class);
        // Each row holds a button id, the screen it must start and, for the shared CommonHTML page
        // only, the "From" extra that selects which page it shows.
        Object[][] buttons = {
                {R.id.cutoff, LastYearCutoff.class}, {R.id.college, All_College.class},
                {R.id.branch, All_Branches.class}, {R.id.university, All_University.class},
                {R.id.news, Latest_News.class}, {R.id.qa, Qa.class},
                {R.id.helpcenter, CityforHelpcenter.class}, {R.id.comparison, CollegeComparisionActivity.class},
                {R.id.scholarship, CommonHTML.class, "Scholarship"}, {R.id.schedule, CommonHTML.class, "Key Dates"},
                {R.id.eligiblebranch, CommonHTML.class, "Eligible Bachelor Courses"}};
        for (Object[] button : buttons) {
            Intent started = press(home, (Integer) button[0]);
            assertNotNull("nothing opened for " + button[1], started);
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // Rows with only two entries expect no "From" extra at all, so a stray extra on those
            // screens also fails.
            assertEquals(button.length > 2 ? button[2] : null, started.getStringExtra("From"));
            // Only the cutoff button passes Merit = "not"; every other screen must start without
            // it.
            assertEquals(button[1] == LastYearCutoff.class ? "not" : null, started.getStringExtra("Merit"));
        }
    }

    @Test
    public void informationPagesShowTheirStoredHtml() throws Exception {
        Activity home = open(Home.class);
        tap(home, R.id.schedule);
        Activity page = host.follow(1000);
        assertEquals("Key Dates", title(page));
        assertTrue(webOf(page, R.id.admission_web).contains("<h3>Key Dates (sample)</h3>"));

        tap(home, R.id.eligiblebranch);
        page = host.follow(1000);
        assertEquals("Eligible Bachelor Courses", title(page));
        assertTrue(webOf(page, R.id.admission_web).contains("<h3>Eligible Bachelor Courses (sample)</h3>"));

        tap(home, R.id.scholarship);
        page = host.follow(1000);
        assertEquals("Scholarship", title(page));
        assertTrue(webOf(page, R.id.admission_web).startsWith("<b>Sample Merit Scholarship</b>"));
    }

    @Test
    public void announcementShowsOnlyOverTenCharactersAndOneTapOpensIt() throws Exception {
        // "1234567890" is exactly ten characters and must stay hidden; "Round 2 now" on the next
        // step is eleven characters and must show.
        Disclaimer.dashboardMessage = "1234567890";
        assertEquals(View.GONE, open(Home.class).findViewById(R.id.dashboard_web).getVisibility());

        Disclaimer.dashboardMessage = "Round 2 now";
        Activity home = open(Home.class);
        WebView board = home.findViewById(R.id.dashboard_web);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals("Round 2 now", AppHost.webText(board));

        // A synthetic down and up at the same point 5,5 make one tap on the WebView.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity page = host.follow(1000);
        assertTrue(page instanceof CommonHTML);
        assertEquals("Latest Announcement", title(page));
        assertEquals("Round 2 now", webOf(page, R.id.admission_web));
        // Checks that the single tap started exactly one page and no second screen.
        assertNull(host.nextStarted(200));
    }

    @Test
    public void bankButtonShowsTheNoticeAndOpensNothing() throws Exception {
        Activity home = open(Home.class);
        tap(home, R.id.bankbranch);
        assertTrue(dialogMessage().startsWith("Due to Covid-19 there will not be pin distribution from bank."));
        assertNull(host.nextStarted(300));

        // Pressing OK only closes the dialog: Home must not finish and no screen may start.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertFalse(dialog().isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        Activity home = open(Home.class);
        home.onBackPressed();
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // Puts the previous press 2100 ms in the past, beyond the two-second window, so this press
        // counts as a new first press and Home stays open.
        setLastBackPress(System.currentTimeMillis() - 2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());

        // This press comes right after the one before, inside the window, so Home finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuSharesThroughChooserAndOpensOtherAppsOnlyOnline() throws Exception {
        Activity home = open(Home.class);
        menu(home, R.id.share);
        // No in-app activity starts; the share goes out as an external chooser intent that wraps
        // the real ACTION_SEND intent.
        assertNull(host.follow(1000));
        assertEquals(Intent.ACTION_CHOOSER, host.external.getAction());
        assertEquals("Suggest to Friends", host.external.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = host.external.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Mobile app of D2D Admission"));

        menu(home, R.id.otherapp);
        assertNull(host.follow(1000));
        assertEquals(Intent.ACTION_VIEW, host.external.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Admission+Mobile+Apps", host.external.getDataString());

        // Once offline, the same menu item must start nothing and show the connection dialog
        // instead of the store link.
        offline();
        menu(home, R.id.otherapp);
        assertNull(host.follow(300));
        assertNull(host.external);
        assertEquals("Connection Problem\nCheck Your Internet Connection", dialogMessage());
    }

    @Test
    public void updateAndCalculatorOpenTheStoreOnlineAndWarnOffline() throws Exception {
        Activity home = open(Home.class);
        tap(home, R.id.checkForUpdate);
        assertNull(host.follow(1000));
        assertEquals("https://play.google.com/store/apps/details?id=com.d2d", host.external.getDataString());
        tap(home, R.id.stpicalc);
        assertNull(host.follow(1000));
        assertEquals(Intent.ACTION_VIEW, host.external.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.aswdc_stpicalculator", host.external.getDataString());

        offline();
        tap(home, R.id.checkForUpdate);
        assertNull(host.follow(300));
        assertNull(host.external);
        assertEquals("Connection Problem\nCheck Your Internet Connection", dialogMessage());
        // Dismissing the first dialog means the isShowing check below can only pass if the
        // calculator tap shows a new dialog.
        dialog().dismiss();
        tap(home, R.id.stpicalc);
        assertNull(host.follow(300));
        assertNull(host.external);
        assertTrue(dialog().isShowing());

        // Registering a launcher activity for the calculator package makes it look installed; the
        // tap then starts that component directly, even though the test is still offline.
        ComponentName calculator = new ComponentName("com.aswdc_stpicalculator", "com.aswdc_stpicalculator.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(calculator);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(calculator, launcher);
        tap(home, R.id.stpicalc);
        assertNull(host.follow(1000));
        assertEquals(calculator, host.external.getComponent());
    }

    @Test
    public void fourHelplineNumbersDial() throws Exception {
        Activity home = open(Home.class);
        int[] phones = {R.id.qa_tv_phone1_value, R.id.qa_tv_phone2_value, R.id.qa_tv_phone3_value, R.id.qa_tv_phone4_value};
        // Expected numbers run from "tel:90000 00001" for the first view to "tel:90000 00004" for
        // the fourth.
        for (int i = 0; i < phones.length; i++) {
            tap(home, phones[i]);
            assertNull(host.follow(1000));
            assertEquals(Intent.ACTION_DIAL, host.external.getAction());
            assertEquals("tel:90000 0000" + (i + 1), host.external.getDataString());
        }
    }

    @Test
    public void developerMenuOpensTheDeveloperPage() throws Exception {
        Activity home = open(Home.class);
        menu(home, R.id.developer);
        Activity developer = host.follow(1000);
        assertTrue("did not open DeveloperActivity", developer instanceof DeveloperActivity);
        String shown = AppHost.describe(developer);
        // AppHost.describe renders the screen as text; its first line is the class name and the
        // action-bar title.
        assertTrue(shown.startsWith("DeveloperActivity: Developer\n  Admission Mobile Apps\n"));
        assertTrue(shown.contains("Admission Mobile Apps makes D2D Admission"));
    }

    /**
     * Checks that the last child of adView_container is the AdView and that the whole container is
     * GONE. The screen's simple name is the assertion message, so the failing screen is named when
     * this runs over many screens.
     */
    static void assertBannerHidden(Activity activity) {
        ViewGroup frame = activity.findViewById(R.id.adView_container);
        String screen = activity.getClass().getSimpleName();
        assertTrue(screen, frame.getChildAt(frame.getChildCount() - 1) instanceof AdView);
        assertEquals(screen, View.GONE, frame.getVisibility());
    }

    @Test
    public void homeBannerThatNeverFillsIsHidden() throws Exception {
        // No ad ever loads under the test environment, so the banner container must end up hidden.
        assertBannerHidden(open(Home.class));
    }

    @Test
    public void everyScreenHidesItsUnfilledBanner() throws Exception {
        // Saved here and restored in finally, so any default handler a started screen installs
        // does not carry over into later tests.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        offline();
        // An empty serializable list satisfies the screens that expect a list extra without
        // selecting any cities, branches or colleges.
        ArrayList<Serializable> none = new ArrayList<>();
        // Each row holds a screen class and, optionally, one extra key and value, which extras()
        // turns into a typed Bundle entry.
        Object[][] screens = {
                {CommonHTML.class, "From", "Key Dates"}, {All_College.class}, {College_Detail.class, "CollegeID", 1},
                {All_Branches.class}, {Branchwise_Colleges.class, "Branchid", 6}, {All_University.class},
                {University_Detail.class, "universityid", 1}, {CityforHelpcenter.class},
                {HelpCenter_Detail.class, "cityArrayList", "Riverton (3)"}, {CityforBank.class},
                {All_Closing.class, "collegename", "SIT Riverton"},
                {DeveloperActivity.class}, {LastYearCutoff.class, "Merit", "not"}, {SelectCity.class, "favorite_cities", none},
                {Select_Branch.class, "favorite_branches", none}, {Select_College.class, "favorite_colleges", none},
                {College_List.class, "Colleges", none}, {CollegeComparisionActivity.class}, {SelectCollegeComparisionActivity.class},
                {Latest_News.class}, {NewsDetailActivity.class, "id", 1}, {Qa.class}, {Ask_Que.class}, {My_Qa.class},
                {Recent_QA.class}, {FAQ.class}, {Answer.class, "QID", "1"}};
        try {
            for (Object[] screen : screens) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0]);
                if (screen.length > 1) {
                    intent.putExtras(extras(screen[1], screen[2]));
                }
                // College_List and Select_College need more than the one extra a row can carry, so
                // they get their remaining extras here.
                if (screen[0] == College_List.class) {
                    intent.putExtra("Category_value", "OPENClosing").putExtra("CollegeType", "All").putExtra("Order", "CollegeShortName")
                            .putExtra("Cities", none).putExtra("Branches", none);
                } else if (screen[0] == Select_College.class) {
                    intent.putExtra("college_type", "All").putExtra("favorite_cities", none);
                }
                assertBannerHidden(host.start(intent));
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /**
     * Chooses the Bundle type from the value's class: {"CollegeID", 1} becomes putInt and {"From",
     * "Key Dates"} becomes putString. Anything else goes in as Serializable, so a non-serializable
     * value throws ClassCastException.
     */
    private static Bundle extras(Object key, Object value) {
        Bundle extras = new Bundle();
        if (value instanceof Integer) {
            extras.putInt((String) key, (Integer) value);
        } else if (value instanceof String) {
            extras.putString((String) key, (String) value);
        } else {
            extras.putSerializable((String) key, (Serializable) value);
        }
        return extras;
    }
}
