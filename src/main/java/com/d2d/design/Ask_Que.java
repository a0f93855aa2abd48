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
import com.d2d.model.UserProfile;
import com.d2d.util.NetworkUtil;

import d.a.e.g;
import d.a.e.j;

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
	String response="";
	String questionText ="";
	RegistrationDatabase userStore;
	ArrayList<UserProfile> userProfiles;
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

		v().u("  Ask Question");
		activity = Ask_Que.this;

		/* Adding Code for Registration.*/
		userStore = new RegistrationDatabase(Ask_Que.this);
		userProfiles = new ArrayList<UserProfile>();
		userProfiles = userStore.getRegistrations();

		v().s(true);
		new ExternalLinkHelper().openLink(Ask_Que.this, "Ask Question", "");

		/* Check for Registration */
		if(userProfiles.size() == 0) {
			showDialog(null, "For Q&A Registration is compulsory", "OK", null, new OnActionListener() {
				@Override
				public void onPositive() {}

				@Override
				public void onNegative() {
					Intent myIntent = new Intent(Ask_Que.this, Registration.class);
					startActivity(myIntent);
					finish();
				}
			}, false);
		}

		questionInput=(EditText)findViewById(R.id.askq_ed_que);
		askButton=(Button)findViewById(R.id.askq_btn_ask);

		inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		askButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

				if (NetworkUtil.isNetworkAvailable(activity)) {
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

	class SubmitQuestionTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("Loading...");
		}

		@Override
		protected String doInBackground(String... params) {
			d.a.e.h request = new d.a.e.h(namespace, askMethod);

			g pk = new g();
			pk.d("QuestionOriginal");
			pk.g(questionText);
			pk.f(String.class);
			request.p(pk);

			g askedByName = new g();
			askedByName.d("AskedByName");
			askedByName.g(userProfiles.get(0).getFirstName().toString() +","+ userProfiles.get(0).getLastName().toString());
			askedByName.f(String.class);
			request.p(askedByName);

			g askedByMobileNo = new g();
			askedByMobileNo.d("AskedByMobileNo");
			askedByMobileNo.g(userProfiles.get(0).getMobileNo().toString());
			askedByMobileNo.f(String.class);
			request.p(askedByMobileNo);

			g askedByEmail = new g();
			askedByEmail.d("AskedByEmail");
			askedByEmail.g(userProfiles.get(0).getEmail().toString());
			askedByEmail.f(String.class);
			request.p(askedByEmail);

			g askedByIMEI = new g();
			askedByIMEI.d("AskedByIMEI");
			askedByIMEI.g(userProfiles.get(0).getImei().toString());
			askedByIMEI.f(String.class);
			request.p(askedByIMEI);

			g AppName = new g();
			AppName.d("AppName");
			AppName.g("D2D-2015");
			AppName.f(String.class);
			request.p(AppName);

			g platform = new g();
			platform.d("Platform");
			platform.g("Android");
			platform.f(String.class);
			request.p(platform);

			int soapVersion = 110;
			j envelope = new j(soapVersion);
			envelope.n = true;
			envelope.d(request);
			d.a.f.a androidHttpTransport = new d.a.f.a(serviceUrl);

			try {
				androidHttpTransport.d(askMethodUrl, envelope);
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
			showToast("Thank You..");
			questionInput.setText("");
			finish();
		}
	}
}
