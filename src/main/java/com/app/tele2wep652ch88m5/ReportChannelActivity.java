/*
 * Shows a channel's name and picture from the Id, Name and Image extras, takes a report text, and
 * sends it with the logged-in user id to the server through MessageTask. sendReport checks for
 * non-blank text and a network before sending. The activity closes only when the server reports
 * success.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

public class ReportChannelActivity extends AppCompatActivity {

    String channelId;
    EditText reportField;
    Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_channel);

        channelId = getIntent().getStringExtra("Id");
        ((TextView) findViewById(R.id.txt_channelname)).setText(getIntent().getStringExtra("Name"));
        // Image is a file name joined to imageBaseUrl, as in CategoryAdapter.
        Picasso.with(this)
                .load(ApiConfig.imageBaseUrl + getIntent().getStringExtra("Image"))
                .into((ImageView) findViewById(R.id.img_channel));
        reportField = (EditText) findViewById(R.id.edt_report);
        sendButton = (Button) findViewById(R.id.button);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReport();
            }
        });
    }

    /**
     * Example: user 5, channel 12 and report "no sound" append 5, &channel_id=12 and
     * &report=no%20sound to REPORT_URL. Only the report text is encoded.
     */
    void sendReport() {
        // Trimmed, so a report of only spaces counts as empty and is refused.
        String report = reportField.getText().toString().trim();
        if (report.isEmpty()) {
            reportField.requestFocus();
            reportField.setError("Enter your report");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.conne_msg1));
            return;
        }
        String userId = MyApplication.getInstance().getLoggedInUserId();
        // An anonymous subclass, so a successful report finishes this activity. On failure the
        // activity stays open with the text kept for another try.
        new MessageTask(this) {
            @Override
            protected void onResult(boolean success) {
                if (success)
                    finish();
            }
        }.execute(ApiConfig.REPORT_URL + userId + "&channel_id=" + channelId + "&report=" + Uri.encode(report));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
