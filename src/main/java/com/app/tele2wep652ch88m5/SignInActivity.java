/*
 * Signs a user in with email and password. The Saripaar validator checks the annotated fields in
 * their order numbers, and on success the remember-me choice and credentials are stored on the
 * application object before a login GET request runs in LoginTask. LoginTask fetches the URL off
 * the main thread and then parses the "LIVETV" JSON array into this activity's fields and the
 * static ApiConfig.responseSuccess flag. onLoginResult reads that flag: 0 shows the server's
 * message, and anything else marks the user logged in, saves their info, opens MainActivity and
 * finishes this screen.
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
import android.widget.CheckBox;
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

public class SignInActivity extends AppCompatActivity implements Validator.ValidationListener{
    Button loginButton;
    String email,password,userName,userId, errorMessage;
    /**
     * The order values set the sequence in which rules run: Required first, then the Email format
     * check.
     */
    @Required(order = 1)
    @Email(order = 2, message = "Please Check and Enter a valid Email Address")
    EditText emailField;
    /**
     * Password rules run as Required (3), Password (4), then a minimum length of 6 (5); the first
     * failing rule reports its message.
     */
    @Required(order = 3)
    @TextRule(order = 5, minLength = 6,  message = "Enter a Password Correctly")
    @Password(order = 4, message = "Enter a Valid Password")
    EditText passwordField;

    TextView forgotPasswordLink,signUpLink;
    private Validator validator;
    CheckBox rememberMe;
    MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // The application singleton keeps the remember-me flag, saved credentials and logged-in
        // state across screens.
        application = MyApplication.getInstance();
        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        emailField = (EditText)findViewById(R.id.edt_email);
        passwordField = (EditText)findViewById(R.id.edt_password);
        loginButton = (Button)findViewById(R.id.button);
        rememberMe = (CheckBox) findViewById(R.id.checkBox);
        forgotPasswordLink = (TextView)findViewById(R.id.textView_forget);
        signUpLink = (TextView)findViewById(R.id.txt_create);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validator.validate();
            }
        });

        forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignInActivity.this,ForgotPasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        signUpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignInActivity.this,SignUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        //getAutologin info.
        if(application.isRememberMe()){
            rememberMe.setChecked(true);
            emailField.setText(application.getSavedEmail());
            passwordField.setText(application.getSavedPassword());
        }

        // Created at the end of onCreate; the button listener can only fire after onCreate
        // returns, so validator is set by then.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void onValidationSucceeded() {
        email = emailField.getText().toString();
        password = passwordField.getText().toString();
        //if user wish to take autologin enabled.
        if(rememberMe.isChecked()) {
            application.setRememberMe(true);
            application.saveCredentials(email,password);
        }else
            application.setRememberMe(false);
        if(NetworkUtils.isNetworkAvailable(this)) {
            LoginTask loginTask = new LoginTask();
            // The encoded email is appended straight after LOGIN_URL, so that constant has to end
            // with the email parameter name and "=". Uri.encode escapes characters such as "@" and
            // "&" (for example "a&b" becomes "a%26b"), so a password cannot split the query
            // string.
            loginTask.execute(new String[]{ApiConfig.LOGIN_URL+Uri.encode(email)+"&password="+Uri.encode(password)});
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

    //after login attempt this mehtod will executed to get server response and do according task.
    public void onLoginResult(){
        // responseSuccess is a static field on ApiConfig that SignUpActivity also writes, so it
        // holds whatever the most recent parse stored.
        if(ApiConfig.responseSuccess == 0){
            showToast("Opps. \n"+errorMessage);
        }else {
            //save user login information in local memory to get access still terminate app.
            application.setLoggedIn(true);
            application.saveUserInfo(userId,userName,email);

            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    /**
     * A raw AsyncTask: execute passes a String[], so the Object[] that doInBackground receives can
     * be cast back to String[].
     */
    class LoginTask extends AsyncTask {
        ProgressDialog progressDialog;

        private LoginTask() {}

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
            progressDialog = new ProgressDialog(SignInActivity.this);
            progressDialog.setMessage("Loading...");
            // Not cancelable, so the user cannot dismiss the dialog and press the button again
            // while a request is running.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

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
                    // Every item overwrites the same fields, so the last item wins. An item with
                    // "msg" is an error carrying that text; any other item must have "success",
                    // "name" and "user_id", and a missing key throws JSONException. With an empty
                    // array nothing is written, and onLoginResult sees the flag's earlier value.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        if(item.has("msg")){
                            errorMessage = item.getString("msg");
                            ApiConfig.responseSuccess = item.getInt("success");
                        }else {
                            ApiConfig.responseSuccess = item.getInt("success");
                            userName = item.getString("name");
                            userId = item.getString("user_id");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure forces the failure branch of onLoginResult and shows the
                    // generic no-data message.
                    ApiConfig.responseSuccess = 0;
                    errorMessage = getString(R.string.nodata);
                }
                onLoginResult();
            } else {
                // A null or empty response only shows a toast; onLoginResult is not called and the
                // flag is left unchanged.
                SignInActivity.this.showToast(getString(R.string.nodata));
            }
        }
    }

}
