/*
 * Registers a new account. Saripaar validates the annotated name, email, password and phone
 * fields, then a single GET request built from them runs in SignUpTask. The task parses the
 * "LIVETV" JSON array into the message field and the static ApiConfig.responseSuccess flag, then
 * calls onSignUpResult. That method either clears the email field for another try or returns to
 * SignInActivity and finishes.
 */
package com.app.tele2wep652ch88m5;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements Validator.ValidationListener {

    Button signUpButton;
    /**
     * Name is required, then must be 3 to 35 characters after trimming.
     */
    @TextRule(order = 2, trim = true, minLength = 3, maxLength = 35 ,message = "Enter Valid Full Name")
    @Required(order = 1)
    EditText nameField;
    @Required(order = 3)
    @Email(order = 4, message = "Please Check and Enter a valid Email Address")
    EditText emailField;
    /**
     * Password checks mirror the sign-in screen: required, Password rule, then at least 6
     * characters.
     */
    @Required(order = 5)
    @TextRule(order = 7, minLength = 6,  message = "Enter a Password Correctly")
    @Password(order = 6, message = "Enter a Valid Password")
    EditText passwordField;
    /**
     * Phone has no Required rule and a minimum length of 0, so an empty field passes; only lengths
     * above 14 fail.
     */
    @TextRule(order = 8, minLength = 0, maxLength = 14, message = "Enter valid Phone Number")
    EditText phoneField;
    TextView signInLink;
    private Validator validator;
    String name,email,password,message,phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        nameField = (EditText)findViewById(R.id.edt_name);
        emailField = (EditText)findViewById(R.id.edt_email);
        passwordField = (EditText)findViewById(R.id.edt_password);
        phoneField = (EditText)findViewById(R.id.edt_contact_no);

        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        signUpButton = (Button)findViewById(R.id.button);
        signInLink = (TextView)findViewById(R.id.txt_create);

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validator.validate();
            }
        });

        signInLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),SignInActivity.class);
                // With CLEAR_TOP, an existing SignInActivity in the task is brought forward and
                // the activities above it are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Assigned at the end of onCreate; clicks that call validate() can only happen after this.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void onValidationSucceeded() {
        // The name is encoded here and the other three values only where the URL is built, so each
        // value is escaped exactly once.
        name = Uri.encode(nameField.getText().toString());
        email = emailField.getText().toString();
        password = passwordField.getText().toString();
        phone = phoneField.getText().toString();
        if(NetworkUtils.isNetworkAvailable(this)) {
            SignUpTask signUpTask = new SignUpTask();
            // The encoded name is appended directly to REGISTER_URL, so that constant must end
            // with the name parameter and "="; email, password and phone follow as named
            // parameters.
            signUpTask.execute(new String[]{ApiConfig.REGISTER_URL+name+"&email="+Uri.encode(email)+"&password="+Uri.encode(password)+"&phone="+Uri.encode(phone)});
        }else
            showToast(getString(R.string.conne_msg1));
    }

    @Override
    public void onValidationFailed(View field, Rule<?> rule) {
        String message = rule.getFailureMessage();
        if (field instanceof EditText) {
            field.requestFocus();
            ((EditText) field).setError(message);
        } else {
            Toast.makeText(this, "Record Not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    class SignUpTask extends AsyncTask {
        ProgressDialog progressDialog;

        private SignUpTask() {}

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchData((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            parseResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SignUpActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs on the background thread from doInBackground; the returned string goes unchanged to
         * parseResult on the main thread.
         */
        protected String fetchData(String... params) {
            String url = params[0];
            return NetworkUtils.fetchUrl(url);
        }

        protected void parseResult(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (result != null && result.length() != 0) {
                try {
                    JSONObject parent = new JSONObject(result);
                    JSONArray items = parent.getJSONArray("LIVETV");
                    // Each item has to have both "msg" and "success"; a missing key throws and
                    // lands in the catch block. Later items overwrite earlier ones.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        message = item.getString("msg");
                        ApiConfig.responseSuccess = item.getInt("success");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure makes onSignUpResult take the failure branch with the
                    // generic no-data message.
                    ApiConfig.responseSuccess = 0;
                    message = getString(R.string.nodata);
                }
                onSignUpResult();
            } else {
                // An empty or null response skips onSignUpResult entirely and leaves
                // responseSuccess as it was.
                SignUpActivity.this.showToast(getString(R.string.nodata));
            }
        }
    }

    public void onSignUpResult(){
        // A flag of 0 is treated as a rejected sign-up: the email is cleared and focused for
        // another attempt. Any other value is success and leads back to sign-in.
        if(ApiConfig.responseSuccess == 0){
            emailField.setText("");
            emailField.requestFocus();
            showToast(message);
        }else {
            // The server's message is shown in both branches; on success it is shown just before
            // this screen finishes.
            showToast(message);
            Intent intent = new Intent(getApplicationContext(),SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

}
