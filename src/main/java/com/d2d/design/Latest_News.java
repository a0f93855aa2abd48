/*
 * Fetches the news list from a SOAP web service and shows it in a ListView. onCreate reads the
 * namespace, method and URL strings from resources, then loadNews clears the list and runs
 * NewsLoadTask when the network is up. The task calls the service off the main thread.
 * onPostExecute parses the JSON array reply into NewsItem objects and calls showNews, which binds
 * a new adapter and switches between the list and an empty-state text. Tapping a row opens its URL
 * in a browser, or NewsDetailActivity when the URL is not usable.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.d2d.R;
import com.d2d.adapter.NewsAdapter;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.model.NewsItem;
import com.d2d.util.NetworkUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class Latest_News extends BaseActivity {

    /**
     * Row being parsed in onPostExecute; as a field it keeps the last row between runs.
     */
    JSONObject currentNews = null;

    String namespace = "";

    String selectAllAction = "";

    String selectAllMethod = "";

    /**
     * Last service reply. doInBackground overwrites it only on a non-null result, so a failed call
     * returns the previous reply, or empty text on the first run.
     */
    String responseText = "";

    String serviceUrl = "";

    ArrayList<NewsItem> newsList;

    @BindView(R.id.tvNoNews)
    TextView tvNoNews;

    ListView newsListView;

    TextView titleText;

    /**
     * Static handle set in onCreate and used by loadNews for the network check; it points to the
     * most recently created instance.
     */
    static Activity current;

    void loadNews() {
        // Clearing first makes a reload replace the items parsed in onPostExecute rather than add
        // to them.
        newsList.clear();
        if (NetworkUtil.isNetworkAvailable(current))
            new NewsLoadTask().execute();
        else
            showConnectionError(true);
    }

    void showNews() {
        NewsAdapter newsAdapter = new NewsAdapter(this, newsList);
        newsListView.setAdapter(newsAdapter);

        // An empty list, including after a failed call or an unparsable reply, shows tvNoNews in
        // place of the list.
        if (newsList.size() == 0) {
            tvNoNews.setVisibility(View.VISIBLE);
            newsListView.setVisibility(View.GONE);
        } else {
            tvNoNews.setVisibility(View.GONE);
            newsListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latestnews);

        // Binds tvNoNews, which showNews needs, before loadNews can run.
        ButterKnife.bind(this);

        loadBannerAd(getString(R.string.banner_latest_news));

        namespace = getResources().getString(R.string.NAMESPACE);
        String latestnewsAction = getResources().getString(R.string.NAMESPACE)
                + getResources().getString(R.string.METHOD_SelectTop10News);
        String latestnewsMethod = getResources().getString(R.string.METHOD_SelectTop10News);
        selectAllAction = getResources().getString(R.string.NAMESPACE)
                + getResources().getString(R.string.METHOD_SelectAll);
        selectAllMethod = getResources().getString(R.string.METHOD_SelectAll);
        serviceUrl = getResources().getString(R.string.URL);

        getSupportActionBar().setTitle("  News");
        current = this;
        ExternalLinkHelper linkHelper = new ExternalLinkHelper();
        linkHelper.openLink(this, "News", "");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        newsList = new ArrayList<>();

        // Sends uncaught exceptions from every thread to CrashReporter with Disclaimer.class; the
        // handler is process-wide, not limited to this screen.
        Thread.setDefaultUncaughtExceptionHandler(new BaseActivity.CrashReporter(this, Disclaimer.class));

        newsListView = (ListView) findViewById(R.id.latestnews_list1);
        titleText = (TextView) findViewById(R.id.latestnews_tv_title);
        loadNews();

        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long mylng) {

                // The news id is read from the row's listnews_tv_id text rather than from the
                // position, then matched against newsList by linear search.
                int selectedNewsId = Integer.parseInt(((TextView) arg1.findViewById(R.id.listnews_tv_id)).getText().toString());
                String url = "";

                for (int i = 0; i < newsList.size(); i++) {
                    if (selectedNewsId == Latest_News.this.newsList.get(i).getId()) {
                        url = newsList.get(i).getUrl();
                        break;
                    }
                }
                // A URL longer than two characters that is not the literal "null" opens in the
                // browser. An empty, short or "null" URL, or an id not found in the list, opens
                // NewsDetailActivity with the id.
                if (url.length() > 2 && !url.equalsIgnoreCase("null")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                } else {
                    Intent intent = new Intent(Latest_News.this, NewsDetailActivity.class);
                    intent.putExtra("id", selectedNewsId);
                    startActivity(intent);
                }
            }
        });

    }

    //LATESTNEWS TASK
    private class NewsLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Loading...");
        }

        @Override
        protected String doInBackground(String... urls) {

            // Calls the SelectAll method with ApplicationName "D2D" over SOAP 1.1; dotNet true
            // makes ksoap2 encode the request in the form .NET services expect.
            SoapObject request = new SoapObject(namespace, selectAllMethod);

            PropertyInfo paperNameProp = new PropertyInfo();
            paperNameProp.setName("ApplicationName");
            paperNameProp.setValue("D2D");
            paperNameProp.setType(String.class);

            request.addProperty(paperNameProp);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transport = new HttpTransportSE(serviceUrl);
            // Transport errors are only logged, and getResponse still runs on the same envelope;
            // its SoapFault is caught and logged too.
            try {
                transport.call(selectAllAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive result = null;
            try {
                result = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e1) {
                e1.printStackTrace();
            }
            if (result != null) {
                responseText = result.toString();
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();

            JSONArray jArray = null;
            try {
                // An unparsable reply becomes an empty array, so the loop is skipped and showNews
                // shows the empty state.
                jArray = new JSONArray(result);
            } catch (Exception e) {
                e.printStackTrace();
                jArray = new JSONArray();
            }

            for (int i = 0; i < jArray.length(); i++) {
                try {
                    currentNews = jArray.getJSONObject(i);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }

                NewsItem newsItem;

                // A row missing UpdatedOn, NewsID, NewsURL or NewsTitle throws JSONException and
                // is skipped, while rows parsed before it stay in the list.
                try {
                    newsItem = new NewsItem();
                    // UpdatedOn carries the epoch millis between parentheses
                    long millis = Long.parseLong(currentNews.getString("UpdatedOn").split("\\(", 0)[1].split("\\)", 0)[0]);
                    Date dateM = new Date(millis);
                    String m = new SimpleDateFormat("dd-MMM-yyyy").format(dateM);

                    // The dd-MMM-yyyy text splits on '-' into day, month abbreviation and year,
                    // which are stored as separate strings.
                    String[] parts = m.split("-");
                    newsItem.setMonth(parts[1]);
                    newsItem.setDay(parts[0]);
                    newsItem.setYear(parts[2]);
                    newsItem.setId(Integer.parseInt(currentNews.getString("NewsID").toString()));
                    newsItem.setUrl(currentNews.getString("NewsURL").toString());
                    newsItem.setTitle(currentNews.getString("NewsTitle").toString());
                    newsList.add(newsItem);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            showNews();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts as the back button; super is still called.
                this.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
