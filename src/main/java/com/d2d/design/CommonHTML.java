/*
 * Shows one HTML page in a WebView, chosen by the "From" intent extra that Home sets. The extra is
 * also the screen title. Three known values load stored HTML from ContentDatabase. Any other
 * value, such as "Latest Announcement", falls back to the dashboard message that Disclaimer
 * fetched earlier.
 */
package com.d2d.design;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.d2d.R;
import com.d2d.data.ContentDatabase;
import com.d2d.helper.ExternalLinkHelper;

public class CommonHTML extends BaseActivity {
    WebView webView;
    String fromExtra="";
    ContentDatabase helper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonhtml);
        loadBannerAd(getString(R.string.banner_common_html));
        fromExtra = getIntent().getStringExtra("From");
        setTitle(fromExtra);
        new ExternalLinkHelper().openLink(this, fromExtra, "");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.admission_web);
        helper = new ContentDatabase(this);
        // This default is used for unmatched extras. It stays empty if Disclaimer's version check
        // never set it.
        String html= Disclaimer.dashboardMessage;
        // Matching ignores case, so "key dates" also selects the keydates page.
        if(fromExtra.equalsIgnoreCase("Key Dates"))
        {
             html = helper.getHtmlValue("keydates");
        }
        else if(fromExtra.equalsIgnoreCase("Eligible Bachelor Courses"))
        {
            html = helper.getHtmlValue("eligiblebachelorcourses");
        }
        else if(fromExtra.equalsIgnoreCase("Scholarship"))
        {
            html = helper.getScholarshipName();
        }
        loadHtml(webView,html);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
