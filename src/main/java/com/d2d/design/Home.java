/*
 * Main menu of the app: each button starts another screen, many of them CommonHTML with a "From"
 * extra that picks the page. A dashboard WebView appears only when Disclaimer has stored a message
 * longer than ten characters, and touching it opens CommonHTML for the full announcement. The
 * options menu offers sharing, a developer screen and a store listing. ButterKnife binds four
 * phone fields to dial helpers through Home_ViewBinding. Back must be pressed twice within two
 * seconds to leave.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.d2d.R;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.util.NetworkUtil;

public class Home extends BaseActivity {

    Button cutoffButton, collegeButton, branchButton, qaButton, universityButton, scholarshipButton,
            newsButton, stpiCalcButton, checkUpdateButton, helpCenterButton, bankBranchButton, eligibleBranchButton, scheduleButton, comparisonButton;

    WebView dashboardWeb;
    /**
     * Static, so the timestamp survives recreation of the activity within the same process.
     */
    private static long lastBackPressTime = 0;
    Activity activity;

    @Override
    public void onBackPressed() {
        // Example: a first press at t=10000 stores 10000. A second press at 11500 passes because
        // 12000 > 11500, and the app exits. A press at 12500 only shows the toast again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            showToast("Press once again to exit");
        }
        // Updated after either branch, so each press restarts the two-second window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run after setContentView so the phone views bound by Home_ViewBinding already
        // exist.
        ButterKnife.bind(this);
        loadBannerAd(getString(R.string.banner_home));

        activity = this;

        // ActionBar setup
        getSupportActionBar().setTitle("D2D Admission");

        cutoffButton = findViewById(R.id.cutoff);
        collegeButton = findViewById(R.id.college);
        branchButton = findViewById(R.id.branch);
        universityButton = findViewById(R.id.university);
        newsButton = findViewById(R.id.news);
        qaButton = findViewById(R.id.qa);
        scholarshipButton = findViewById(R.id.scholarship);
        scheduleButton = findViewById(R.id.schedule);
        helpCenterButton = findViewById(R.id.helpcenter);
        bankBranchButton = findViewById(R.id.bankbranch);
        comparisonButton = findViewById(R.id.comparison);
        stpiCalcButton = findViewById(R.id.stpicalc);
        eligibleBranchButton = findViewById(R.id.eligiblebranch);
        checkUpdateButton = findViewById(R.id.checkForUpdate);
        dashboardWeb = findViewById(R.id.dashboard_web);

        // Messages of ten characters or fewer, including the empty default, leave the view at its
        // layout visibility.
        if (Disclaimer.dashboardMessage.length() > 10) {
            dashboardWeb.setVisibility(View.VISIBLE);
            loadHtml(dashboardWeb, Disclaimer.dashboardMessage);
        }

        // Returning false leaves the event unconsumed, so the WebView still receives it. Only
        // ACTION_DOWN starts the screen, so one tap opens it once.
        dashboardWeb.setOnTouchListener((v, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Intent i = new Intent(Home.this, CommonHTML.class);
                i.putExtra("From", "Latest Announcement");
                startActivity(i);
            }
            return false;
        });
        eligibleBranchButton.setOnClickListener(view -> startActivity(new Intent(Home.this, CommonHTML.class).putExtra("From", "Eligible Bachelor Courses")));
        scheduleButton.setOnClickListener(view -> startActivity(new Intent(Home.this, CommonHTML.class).putExtra("From", "Key Dates")));
        scholarshipButton.setOnClickListener(view -> startActivity(new Intent(Home.this, CommonHTML.class).putExtra("From", "Scholarship")));
        newsButton.setOnClickListener(view -> startActivity(new Intent(Home.this, Latest_News.class)));
        helpCenterButton.setOnClickListener(view -> startActivity(new Intent(Home.this, CityforHelpcenter.class)));
        // Shows an information dialog instead of opening a screen.
        bankBranchButton.setOnClickListener(view ->showDialog(null,"Due to Covid-19 there will not be pin distribution from bank. You need to register online and pay the fees (₹ 300) online only","Ok",null,null,false));
        qaButton.setOnClickListener(view -> startActivity(new Intent(Home.this, Qa.class)));
        cutoffButton.setOnClickListener(view -> startActivity(new Intent(Home.this, LastYearCutoff.class).putExtra("Merit", "not")));
        branchButton.setOnClickListener(view -> startActivity(new Intent(Home.this, All_Branches.class)));
        universityButton.setOnClickListener(view -> startActivity(new Intent(Home.this, All_University.class)));
        collegeButton.setOnClickListener(view -> startActivity(new Intent(Home.this, All_College.class)));
        comparisonButton.setOnClickListener(view -> startActivity(new Intent(Home.this, CollegeComparisionActivity.class)));
        stpiCalcButton.setOnClickListener(view -> {
            // Opens the calculator app if it is installed. Otherwise it opens the app's store page
            // when online, or shows an error and starts nothing when offline.
            Intent i = getPackageManager().getLaunchIntentForPackage("com.aswdc_stpicalculator");
            if (i == null) {
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    showConnectionError(false);
                    return;
                }
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.aswdc_stpicalculator"));
            }
            startActivity(i);
        });
        checkUpdateButton.setOnClickListener(view -> {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.d2d")));
            } else {
                showConnectionError(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handled items return true; anything else, including the home button, goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.share:
                // Called with the label "Suggest", just as other screens pass their own screen
                // names.
                new ExternalLinkHelper().openLink(activity,"Suggest","");
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Download Mobile app of D2D Admission 2020 for \n\n"
                        + " » " + " College info,\n"
                        + " » " + "Last Cutoff,\n"
                        + " » " + "Branches etc.\n\n"
                        + " Download from\n\n"
                        + " Play Store: " + "http://short.example/app");
                // Wrapping in a chooser makes the system show the app picker every time, with this
                // title.
                intent = Intent.createChooser(intent, "Suggest to Friends");
                startActivity(intent);
                return true;

            case R.id.developer:
                intent = new Intent(Home.this, DeveloperActivity.class);
                startActivity(intent);
                return true;

            case R.id.otherapp:

                if (NetworkUtil.isNetworkAvailable(activity)) {
                    Intent myAppIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=Admission+Mobile+Apps"));
                    startActivity(myAppIntent);
                } else {
                    showConnectionError(false);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * These handlers are wired by Home_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @OnClick(R.id.qa_tv_phone1_value)
    public void onQaTvPhone1ValueClicked() {
        NetworkUtil.dial("90000 00001");
    }

    @OnClick(R.id.qa_tv_phone2_value)
    public void onQaTvPhone2ValueClicked() {
        NetworkUtil.dial("90000 00002");
    }

    @OnClick(R.id.qa_tv_phone3_value)
    public void onQaTvPhone3ValueClicked() {
        NetworkUtil.dial("90000 00003");
    }

    @OnClick(R.id.qa_tv_phone4_value)
    public void onQaTvPhone4ValueClicked() {
        NetworkUtil.dial("90000 00004");
    }

}
