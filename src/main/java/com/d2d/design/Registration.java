/*
 * Collects a user's name, a code, mobile number, email and city, checks them, and sends them to a
 * SOAP insert method before saving them locally. The register button validates the fields in order
 * and, if all pass and a connection exists, prefixes the code to the mobile number and starts
 * SubmitRegistrationTask. The task reads the activity fields name, mobile, email and city, so the
 * click handler must set them before execute. After the call it stores the same values in
 * RegistrationDatabase with the current date, shows a thank-you toast and closes the screen; Skip
 * closes it without sending.
 */
package com.d2d.design;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.d2d.R;
import com.d2d.data.RegistrationDatabase;
import com.d2d.util.NetworkUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

public class Registration extends BaseActivity {
    String namespace = "";
    String soapActionUrl = "";
    String serviceUrl = "";
    String methodName = "";
    String responseText = "";
    String name;
    String mobile;
    String email;
    String city;
    String code;
    EditText nameField;
    EditText mobileField;
    EditText emailField;
    EditText cityField;
    EditText codeField;
    Button registerButton;
    Button skipButton;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setTitle("Registration \n \n");
        setContentView(R.layout.activity_registration);

        serviceUrl = getResources().getString(R.string.URL);
        namespace = getResources().getString(R.string.NAMESPACE);
        soapActionUrl = getResources().getString(R.string.NAMESPACE) +
                getResources().getString(R.string.METHOD_Insert);
        methodName = getResources().getString(R.string.METHOD_Insert);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        registerButton = (Button) findViewById(R.id.registration_btn_register);
        skipButton = (Button) findViewById(R.id.registration_btn_skip);
        nameField = (EditText) findViewById(R.id.registration_ed_name);
        codeField = (EditText) findViewById(R.id.registration_ed_code);
        mobileField = (EditText) findViewById(R.id.registration_ed_mob);
        emailField = (EditText) findViewById(R.id.registration_ed_email);
        cityField = (EditText) findViewById(R.id.registration_ed_city);

        // Checks run in a fixed order and stop at the first failure, so only one field shows an
        // error per tap; a two-letter name flags the name field even if the email is also invalid.
        registerButton.setOnClickListener(v -> {
            name = nameField.getText().toString();
            mobile = mobileField.getText().toString();
            email = emailField.getText().toString();
            city = cityField.getText().toString();
            code = codeField.getText().toString();
            String EMAIL_PATTERN =
                    "^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_.-])+\\.([a-zA-Z])+([a-zA-Z])+";
            Pattern pattern = Pattern.compile(EMAIL_PATTERN);
            Matcher matcher = pattern.matcher(email);
            if (name.length() < 3) {
                nameField.setError("Enter Proper Name");
            } else if (code.length() < 2) {
                codeField.setError("Enter Proper Code");

            } else if (mobile.length() != 10) {
                mobileField.setError("Enter 10 digit Mobile Number");

            } else if (!matcher.matches()) {
                emailField.setError("Enter Proper Email");

            } else if (city.length() < 3) {
                cityField.setError("Enter Proper City Name");

            } else {

                if (NetworkUtil.isNetworkAvailable(activity) == true) {
                    // The code is joined in front of the number only after validation passes: code
                    // "91" and mobile "9876543210" send "919876543210". mobile is re-read from its
                    // field on each tap, so a second tap does not prefix twice.
                    mobile = code + mobile;
                    new SubmitRegistrationTask().execute();
                } else {
                    showConnectionError(true);
                }
            }
        });

        // Skip closes the screen without sending or saving anything.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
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
     * Sends the registration on a background thread; properties are added in the order IMEI, Name,
     * MobileNo, Email, City, AppName, Remarks, with values taken from activity fields set by the
     * register click.
     */
    private class SubmitRegistrationTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String[] params) {
            //Create request
            SoapObject request = new SoapObject(namespace, methodName);
            // Property which holds input parameters
            PropertyInfo propertyIMEI = new PropertyInfo();
            propertyIMEI.setName("IMEI");
            // The device id from NetworkUtil is sent under the name IMEI; the same call supplies
            // the id saved locally in onPostExecute.
            propertyIMEI.setValue(NetworkUtil.getDeviceId(Registration.this));
            propertyIMEI.setType(String.class);
            request.addProperty(propertyIMEI);

            PropertyInfo propertyName = new PropertyInfo();
            propertyName.setName("Name");
            propertyName.setValue(name);
            propertyName.setType(String.class);
            request.addProperty(propertyName);

            PropertyInfo propertyMobile = new PropertyInfo();
            propertyMobile.setName("MobileNo");
            propertyMobile.setValue(mobile);
            propertyMobile.setType(String.class);
            request.addProperty(propertyMobile);

            PropertyInfo propertyEmail = new PropertyInfo();
            propertyEmail.setName("Email");
            propertyEmail.setValue(email);
            propertyEmail.setType(String.class);
            request.addProperty(propertyEmail);

            PropertyInfo propertyCity = new PropertyInfo();
            propertyCity.setName("City");
            propertyCity.setValue(city);
            propertyCity.setType(String.class);
            request.addProperty(propertyCity);

            PropertyInfo propertyAppName = new PropertyInfo();
            propertyAppName.setName("AppName");
            propertyAppName.setValue("D2D-2015");
            propertyAppName.setType(String.class);
            request.addProperty(propertyAppName);

            PropertyInfo propertyRemarks = new PropertyInfo();
            propertyRemarks.setName("Remarks");
            propertyRemarks.setValue("");
            propertyRemarks.setType(String.class);
            request.addProperty(propertyRemarks);

            // Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 encode the request in the form ASP.NET web services accept.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
            try {
                // Transport and XML errors are only logged; the task still reaches onPostExecute.
                httpTransport.call(soapActionUrl, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(String output) {
            // Call a progress bar dismisser

            dismissProgress();

            // Stores the submitted values, including the code-prefixed mobile number, with the
            // current date as formatted by Date.toString.
            RegistrationDatabase rdb = new RegistrationDatabase(activity);
            Date todaysDate = new Date();
            rdb.saveRegistration(NetworkUtil.getDeviceId(Registration.this), name, mobile, email,
                    city, todaysDate.toString());

            showToast("Thank You For Registration..");

            String root = Environment.getExternalStorageDirectory().getPath();

            // Builds the path Android/GNACPC under the external storage root.
            File dir = new File(root + "/Android/", "GNACPC");

            try {
                // createNewFile makes an empty file at that path only if nothing exists there yet;
                // an IOException is logged and the screen still closes.
                dir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Sending...");
            // Call a progress bar launcher
        }

    }


}
