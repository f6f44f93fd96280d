/*
 * Loads the embed page for the video id in the "id" extra into a WebView and asks it to start
 * playing on its own.
 */
package com.app.tele2wep652ch88m5;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays the YouTube video of the extra "id" in its embed page.
 */
public class YtPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_play);

        WebView webView = (WebView) findViewById(R.id.webView);
        // The embed player runs on JavaScript, so the page cannot play with JavaScript off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("id") + "?autoplay=1");
    }
}
