/*
 * Shows one university's details and the colleges under it. The id comes from the "universityid"
 * extra (1 when absent), the record from UniversityDatabase and its colleges from
 * UniversityCollegeDatabase; the record fills the text views and the colleges fill a list through
 * UniversityCollegesAdapter. Tapping the website opens it through ACTION_VIEW, and tapping a
 * college opens College_Detail with the id read from that row.
 */
package com.d2d.design;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.adapter.UniversityCollegesAdapter;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.data.UniversityCollegeDatabase;
import com.d2d.data.UniversityDatabase;
import com.d2d.model.CollegeSummary;
import com.d2d.model.University;

import java.util.ArrayList;

public class University_Detail extends BaseActivity {

    /**
     * materialFont draws the address, phone, website and email icons; materialIconsFont draws the
     * university type icon.
     */
    Typeface materialFont, materialIconsFont;
    TextView addressIcon;
    TextView phoneIcon;
    TextView websiteIcon;
    TextView emailIcon;
    TextView universityTypeIcon;
    TextView branchLabel;

    /**
     * A copy of colleges; only colleges feeds the adapter.
     */
    ArrayList<CollegeSummary> allColleges = new ArrayList<CollegeSummary>();
    ArrayList<CollegeSummary> colleges = new ArrayList<CollegeSummary>();
    UniversityCollegeDatabase collegeRepository;
    UniversityDatabase universityRepository;

    University university;
    ListView collegeList;
    TextView addressText;
    TextView universityName;
    TextView universityId;
    TextView phoneLabel;
    TextView phoneValue;
    TextView emailLabel;
    TextView emailValue;
    TextView websiteLabel;
    TextView websiteValue;
    TextView universityTypeValue;

    /**
     * Builds a new adapter on colleges each time it is called, so colleges must be filled first.
     */
    void setupCollegeList() {
        UniversityCollegesAdapter adapter = new UniversityCollegesAdapter(this, colleges);
        collegeList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_detail);
        loadBannerAd(getString(R.string.banner_University_Detail));
        materialFont = Typeface.createFromAsset(getAssets(), "MaterialFont.ttf");
        materialIconsFont = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        addressIcon = (TextView) findViewById(R.id.collegedetail_tv_collegeaddress_icon);
        addressIcon.setTypeface(materialFont);
        phoneIcon = (TextView) findViewById(R.id.universitydetail_tv_phone);
        phoneIcon.setTypeface(materialFont);
        websiteIcon = (TextView) findViewById(R.id.universitydetail_tv_website);
        websiteIcon.setTypeface(materialFont);
        emailIcon = (TextView) findViewById(R.id.universitydetail_tv_email);
        emailIcon.setTypeface(materialFont);
        universityTypeIcon = (TextView) findViewById(R.id.universitydetail_tv_universitytypeicon);
        universityTypeIcon.setTypeface(materialIconsFont);

        collegeRepository = new UniversityCollegeDatabase(this);

        // Falls back to 1 when the extra is absent.
        int universityId = getIntent().getIntExtra("universityid", 1);
        universityRepository = new UniversityDatabase(this);

        // The empty University made here is replaced by the stored record on the next line.
        university = new University();
        university = universityRepository.getUniversity(universityId, 1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        universityName = (TextView) findViewById(R.id.universitydetail_tv_universityname);
        // this. is needed because the local int universityId declared above hides this TextView
        // field.
        this.universityId = (TextView) findViewById(R.id.universitydetail_tv_universityid);
        this.addressText = (TextView) findViewById(R.id.universitydetail_tv_address);
        // phoneLabel, emailLabel and websiteLabel look up the same ids as phoneIcon, emailIcon and
        // websiteIcon, so each pair refers to one view.
        phoneLabel = (TextView) findViewById(R.id.universitydetail_tv_phone);
        phoneValue = (TextView) findViewById(R.id.universitydetail_tv_phone_value);
        emailLabel = (TextView) findViewById(R.id.universitydetail_tv_email);
        emailValue = (TextView) findViewById(R.id.universitydetail_tv_email_value);
        websiteLabel = (TextView) findViewById(R.id.universitydetail_tv_website);
        websiteValue = (TextView) findViewById(R.id.universitydetail_tv_website_value);
        universityTypeValue = (TextView) findViewById(R.id.universitydetail_tv_universitytype_value);
        branchLabel = (TextView) findViewById(R.id.universitydetail_tv_branch);;
        collegeList = (ListView) findViewById(R.id.universitydetail_list1);

        getSupportActionBar().setTitle(university.getCode());
        universityName.setText("" + university.getName());
        ExternalLinkHelper externalLinkHelper = new ExternalLinkHelper();
        externalLinkHelper.openLink(this, "University Detail", getSupportActionBar().getTitle().toString().trim());
        // Concatenating with "" hands setText text; a bare int would be read as a string resource
        // id.
        this.universityId.setText("" + university.getId());
        addressText.setText(university.getAddress());
        phoneValue.setText(university.getPhone());
        emailValue.setText(university.getEmail());
        websiteValue.setText(university.getWebsite());
        universityTypeValue.setText(university.getType());
        // Colleges are loaded before setupCollegeList so the adapter has rows on first display.
        colleges.addAll(collegeRepository.getCollegesByUniversity(university.getId()));
        allColleges.addAll(colleges);

        setupCollegeList();

        websiteValue.setOnClickListener(view -> {
            String url = "http://" + university.getWebsite();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        });

        collegeList.setOnItemClickListener((adapterView, view, i, l) -> {
            TextView collegeIdText = (TextView) view.findViewById(R.id.list_university_colleges_collegeid);
            // The id is parsed from the row's id text view; text that is not a number makes
            // parseInt throw NumberFormatException.
            int collegeId = Integer.parseInt(collegeIdText.getText().toString());
            Intent intent = new Intent(this, College_Detail.class);
            intent.putExtra("CollegeID", collegeId);
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button acts like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
