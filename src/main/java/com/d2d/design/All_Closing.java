/*
 * Shows the header of the closing-rank page for one college. It looks for the app title entry
 * whose page name is "All Closing", puts that entry's message in the warning view and its title in
 * the action bar, and shows the college name passed in the "collegename" intent extra.
 */
package com.d2d.design;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.data.AppTitleDatabase;
import com.d2d.data.CutoffDatabase;
import com.d2d.model.AppTitle;
import com.d2d.helper.ExternalLinkHelper;

import java.util.ArrayList;

public class All_Closing extends BaseActivity {
    Activity activity;
    ListView listView;
    TextView collegeNameView;
    TextView warningView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_closing);

        loadBannerAd(getString(R.string.banner_All_Closing));

        activity = this;


        warningView = (TextView) findViewById(R.id.allclosing_tv_warning_msg);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ArrayList<AppTitle> appTitles = new ArrayList<AppTitle>();
        AppTitleDatabase ath = new AppTitleDatabase(this);
        appTitles = ath.getAppTitles();
        // Every entry that matches updates the views, so if several match, the last one wins. If
        // none match, the views keep what the layout gives them.
        for (int i = 0; i < appTitles.size(); i++) {
            if (appTitles.get(i).getPageName().toString().equalsIgnoreCase("All Closing")) {
                warningView.setText("" + appTitles.get(i).getMessage().toString());
                getSupportActionBar().setTitle("" + appTitles.get(i).getTitle());
            }
        }

        collegeNameView = (TextView) findViewById(R.id.allclosing_tv_collegename);
        listView = (ListView) findViewById(R.id.closing_list);

        // A missing extra gives null, which the TextView shows as empty text.
        String collegename = getIntent().getStringExtra("collegename");

        final CutoffDatabase cutoffEntryDatabase = new CutoffDatabase(this);

        collegeNameView.setText(collegename);
        // The label passed here is the trimmed name as it appears on screen.
        new ExternalLinkHelper().openLink(this, "College Closing", collegeNameView.getText().toString().trim());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
