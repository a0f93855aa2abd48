/*
 * Hub screen for questions and answers. Four buttons start Ask_Que, My_Qa, Recent_QA and FAQ, and
 * four phone number texts each dial their own shown number when tapped. onCreate also sets an icon
 * font on the phone icons and enables the up button, which acts as back.
 */
package com.d2d.design;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.util.NetworkUtil;

public class Qa extends BaseActivity {

    /**
     * Declared as TextView but assigned Buttons, which works because Button extends TextView; only
     * click listeners are set on them.
     */
    TextView askButton, myQaButton, recentButton, faqButton;

    Typeface iconTypeface;

    /**
     * Icon and value views for four phone rows; each value view holds the number text its click
     * dials.
     */
    TextView phone1Icon, phone1Value, phone2Icon, phone2Value, phone3Icon, phone3Value, phone4Icon, phone4Value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa);

        loadBannerAd(getString(R.string.banner_qa));

        getSupportActionBar().setTitle("  Question & Answer");
        ExternalLinkHelper linkHelper = new ExternalLinkHelper();
        // Passes "QA" and an empty string to ExternalLinkHelper.openLink each time the screen is
        // created.
        linkHelper.openLink(this, "QA", "");
        askButton = (Button) findViewById(R.id.qa_btn_ask1);
        myQaButton = (Button) findViewById(R.id.qa_btn_myqa1);
        recentButton = (Button) findViewById(R.id.qa_btn_recentqa1);
        faqButton = (Button) findViewById(R.id.qa_btn_faq1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        phone1Icon = (TextView) findViewById(R.id.qa_tv_phone1_icon);
        phone1Value = (TextView) findViewById(R.id.qa_tv_phone1_value);
        phone2Icon = (TextView) findViewById(R.id.qa_tv_phone2_icon);
        phone2Value = (TextView) findViewById(R.id.qa_tv_phone2_value);
        phone3Icon = (TextView) findViewById(R.id.qa_tv_phone3_icon);
        phone3Value = (TextView) findViewById(R.id.qa_tv_phone3_value);
        phone4Icon = (TextView) findViewById(R.id.qa_tv_phone4_icon);
        phone4Value = (TextView) findViewById(R.id.qa_tv_phone4_value);

        // Asset font for the four icon views; createFromAsset throws if the file is missing from
        // assets.
        iconTypeface = Typeface.createFromAsset(getAssets(), "MaterialFont.ttf");
        phone1Icon.setTypeface(iconTypeface);
        phone2Icon.setTypeface(iconTypeface);
        phone3Icon.setTypeface(iconTypeface);
        phone4Icon.setTypeface(iconTypeface);

        // Each listener reads its view's text at tap time, so changing the shown number changes
        // what is dialed.
        phone1Value.setOnClickListener(view -> NetworkUtil.dial(phone1Value.getText().toString()));
        phone2Value.setOnClickListener(view -> NetworkUtil.dial(phone2Value.getText().toString()));
        phone3Value.setOnClickListener(view -> NetworkUtil.dial(phone3Value.getText().toString()));
        phone4Value.setOnClickListener(view -> NetworkUtil.dial(phone4Value.getText().toString()));

        askButton.setOnClickListener(view -> {
            Intent intent = new Intent(Qa.this, Ask_Que.class);
            startActivity(intent);
        });

        myQaButton.setOnClickListener(view -> {
            Intent intent = new Intent(Qa.this, My_Qa.class);
            startActivity(intent);
        });

        recentButton.setOnClickListener(view -> {
            Intent intent = new Intent(Qa.this, Recent_QA.class);
            startActivity(intent);
        });

        faqButton.setOnClickListener(view -> {
            Intent intent = new Intent(Qa.this, FAQ.class);
            startActivity(intent);

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
