/*
 * Shows the disclaimer text stored in DisclaimerDatabase and, when a network is available, asks a
 * SOAP service for version data in the background. The reply is a JSON array whose first object
 * sets the static databaseVersion and dashboardMessage that other screens read. The same object
 * decides whether to show an update dialog or move to the Update screen. Continue always opens
 * Home. The version check may instead redirect to Update when the stored app version is older than
 * the server's database version.
 */
package com.d2d.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;

import com.d2d.R;
import com.d2d.data.DatabaseHelper;
import com.d2d.data.DisclaimerDatabase;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class Disclaimer extends BaseActivity {

    Button continueButton;
    WebView webView;
    Activity activity;
    JSONObject json = null;
    String namespace = "", url = "", appVersionAction = "";
    String appVersionMethod = "";
    /**
     * Written only by VersionCheckTask.onPostExecute; it stays 0 until a reply is parsed.
     */
    public static int databaseVersion = 0;
    /**
     * Read by Home and CommonHTML; it stays empty when offline or when the reply cannot be read.
     */
    public static String dashboardMessage = "";
    /**
     * Stays the empty string if the call or the response read fails, which makes the JSON parse in
     * onPostExecute fail too.
     */
    String responseText = "";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        namespace = getResources().getString(R.string.NAMESPACE);
        url = getResources().getString(R.string.URL);

        // The SOAP action is the namespace followed by the method name, matching the request built
        // in VersionCheckTask.
        appVersionAction = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.Method_AppVersion_SelectByAppName);
        appVersionMethod = getResources().getString(R.string.Method_AppVersion_SelectByAppName);
        setTitle("  D2D DISCLAIMER");

        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        continueButton = findViewById(R.id.notice_btn_continue);
        webView = findViewById(R.id.webView1);
        DisclaimerDatabase helper = new DisclaimerDatabase(this);

        String html = helper.getDisclaimer();
        loadHtml(webView,html);

        //If Network is available then execute the task in background
        if (NetworkUtil.isNetworkAvailable(activity)) {
            //Creating VersionCheckTask Instance and running it
            new VersionCheckTask().execute();
        }

        // Finishing here means Back from Home does not return to the disclaimer.
        continueButton.setOnClickListener(view->{
            Intent i = new Intent(Disclaimer.this, Home.class);
            startActivity(i);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the SOAP call runs on the background thread; parsing and navigation happen in
     * onPostExecute on the UI thread. The progress spinner shown in onPreExecute is dismissed
     * first in onPostExecute, so it closes whatever the result.
     */
    public class VersionCheckTask extends AsyncTask<String, Void, String> {
        JSONArray jsonarr = null;

        @Override
        protected String doInBackground(String... params) {

            SoapObject request = new SoapObject(namespace, appVersionMethod);
            PropertyInfo pi = new PropertyInfo();
            pi.setName("AppName");
            pi.setValue("D2D-2015");
            pi.setType(String.class);
            request.addProperty(pi);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(url);

            // Call failures are only logged, so execution always goes on to read the response
            // below.
            try {
                httpTransport.call(appVersionAction, envelope);
            } catch (IOException e) {

                e.printStackTrace();
            } catch (XmlPullParserException e) {

                e.printStackTrace();
            } catch (Exception e) {

                e.printStackTrace();
            }

            try {
                // A response that is not a SoapPrimitive fails the cast, leaving responseText
                // unchanged.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                responseText = response.toString();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {

                e.printStackTrace();
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String response) {
            dismissProgress();
            // An unparsable reply leaves jsonarr null. The next get then throws and is caught,
            // leaving json null, and the last block's catch skips all navigation, so the user
            // stays here until Continue.
            try {
                jsonarr = new JSONArray(response); // initializing the JSON array by passing the soap response
            } catch (Exception je) {
                je.printStackTrace();
            }
            try {
                json = jsonarr.getJSONObject(0);
            } catch (JSONException je) {
                je.printStackTrace();
            } catch (Exception je) {
                je.printStackTrace();
            }

            try {
                // Fields are read in order, so a missing field stops the later reads. For example,
                // a reply without "AndroidAppVersionSoft" still sets databaseVersion but leaves
                // dashboardMessage unchanged.
                databaseVersion = json.getInt("AndroidDatabaseVersion");
                final int appVersion = new DatabaseHelper(activity).getAppVersion();
                int androidAppVersion = json.getInt("AndroidAppVersion");
                int androidAppVersionSoft = json.getInt("AndroidAppVersionSoft");
                dashboardMessage=json.getString("DashBoardMessage");
                // Server values are compared with the constant 24. A hard version above it shows
                // the dialog with true and no skip listener. Otherwise a soft version above it
                // offers a skip that opens Update only when the stored version is older. Otherwise
                // an older stored version goes straight to Update. Example: hard 24, soft 25,
                // stored 3, server 4 shows the dialog, and skipping opens Update.
                if (androidAppVersion > 24) {
                    showUpdateDialog(true, null);
                } else if (androidAppVersionSoft > 24) {
                    showUpdateDialog(false, new SkipListener() {
                        @Override
                        public void onSkip() {
                            // appVersion is final so the anonymous listener can capture it;
                            // databaseVersion is read at the moment the user skips.
                            if (appVersion < databaseVersion) {
                                Intent intent = new Intent(Disclaimer.this, Update.class);
                                startActivity(intent);
                                // Finishing removes this screen, so Back from Update does not
                                // return to the disclaimer.
                                finish();
                            }
                        }
                    });
                } else if (appVersion < databaseVersion) {
                    Intent intent = new Intent(Disclaimer.this, Update.class);
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException je) {
                je.printStackTrace();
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
