package com.d2d.design;

import android.os.Bundle;

import com.d2d.R;

/**
 * A page about the app's maker, from its layout and strings.
 */
public class DeveloperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        loadBannerAd(getString(R.string.banner_developer));
        setTitle("Developer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
