package com.app.tele2wep652ch88m5;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ValidationError;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FormValidator;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MinLengthRule;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.EmailRule;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ForgotPasswordActivity extends AppCompatActivity implements FormValidator.ValidationListener {

    Button sendButton;
    @EmailRule(order = 1)
    @MinLengthRule(order = 2, message = "Please Check and Enter a valid Email Address")
    EditText emailField;
    private FormValidator presenter;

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
            new MessageTask(this).execute(ApiConfig.FORGOT_PASSWORD_URL + Uri.encode(emailField.getText().toString()));
        } else
            showToast(getString(R.string.conne_msg1));
    }

    @Override
    public void onValidationError(View field, ValidationError<?> error) {
        field.requestFocus();
        ((EditText) field).setError(error.getMessage());
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
