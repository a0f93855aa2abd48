/*
 * Displays one news item whose id comes from the launching intent's "id" extra, with 0 used when
 * the extra is missing. onCreate reads the endpoint namespace, URL and method name from string
 * resources, sets up the views and starts LoadNewsTask only when NetworkUtil reports a connection.
 * The task sends the id as NewsID and returns the response text on the UI thread, where it is
 * parsed as a JSON array. The first element's NewsTitle and NewsText then fill the title view and
 * the WebView.
 */
package com.d2d.design;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.util.NetworkUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class NewsDetailActivity extends BaseActivity {
    Activity activity;
    JSONObject newsItem = null;
    String namespace = "";
    String URL = "";
    String SOAP_ACTION_name = "";
    String METHOD_NAME = "";
    String responseText = "";
    int newsId =0;
    WebView detailView;
    TextView titleView,screenTitleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        loadBannerAd(getString(R.string.banner_news_detail));
        namespace = getResources().getString(R.string.NAMESPACE);
        URL = getResources().getString(R.string.URL);
        // The action string is the namespace followed by the same method name stored in
        // METHOD_NAME.
        SOAP_ACTION_name = getResources().getString(R.string.NAMESPACE)+getResources().getString(R.string.METHOD_SelectByPK);
        METHOD_NAME = getResources().getString(R.string.METHOD_SelectByPK);
        setTitle("News Detail");
        activity = this;
        ExternalLinkHelper helper = new ExternalLinkHelper();
        helper.openLink(this, "News Detail", "");
        // Setting the default handler is process-wide, so it covers every thread, not only this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, Disclaimer.class));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        newsId = this.getIntent().getIntExtra("id", 0);
        screenTitleView = (TextView)this.findViewById(R.id.newsdetail_tv_screentitle);
        titleView = (TextView)this.findViewById(R.id.newsdetail_tv_title);
        detailView = (WebView) this.findViewById(R.id.newsdetail_tv_detail);
        // Check device is connected to the internet or not
        if (NetworkUtil.isNetworkAvailable(activity)) {
            //Async Task to Send and Receive data through SOAP
            LoadNewsTask loadNewsTask = new LoadNewsTask();
            loadNewsTask.execute();
        } else {
            // Passing true makes OK close this screen, since there is nothing to show without
            // data.
            showConnectionError(true);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike the base class, which calls finish(), the home item goes through
                // onBackPressed, so any back handling applies.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * doInBackground does the remote call off the UI thread. onPreExecute shows the progress
     * dialog, and onPostExecute dismisses it before updating views on the UI thread.
     */
    private class LoadNewsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arg0) {
            SoapObject request = new SoapObject(namespace,
                    METHOD_NAME);

            // The PropertyInfo receives the name NewsID, the newsId value and String.class, and is
            // then added to the request.
            PropertyInfo pi = new PropertyInfo();
            pi.setName("NewsID");
            pi.setValue(newsId);
            pi.setType(String.class);
            request.addProperty(pi);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // Transport and parse exceptions are only printed, and the envelope is still read
            // afterwards.
            try {
                androidHttpTransport.call(SOAP_ACTION_name, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            }




            if (response != null) {
                responseText = response.toString();
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissing first closes the spinner before any parsing is attempted.
            dismissProgress();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only the first array element is used, and any further items are ignored.
                newsItem = jsonArray.getJSONObject(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The title is set as plain text, while NewsText goes through loadHtml so its
                // markup renders in the WebView.
                titleView.setText(newsItem.getString("NewsTitle").toString());
                String htmlString=newsItem.getString("NewsText").toString();
                loadHtml(detailView, htmlString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Loading...");
        }
    }

}
