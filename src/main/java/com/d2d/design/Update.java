/*
 * Refreshes the local database from a SOAP web service and then returns to Disclaimer. onCreate
 * reads the namespace, endpoint and method names from resources and starts UpdateTask, whose
 * background step calls the service, reads the reply as a JSON array of rows, and keeps each row's
 * "Query" string that is longer than ten characters for DatabaseRefresher. Afterwards the app
 * version is saved unless "isForeUpdate" is true, the progress dialog closes and Disclaimer opens.
 */
package com.d2d.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.d2d.R;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.data.DatabaseHelper;
import com.d2d.data.DatabaseRefresher;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class Update extends BaseActivity {

    JSONObject currentRow = null;
    Activity activity;
    String namespace = "";
    String url = "";
    String fullMethodName = "";
    String methodName = "";
    /**
     * Stays "" when no primitive response arrives, which makes the JSON parse fail and yields an
     * empty array.
     */
    String responseJson = "";

    ArrayList<String> queries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        namespace = getResources().getString(R.string.NAMESPACE);
        url = getResources().getString(R.string.URL_Update);
        // The SOAP action is the namespace followed by the method name.
        fullMethodName = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_AllTable_AllData);
        methodName = getResources().getString(R.string.METHOD_AllTable_AllData);
        activity = this;
        queries = new ArrayList<>();
        ExternalLinkHelper externalLinkHelper = new ExternalLinkHelper();
        externalLinkHelper.openLink(this, "Update", "Start");
        new UpdateTask().execute();
    }

    private class UpdateTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Database Updating...");
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(namespace, methodName);
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Tells ksoap2 to encode the request the way .NET services expect.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE ht = new HttpTransportSE(url);

            // Network and XML errors are only printed, and the code goes on to read whatever
            // response the envelope holds.
            try {
                ht.call(fullMethodName, soapEnvelope);

            } catch (IOException e) {
                e.printStackTrace();

            } catch (XmlPullParserException e) {
                e.printStackTrace();

            }

            SoapPrimitive resultsRequestSOAP = null;
            try {
                resultsRequestSOAP = (SoapPrimitive) soapEnvelope.getResponse();
            } catch (SoapFault e1) {
                e1.printStackTrace();
            }

            if (resultsRequestSOAP != null) {
                responseJson = resultsRequestSOAP.toString();
            }

            JSONArray jsonArray = null;
            try {
                // Empty or unparsable text falls back to an empty array, so the loop does nothing
                // and no refresh takes place.
                jsonArray = new JSONArray(responseJson);
            } catch (Exception e) {
                e.printStackTrace();
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < jsonArray.length(); i++) {

                try {
                    currentRow = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    String query = currentRow.getString("Query");
                    // Only strings longer than 10 characters are kept, so a 9-character value is
                    // dropped.
                    if (query.length() > 10) queries.add(query);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Without statements the tables are kept as they are rather than wiped.
            if (!queries.isEmpty()) {
                DatabaseRefresher refresher = new DatabaseRefresher(activity);
                refresher.replaceAllData(queries);
            }

            return responseJson;
        }

        @Override
        protected void onPostExecute(String result) {
            // Defaults to false, in which case Disclaimer.databaseVersion is saved as the current
            // version.
            boolean isForeUpdate = getIntent().getBooleanExtra("isForeUpdate", false);
            if (!isForeUpdate) {
                DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                databaseHelper.saveAppVersion(Disclaimer.databaseVersion);
            }
            dismissProgress();
            ExternalLinkHelper externalLinkHelper = new ExternalLinkHelper();
            externalLinkHelper.openLink(activity, "Update", "Complete");
            // Disclaimer opens whether or not any data was replaced.
            Intent intent = new Intent(Update.this, Disclaimer.class);
            startActivity(intent);
            finish();

        }

    }

}
