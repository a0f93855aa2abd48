/*
 * Lets a registered user type a question and submit it to a SOAP insert method. onCreate resolves
 * the service URL, namespace and method name from resources and loads the stored registrations.
 * When there are none, it shows a dialog whose OK opens the Registration screen and closes this
 * one. The ask button hides the keyboard, checks the network and a minimum length, copies the text
 * into questionText and hands confirmation to AskQueCallback. SubmitQuestionTask sends the text
 * together with fields from the first stored profile and fixed app and platform values. On a
 * non-empty reply it thanks the user and closes.
 */
package com.d2d.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.d2d.R;
import com.d2d.data.RegistrationDatabase;
import com.d2d.helper.ExternalLinkHelper;
import com.d2d.listener.OnActionListener;
import com.d2d.util.NetworkUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class Ask_Que extends BaseActivity {
	Activity activity;
	Button askButton;
	EditText questionInput;
	String namespace = "";
	String askMethodUrl = "";
	String askMethod = "";
	String serviceUrl = "";
	/**
	 * Reply text of the insert call. It stays empty when the call fails, and onPostExecute treats
	 * empty as a connection error.
	 */
	String response="";
	/**
	 * Set from the input on a valid tap and read later by SubmitQuestionTask, so it holds the text
	 * as it was when confirmation was requested.
	 */
	String questionText ="";
	RegistrationDatabase userStore;
	/**
	 * Stored registrations. SubmitQuestionTask reads only index 0, so it needs at least one entry.
	 */
	ArrayList<com.d2d.model.Registration> userProfiles;
	InputMethodManager inputManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_askq);
		loadBannerAd(getString(R.string.banner_ask_que));

		namespace = this.getResources().getString(R.string.NAMESPACE);
		askMethodUrl = this.getResources().getString(R.string.NAMESPACE)+this.getResources().getString(R.string.Method_Question_Insert);
		askMethod = this.getResources().getString(R.string.Method_Question_Insert);
		serviceUrl = this.getResources().getString(R.string.URL);

		getSupportActionBar().setTitle("  Ask Question");
		activity = Ask_Que.this;

		/* Adding Code for Registration.*/
		userStore = new RegistrationDatabase(Ask_Que.this);
		userProfiles = new ArrayList<com.d2d.model.Registration>();
		userProfiles = userStore.getRegistrations();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		new ExternalLinkHelper().openLink(Ask_Que.this, "Ask Question", "");

		/* Check for Registration */
		if(userProfiles.size() == 0) {
			showDialog(null, "For Q&A Registration is compulsory", "OK", null, new OnActionListener() {
				@Override
				public void onPositive() {
					Intent myIntent = new Intent(Ask_Que.this, Registration.class);
					startActivity(myIntent);
					finish();
				}

				@Override
				public void onNegative() {}
			}, false);
		}

		questionInput=(EditText)findViewById(R.id.askq_ed_que);
		askButton=(Button)findViewById(R.id.askq_btn_ask);

		inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		askButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the keyboard first, so the dialogs that follow are not covered by it.
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

				if (NetworkUtil.isNetworkAvailable(activity)) {
					// Requires more than two characters, whitespace included; e.g. "Hi" (2) is
					// rejected while "Why" (3) passes.
					if (questionInput.getText().toString().length() > 2) {
						questionText = questionInput.getText().toString();
						showDialog(null, "Are you sure to ask this question?", "Yes", "No", new AskQueCallback(Ask_Que.this), false);
					} else {
						showDialog(null, "Ask Proper Question.", "OK", null, null, false);
					}
				} else {
					showConnectionError(true);
				}
			}
		});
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

	/**
	 * Sends questionText and the profile fields as String properties, shows progress while
	 * running, and returns the reply text on the UI thread.
	 */
	class SubmitQuestionTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("Loading...");
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject request = new SoapObject(namespace, askMethod);

			PropertyInfo pk = new PropertyInfo();
			pk.setName("QuestionOriginal");
			pk.setValue(questionText);
			pk.setType(String.class);
			request.addProperty(pk);

			PropertyInfo askedByName = new PropertyInfo();
			askedByName.setName("AskedByName");
			// The name is sent as first and last name joined by a comma, e.g. first "A" and last
			// "B" give "A,B".
			askedByName.setValue(userProfiles.get(0).getFirstName().toString() +","+ userProfiles.get(0).getLastName().toString());
			askedByName.setType(String.class);
			request.addProperty(askedByName);

			PropertyInfo askedByMobileNo = new PropertyInfo();
			askedByMobileNo.setName("AskedByMobileNo");
			askedByMobileNo.setValue(userProfiles.get(0).getMobileNo().toString());
			askedByMobileNo.setType(String.class);
			request.addProperty(askedByMobileNo);

			PropertyInfo askedByEmail = new PropertyInfo();
			askedByEmail.setName("AskedByEmail");
			askedByEmail.setValue(userProfiles.get(0).getEmail().toString());
			askedByEmail.setType(String.class);
			request.addProperty(askedByEmail);

			PropertyInfo askedByIMEI = new PropertyInfo();
			askedByIMEI.setName("AskedByIMEI");
			askedByIMEI.setValue(userProfiles.get(0).getImei().toString());
			askedByIMEI.setType(String.class);
			request.addProperty(askedByIMEI);

			// Fixed app and platform identifiers are sent with every question.
			PropertyInfo AppName = new PropertyInfo();
			AppName.setName("AppName");
			AppName.setValue("D2D-2015");
			AppName.setType(String.class);
			request.addProperty(AppName);

			PropertyInfo platform = new PropertyInfo();
			platform.setName("Platform");
			platform.setValue("Android");
			platform.setType(String.class);
			request.addProperty(platform);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);

			try {
				// Any failure, including a null response from getResponse, is logged and leaves
				// response as it was.
				androidHttpTransport.call(askMethodUrl, envelope);
				response = envelope.getResponse().toString();
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			dismissProgress();
			// An empty reply means the call or the response read failed. The screen stays open
			// with the text kept, so the user can try again.
			if (result.length() == 0) {
				showConnectionError(false);
				return;
			}
			showToast("Thank You..");
			questionInput.setText("");
			finish();
		}
	}
}
