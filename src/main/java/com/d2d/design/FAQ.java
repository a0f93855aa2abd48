/*
 * Lists FAQ questions fetched from a SOAP service and opens Answer for the tapped one. onCreate
 * builds the request parameters from string resources, then either starts FaqTask or shows a
 * connection error when offline. FaqTask makes the call off the UI thread and turns the JSON array
 * reply into QuestionItem objects in the questions list. bindAdapter then hands that list to
 * MyQaAdapter. The question id travels through a row TextView, which the click listener reads back
 * as the "QID" extra.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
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

public class FAQ extends BaseActivity {

    Activity activity;
    ListView listView;
    MyQaAdapter adapter;
    ArrayList<QuestionItem> questions;
    String namespace = "";
    String soapAction = "";
    String method = "";
    String url = "";
    String responseText = "";
    JSONObject currentItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqa);
        loadBannerAd(getString(R.string.banner_FAQ));
        namespace = getResources().getString(R.string.NAMESPACE);
        soapAction = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_SelectByFAQ);
        method = getResources().getString(R.string.METHOD_SelectByFAQ);
        url = getResources().getString(R.string.URL);
        setTitle("FAQ");
        activity = this;
        new ExternalLinkHelper().openLink(this,"FAQ","");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //initializing the listView
        listView = findViewById(R.id.myqa_list);

        // The id is taken from the row's view rather than from questions, so it relies on
        // MyQaAdapter filling myqa_row_qid for each row.
        listView.setOnItemClickListener((parent, listItem, position, id) -> {
            String QAlistText = ((TextView) listItem.findViewById(R.id.myqa_row_qid)).getText().toString();
            Intent intent = new Intent(activity, Answer.class);
            intent.putExtra("QID", QAlistText);
            startActivity(intent);
        });

        // When offline, no task runs and the list never gets an adapter.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            FaqTask myfaq = new FaqTask();
            myfaq.execute();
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

    private class FaqTask extends AsyncTask<String, Void, String> {
        JSONArray jsonarr = null;

        @Override
        protected String doInBackground(String... params) {

            SoapObject request = new SoapObject(namespace, method);
            PropertyInfo pi = new PropertyInfo();
            pi.setName("AppName");
            pi.setValue("D2D-2015");
            pi.setType(String.class);
            request.addProperty(pi);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE httpTransport = new HttpTransportSE(url);

            // Errors are only logged. When the call or the response read fails, responseText keeps
            // its previous value, the empty string on the first run.
            try {
                httpTransport.call(soapAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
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
            // A fresh list is made on each run, so the adapter never sees items from an earlier
            // result.
            questions = new ArrayList<>();
            try {
                jsonarr = new JSONArray(response);
            } catch (Exception je) {
                je.printStackTrace();
            }
            // The null check lets an empty or unparsable reply fall through to bindAdapter with an
            // empty list, giving an empty list view.
            for (int i = 0; jsonarr != null && i < jsonarr.length(); i++) {
                try {
                    currentItem = jsonarr.getJSONObject(i);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                // An element missing "QuestionID" or "QuestionModified" is left out, and the loop
                // goes on with the next one.
                try {
                    QuestionItem item = new QuestionItem();
                    item.setQuestionId(currentItem.getString("QuestionID").toString());
                    // Each question text gets a prefix, e.g. "Is there a fee?" becomes "Q. Is
                    // there a fee?".
                    item.setQuestion("Q. " + currentItem.getString("QuestionModified").toString());
                    questions.add(item);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
            bindAdapter();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress spinner is dismissed at the start of onPostExecute, whether or not the
            // reply parsed.
            showProgress("Loading...");
        }
    }

    /**
     * Called from onPostExecute on the UI thread. It makes a new adapter each time rather than
     * updating the old one.
     */
    void bindAdapter() {
        adapter = new MyQaAdapter(activity, questions);
        listView.setAdapter(adapter);
    }

}
