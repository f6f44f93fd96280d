package com.app.tele2wep652ch88m5;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ValidationError;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FormValidator;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MinLengthRule;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.EmailRule;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements FormValidator.ValidationListener {

    Button sendButton;
    @EmailRule(order = 1)
    @MinLengthRule(order = 2, message = "Please Check and Enter a valid Email Address")
    EditText emailField;
    private FormValidator presenter;
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        emailField = (EditText) findViewById(R.id.edt_email);
        sendButton = (Button) findViewById(R.id.button);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.validate();
            }
        });

        presenter = new FormValidator(this);
        presenter.setValidationListener(this);
    }

    @Override
    public void onValidationSuccess() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ForgotPasswordTask().execute(new String[]{ApiConfig.FORGOT_PASSWORD_URL + emailField.getText().toString()});
        } else
            showToast(getString(R.string.conne_msg1));
    }

    @Override
    public void onValidationError(View field, ValidationError<?> error) {
        field.requestFocus();
        ((EditText) field).setError(error.getMessage());
    }

    class ForgotPasswordTask extends AsyncTask {
        ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(Object[] params) {
            return NetworkUtils.fetchUrl(((String[]) params)[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ForgotPasswordActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            String data = (String) result;
            if (data != null && data.length() != 0) {
                try {
                    JSONArray items = new JSONObject(data).getJSONArray("LIVETV");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        message = item.getString("msg");
                        ApiConfig.responseSuccess = item.getInt("success");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showToast(message);
            } else {
                showToast(getString(R.string.nodata));
            }
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
