/*
 * Help screen that loads the online help page in a JavaScript-enabled WebView, under a toolbar
 * with Up navigation, plus a banner ad. The banner is removed from its container when the purchase
 * state counts as ad-free, and otherwise it is loaded with a request from PsnSessionManager.
 */
package com.bellarex.pspad;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import network.NetworkUtils;
import helper.ContextHelper;
import manager.PsnSessionManager;

public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        RelativeLayout bannerContainer = findViewById(R.id.banner_relative_layout);
        WebView view = (WebView) findViewById(R.id.helpWebView);
        // JavaScript is turned on before loadUrl, so scripts on the help page run on the first
        // load.
        view.getSettings().setJavaScriptEnabled(true);

        view.loadUrl("https://pages.example/pspad/index.html");

        // The banner is removed when ads are disabled, otherwise it is loaded
        if(NetworkUtils.isAdFree(ContextHelper.getPurchaseState(getApplicationContext()))) {
            // Removing the view, rather than leaving it unloaded, frees the space it would take in
            // the layout.
            bannerContainer.removeView(findViewById(R.id.banner_ad_container));
        } else {
            AdView banner = (AdView) findViewById(R.id.banner_ad_container);
            banner.loadAd(PsnSessionManager.getInstance().createAdRequest());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up button behaves like Back.
        if(item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
