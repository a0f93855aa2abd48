/*
 * Shows one question and its answer fetched from a SOAP web service, and lets the user mark the
 * answer useful. onCreate reads the question id from the "QID" extra and resolves the service URL,
 * namespace and two method names from string resources. It then starts LoadAnswerTask if the
 * network is up. LoadAnswerTask sends the id, keeps the reply text in the shared response field
 * and, back on the UI thread, parses it as a JSON array and renders each entry's question and
 * answer into the two web views. UsefulCountTask sends the same id to the update method, then
 * shows a thanks toast and closes the screen.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class Answer extends BaseActivity {
	/**
	 * Parsed from the "QID" extra in onCreate and sent as the Integer QuestionID property by both
	 * tasks.
	 */
	int questionId;
	Activity activity;
	WebView answerWebView, questionWebView;
	Button usefulCountButton;
	TextView questionText, answerText;
	/**
	 * These are filled from string resources in onCreate before any task starts. Each *UrlMethod
	 * value is the namespace joined to a method name and serves as the SOAP action, while the
	 * plain method names build the request object.
	 */
	String namespace = "";
	String selectUrlMethod = "";
	String selectMethod = "";
	String serviceUrl = "";
	String updateUrlMethod = "";
	String updateMethod = "";
	/**
	 * Reply text of the select call. It stays empty when the call or the response cast fails, and
	 * UsefulCountTask returns it without setting it.
	 */
	String response = "";
	/**
	 * Holds the array entry being rendered by LoadAnswerTask.onPostExecute.
	 */
	JSONObject currentAnswer = null;

	@Override
	public void onBackPressed() {
		// Closes the activity directly rather than through the default back handling.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		loadBannerAd(getString(R.string.banner_Answer));
		serviceUrl=this.getResources().getString(R.string.URL);
		namespace=this.getResources().getString(R.string.NAMESPACE);
		selectUrlMethod=this.getResources().getString(R.string.NAMESPACE)+this.getResources().getString(R.string.Method_App_Question_SelectPK);
		selectMethod=this.getResources().getString(R.string.Method_App_Question_SelectPK);
		updateUrlMethod = this.getResources().getString(R.string.NAMESPACE)+this.getResources().getString(R.string.Method_App_Question_Update_UsefulCount);
		updateMethod = this.getResources().getString(R.string.Method_App_Question_Update_UsefulCount);
		setTitle("Answer");
		activity = Answer.this;

		// The extra must be a decimal integer string, e.g. "42" gives 42; null or non-numeric text
		// makes parseInt throw NumberFormatException.
		String questionIdText = getIntent().getStringExtra("QID");

		/* Convert QID Type */
		questionId=Integer.parseInt(questionIdText);

		new ExternalLinkHelper().openLink(this, "Answer", questionIdText);

		/* Forcefully disabling rotation of screen. */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		questionText=(TextView)findViewById(R.id.ans_tv_que);
		answerText=(TextView)findViewById(R.id.ans_tv_ans);
		answerWebView =(WebView)findViewById(R.id.ans_web_ans);
		questionWebView =(WebView)findViewById(R.id.ans_web_que);
		usefulCountButton =(Button)findViewById(R.id.answer_btn_userfulcount);

		// Each tap starts a fresh UsefulCountTask when the network is reported available, and
		// otherwise shows the connection error.
		usefulCountButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkUtil.isNetworkAvailable(activity)) {
					new UsefulCountTask().execute();
				} else {
					showConnectionError(true);
				}
			}
		});

		// The answer is requested only once, at creation; with no network the views stay empty.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			new LoadAnswerTask().execute();
		} else {
			showConnectionError(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				onBackPressed();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private class UsefulCountTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Builds the update request carrying only the question id. dotNet = true makes ksoap2
			// encode the parameters in the form .NET web services expect.
			SoapObject request = new SoapObject(namespace, updateMethod);

			PropertyInfo qid = new PropertyInfo();
			qid.setName("QuestionID");
			qid.setValue(questionId);
			qid.setType(Integer.class);
			request.addProperty(qid);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);
			try
			{
				// The reply is never read. IO and XML parse failures are only logged, so
				// onPostExecute runs either way.
				androidHttpTransport.call(updateUrlMethod, envelope);
			}
			catch (IOException ex) {
				ex.printStackTrace(); 
			} catch (XmlPullParserException e) {
				e.printStackTrace(); 
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Thanks the user and closes the screen whatever the outcome of the call.
			showToast("Thank You..");
			finish();

		}}

	private class LoadAnswerTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The progress dialog stays up until onPostExecute dismisses it.
			showProgress("Loading...");
		}

		@Override
		protected String doInBackground(String... params)
		{
			SoapObject request = new SoapObject(namespace, selectMethod);

			PropertyInfo qid = new PropertyInfo();
			qid.setName("QuestionID");
			qid.setValue(questionId);
			qid.setType(Integer.class);
			request.addProperty(qid);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);
			try
			{
				// Failures here are only logged. The getResponse below then either throws, which
				// is also logged, or yields the body.
				androidHttpTransport.call(selectUrlMethod, envelope);
			}
			catch (IOException ex) {
				ex.printStackTrace(); 
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try
			{
				// Expects a primitive reply holding JSON text. A complex reply fails the cast and
				// leaves response unchanged.
				SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
				response = result.toString();
			}
			catch (SoapFault ex)
			{
				ex.printStackTrace(); 
			} catch (Exception ex) {
				ex.printStackTrace(); 
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			dismissProgress();

			JSONArray jsonArray = null;
			try {
				// An empty or non-JSON result makes the constructor throw, which leaves jsonArray
				// null and ends without rendering; e.g. "" gives an exception and then the early
				// return.
				jsonArray = new JSONArray(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (jsonArray == null) {
				return;
			}
			// Every entry writes to the same two web views, so with several entries only the last
			// one stays visible.
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					currentAnswer = jsonArray.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// getString throws when a key is absent, and a JSON null comes back as the
					// text "null", which the checks below test for.
					String String_Question=currentAnswer.getString("QuestionModified");
					String String_Answer=currentAnswer.getString("Answer");

					// With no question text only the plain "Q." label is loaded through loadData.
					// Otherwise the text is wrapped in a justified paragraph with a bold "Q."
					// prefix and passed to loadHtml.
					if (String_Question.equalsIgnoreCase("null")) {

						String download = "Q.";
						String data =  download;

						questionWebView.loadData(data, "text/html", "utf-8");

					} else {

						String download = "<p align=\"justify\"><strong>Q. </strong>"+ String_Question+"</p>";
						String data =  download;

						loadHtml(questionWebView, data);
					}

					// An answer of "null" in any case, or an empty one, shows the not-answered
					// message instead.
					if (String_Answer.equalsIgnoreCase("null") || String_Answer.length() == 0) {

						String download= "A. Your question is not answered yet.";
						String data =  download;

						answerWebView.loadData(data, "text/html", "utf-8");
					} else {
						String download = "<p align=\"justify\">"+ String_Answer+"</p>";
						String data =  download;
						loadHtml(answerWebView, data);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}}}
