/*
 * Lists the questions this device has asked, fetched from a SOAP service keyed by the device id.
 * onCreate reads the service strings and sets a row click that opens Answer with the row's
 * question id. It then checks the network and a local registration record before running
 * QuestionLoadTask. Without a registration, a dialog sends the user to Registration and closes
 * this screen. The task's reply is parsed as a JSON array into QuestionItem rows for MyQaAdapter.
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
import com.d2d.data.RegistrationDatabase;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.listener.OnActionListener;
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

public class My_Qa extends BaseActivity {

    String namespace = "";

    String soapAction = "";

    String soapMethod = "";

    String serviceUrl = "";

    /**
     * Last service reply, kept across calls, so a failed call returns the earlier text, or empty
     * text the first time.
     */
    String responseText = "";

    JSONObject currentQuestion = null;

    ListView questionList;

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqa);

        loadBannerAd(getString(R.string.banner_MyQA));

        namespace = getResources().getString(R.string.NAMESPACE);
        soapAction = getResources().getString(R.string.NAMESPACE)
                + getResources().getString(R.string.METHOD_SelectByIMEI);
        soapMethod = getResources().getString(R.string.METHOD_SelectByIMEI);
        serviceUrl = getResources().getString(R.string.URL);

        getSupportActionBar().setTitle("  My Questions");
        activity = this;
        ExternalLinkHelper linkHelper = new ExternalLinkHelper();
        linkHelper.openLink(this, "My Q&A", "");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        questionList = (ListView) findViewById(R.id.myqa_list);
        questionList.setOnItemClickListener((parent, view, position, id) -> {
            // The question id is read as text from the row's myqa_row_qid view and passed as the
            // QID extra.
            String qid = ((TextView) view.findViewById(R.id.myqa_row_qid)).getText().toString();
            Intent intent = new Intent(My_Qa.this, Answer.class);
            intent.putExtra("QID", qid);
            startActivity(intent);
        });
        // The network is checked before registration; when offline, the connection error is shown
        // and nothing loads.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            showConnectionError(true);
        } else {
            // Any stored registration is enough to load; with none, the dialog below appears and
            // the task never runs.
            int regCount = (new RegistrationDatabase(this)).getRegistrations().size();
            if (regCount > 0)
                new QuestionLoadTask().execute();
            else
                showDialog(null, "For Q&A Registration is compulsory",
                        "OK", null, new OnActionListener() {
                            @Override
                            public void onPositive() {
                                Intent intent = new Intent(My_Qa.this, Registration.class);
                                startActivity(intent);
                                My_Qa.this.finish();
                            }

                            @Override
                            public void onNegative() {
                            }
                        }, false);
        }
    }

    private class QuestionLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Loading...");
        }

        @Override
        protected String doInBackground(String... urls) {
            // Sends AppName "D2D-2015" and, as IMEI, the id from NetworkUtil.getDeviceId, over
            // SOAP 1.1 in .NET style.
            SoapObject request = new SoapObject(namespace, soapMethod);
            PropertyInfo appProp = new PropertyInfo();
            appProp.setName("AppName");
            appProp.setValue("D2D-2015");
            appProp.setType(String.class);
            request.addProperty(appProp);

            PropertyInfo imeiProp = new PropertyInfo();
            imeiProp.setName("IMEI");
            imeiProp.setValue(NetworkUtil.getDeviceId(My_Qa.this));
            imeiProp.setType(String.class);
            request.addProperty(imeiProp);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transport = new HttpTransportSE(serviceUrl);
            // Transport errors are only logged. getResponse then runs on the same envelope, and a
            // SoapFault there is logged too, leaving responseText unchanged.
            try {
                transport.call(soapAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive result = null;
            try {
                result = (SoapPrimitive) envelope.getResponse();
                if (result != null) {
                    responseText = result.toString();
                }
            } catch (SoapFault e1) {
                e1.printStackTrace();
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            ArrayList<QuestionItem> questions = new ArrayList<>();
            JSONArray jArray = null;
            try {
                // Unparsable text becomes an empty array, so the list ends up with an empty
                // adapter.
                jArray = new JSONArray(result);
            } catch (Exception e) {
                e.printStackTrace();
                jArray = new JSONArray();
            }
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    currentQuestion = jArray.getJSONObject(i);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }

                QuestionItem questionItem;

                // A row missing QuestionID or QuestionOriginal throws JSONException and is
                // skipped.
                try {
                    questionItem = new QuestionItem();
                    questionItem.setQuestionId(currentQuestion.getString("QuestionID").toString());
                    String question = currentQuestion.getString("QuestionOriginal").toString();
                    // The literal text "null" is shown as a bare "Q."; any other text gets the "Q.
                    // " prefix, e.g. "Fees?" becomes "Q. Fees?".
                    if (!question.equalsIgnoreCase("null"))
                        question = "Q. " + question;
                    else
                        question = "Q.";
                    questionItem.setQuestion(question);
                    questions.add(questionItem);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            // A new adapter replaces the list's contents even when no question parsed.
            MyQaAdapter questionAdapter = new MyQaAdapter(activity, questions);
            questionList.setAdapter(questionAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves as back; super is still called.
                this.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
