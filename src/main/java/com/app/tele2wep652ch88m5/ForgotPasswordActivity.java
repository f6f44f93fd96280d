/*
 * Asks for an email address, checks it with Saripaar, and on success asks the server for a
 * password reset through MessageTask. A click starts validation, and the validator calls back
 * onValidationSucceeded or onValidationFailed. Only the success path sends the request, and only
 * when a network is present.
 */
package com.app.tele2wep652ch88m5;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkUtils;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Required;

public class ForgotPasswordActivity extends AppCompatActivity implements Validator.ValidationListener {

    Button sendButton;
    /**
     * Saripaar checks rules in their order values. An empty field fails Required before the Email
     * check runs, and the message of the rule that failed is shown.
     */
    @Required(order = 1)
    @Email(order = 2, message = "Please Check and Enter a valid Email Address")
    EditText emailField;
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        emailField = (EditText) findViewById(R.id.edt_email);
        sendButton = (Button) findViewById(R.id.button);

        // The listener reads validator only when clicked, after onCreate has assigned it below.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validator.validate();
            }
        });

        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void onValidationSucceeded() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new MessageTask(this).execute(ApiConfig.FORGOT_PASSWORD_URL + Uri.encode(emailField.getText().toString()));
        } else
            showToast(getString(R.string.conne_msg1));
    }

    @Override
    public void onValidationFailed(View field, Rule<?> rule) {
        // The cast holds because the only annotated field is an EditText.
        field.requestFocus();
        ((EditText) field).setError(rule.getFailureMessage());
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
