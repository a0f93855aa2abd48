/*
 * Shows a list of recent questions fetched from a SOAP web service and opens the Answer screen for
 * a tapped row. onCreate reads the service namespace, method and URL from string resources into
 * fields, wires the row click, and starts FetchRecentQuestionsTask only when NetworkUtil reports a
 * connection. The task shows a progress dialog, calls the service on a background thread, then on
 * the UI thread parses the reply as a JSON array into QuestionItem rows for MyQaAdapter. The task
 * reads the service fields, so they must be set before it runs.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.d2d.R;
import com.d2d.adapter.MyQaAdapter;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.model.QuestionItem;
import com.d2d.util.NetworkUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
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

public class Recent_QA extends BaseActivity {
    Activity activity;
    String namespace = "";
    String soapActionUrl = "";
    String methodName = "";
    /**
     * Holds the SOAP reply text; it starts empty and is only overwritten when a response is read,
     * so a failed call returns whatever it held before.
     */
    String responseText = "";
    String serviceUrl = "";
    JSONObject currentItem = null;
    ListView questionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqa);
        loadBannerAd(getString(R.string.banner_RecentQA));

        namespace = getResources().getString(R.string.NAMESPACE);
        // The SOAPAction value is the namespace followed by the method name, both taken from
        // resources.
        soapActionUrl = getResources().getString(R.string.NAMESPACE) +
                getResources().getString(R.string.METHOD_SelectRecent);
        methodName = getResources().getString(R.string.METHOD_SelectRecent);
        serviceUrl = getResources().getString(R.string.URL);

        setTitle("  Recent Questions");

        activity = this;
        ExternalLinkHelper externalLinkHelper = new ExternalLinkHelper();
        externalLinkHelper.openLink(this, "Recent Question", "");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        questionList = (ListView) findViewById(R.id.myqa_list);

        questionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {
                // The question id is read back from a TextView in the tapped row rather than from
                // the adapter data, so each row layout must fill myqa_row_qid.
                TextView textViewQuestionId = (TextView) view.findViewById(R.id.myqa_row_qid);
                String QID = textViewQuestionId.getText().toString();

                Intent intent = new Intent(Recent_QA.this, Answer.class);
                intent.putExtra("QID", QID);
                startActivity(intent);
            }
        });

        // Without a connection the task is never started and only the connection error is shown,
        // leaving the list empty.
        if (NetworkUtil.isNetworkAvailable(activity) == true) {
            new FetchRecentQuestionsTask().execute();
        } else {
            showConnectionError(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the SOAP call off the UI thread and fills questionList with the result; onPreExecute
     * shows the progress dialog that onPostExecute dismisses.
     */
    private class FetchRecentQuestionsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String[] params) {
            // Create request
            SoapObject request = new SoapObject(namespace, methodName);
            // Property which holds input parameters

            PropertyInfo propertyAppName = new PropertyInfo();
            propertyAppName.setName("AppName");
            propertyAppName.setValue("D2D-2015");
            propertyAppName.setType(String.class);
            request.addProperty(propertyAppName);


            // Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 encode the request in the form ASP.NET web services accept.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
            try {
                // Network and XML errors are only logged; the method still goes on to read the
                // envelope and returns responseText.
                httpTransport.call(soapActionUrl, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            // Get the response
            SoapPrimitive response;
            try {
                // The service answers with a single primitive value holding the JSON text;
                // toString yields that text.
                response = (SoapPrimitive) envelope.getResponse();
                responseText = response.toString(); // assign output to responseText
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the progress dialog first, so it closes even if the reply cannot be
            // parsed.
            dismissProgress();


            ArrayList<QuestionItem> itemArrayList = new ArrayList<>();

            JSONArray myQAArray = null;
            try {
                // An empty or non-JSON reply throws here; myQAArray stays null, the loop below
                // does not run, and the list gets an empty adapter.
                myQAArray = new JSONArray(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; myQAArray != null && i < myQAArray.length(); i++) {
                try {
                    currentItem = myQAArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    QuestionItem questionItem = new QuestionItem();
                    questionItem.setQuestionId(currentItem.getString("QuestionID").toString());
                    // For {"QuestionID":"7","QuestionModified":"Is X open?"} the item gets id "7"
                    // and text "Q. Is X open?". An object missing either key throws JSONException
                    // and is left out of the list.
                    questionItem.setQuestion("Q. " + currentItem.getString("QuestionModified").toString());

                    itemArrayList.add(questionItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // A new adapter is set on every completed fetch, replacing any earlier list.
            MyQaAdapter questionListAdapter = new MyQaAdapter(activity, itemArrayList);
            questionList.setAdapter(questionListAdapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Loading...");
        }
    }
}
