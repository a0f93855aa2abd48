/*
 * Checks the start flow: the launcher splash hands over to Disclaimer, which asks the web service
 * for the current database version and dashboard message and starts Update when the local database
 * is older. Disclaimer keeps that version and message in static fields, so freshStatics resets
 * them before each test to keep the tests independent. A service version setting of 25 makes
 * Disclaimer show an update dialog, which lacks a skip button for the hard setting and offers one
 * for the soft setting. Without a service, Disclaimer stays as it is and Update still fills the
 * tables from bundled data.
 */
package com.d2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.d2d.data.CollegeDatabase;
import com.d2d.data.DatabaseHelper;
import com.d2d.design.All_College;
import com.d2d.design.Disclaimer;
import com.d2d.design.Home;
import com.d2d.design.Splash1;
import com.d2d.design.Update;
import com.d2d.model.college.College;

import org.junit.Before;
import org.junit.Test;

/**
 * Start, disclaimer and version check, database update.
 */
public class StartTest extends AppTest {

    /**
     * Statics outlive a single test, so a stale version or message would leak into the next test.
     */
    @Before
    public void freshStatics() {
        Disclaimer.databaseVersion = 0;
        Disclaimer.dashboardMessage = "";
    }

    @Test
    public void launcherShowsSplashThenDisclaimer() throws Exception {
        Activity splash = host.launch();
        assertTrue(splash instanceof Splash1);
        assertTrue(AppHost.describe(splash).contains("D2D Admission"));

        // The splash moves on to Disclaimer by itself within five seconds.
        Activity next = host.follow(5000);
        assertTrue(next instanceof Disclaimer);
    }

    @Test
    public void versionReplyUpdatesOlderDatabaseAndUpdateRefillsTables() throws Exception {
        startService();
        Activity disclaimer = open(Disclaimer.class);
        assertTrue(AppHost.webText((WebView) disclaimer.findViewById(R.id.webView1)).contains("made-up sample data"));

        // The service reports version 2 while the local database is at 0, so Update starts.
        Activity update = host.follow(5000);
        assertTrue(update instanceof Update);
        assertEquals(2, Disclaimer.databaseVersion);
        assertTrue(Disclaimer.dashboardMessage.contains("Sample dashboard message"));

        // Update returns to Disclaimer and records version 2 locally.
        assertTrue(host.follow(10000) instanceof Disclaimer);
        assertEquals(2, new DatabaseHelper(disclaimer).getAppVersion());

        Activity colleges = open(All_College.class);
        // The refill gives 13 colleges against the 12 bundled ones; index 12, the thirteenth,
        // exists only after the refill.
        assertEquals("Colleges (13)", colleges.getActionBar().getTitle().toString());
        ListView list = colleges.findViewById(R.id.allcollegedetail_list1);
        assertEquals("USC Lakeside", ((College) list.getItemAtPosition(12)).getShortName());
    }

    @Test
    public void currentDatabaseStaysAndContinueOpensHome() throws Exception {
        startService();
        // Storing version 2 first makes the local database current, so no Update follows within
        // 1.5 seconds.
        new DatabaseHelper(host.launch()).saveAppVersion(2);
        Activity disclaimer = open(Disclaimer.class);
        assertNull(host.follow(1500));
        assertEquals(2, Disclaimer.databaseVersion);

        tap(disclaimer, R.id.notice_btn_continue);
        assertTrue(host.follow(1000) instanceof Home);
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void hardVersionAboveTwentyFourForcesUpdateDialogWithoutSkip() throws Exception {
        startService();
        service.settings.setProperty("AndroidAppVersion", "25");
        open(Disclaimer.class);
        waitUntil(() -> dialog() != null);

        // The hard setting hides the skip (negative) button and leaves only update.
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void softVersionAboveTwentyFourOffersSkipThatUpdatesOlderDatabase() throws Exception {
        startService();
        service.settings.setProperty("AndroidAppVersionSoft", "25");
        open(Disclaimer.class);
        waitUntil(() -> dialog() != null);
        // The soft dialog waits for the user and starts nothing by itself.
        assertNull(host.follow(0));

        // Skipping the app update still runs the database update, because the local version 0 is
        // below the service's 2.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(host.follow(1000) instanceof Update);
    }

    @Test
    public void unreachableServiceLeavesTheDisclaimerAsItIs() throws Exception {
        Activity disclaimer = open(Disclaimer.class);
        // An unreachable service starts nothing and leaves both statics at their reset values.
        assertNull(host.follow(3000));
        assertEquals(0, Disclaimer.databaseVersion);
        assertEquals("", Disclaimer.dashboardMessage);
        assertTrue(!disclaimer.isFinishing());

        // Update without a service still returns to Disclaimer and leaves the 12 bundled colleges.
        open(Update.class);
        assertTrue(host.follow(10000) instanceof Disclaimer);
        assertEquals(12, new CollegeDatabase(disclaimer).getColleges().size());
    }
}
