/*
 * Shows one web page in a WebView under a toolbar. onCreate titles the screen from the "type"
 * extra, turns on JavaScript and DOM storage, and loads the address held in the whatsapp_web_url
 * string. The up arrow acts as back, and each resume reports a screen view to the app's tracker.
 */
package com.TalriTix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.TalriTix.utils.MyApplication;

/**
 * WhatsApp Web in a WebView, titled with the tile's name from the "type" extra.
 */
public class WebActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("type"));

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Pages open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getResources().getString(R.string.whatsapp_web_url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returning true marks every menu item as handled, not only the up arrow.
        return true;
    }

    @Override
    protected void onResume() {
        // Recorded on every resume rather than only at creation, so each return to this screen
        // counts again.
        MyApplication.getInstance().trackScreenView("whatsappweb");
        super.onResume();
    }
}
