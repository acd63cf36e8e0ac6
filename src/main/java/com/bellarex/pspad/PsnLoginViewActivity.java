package com.bellarex.pspad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.AccountService;
import app.auth.TokenFetchTask;
import app.auth.TokenListener;

import com.bellarex.pspad.enumeration.IntentMsg;

/**
 * The account login: shows the account service's sign-in page, takes the code from the page it ends
 * on and lets TokenFetchTask trade it for the account's tokens and ids, which go back to the caller
 * (RESULT_OK with ONLINE_ID, ACCOUNT_ID, ACCESS_TOKEN, REFRESH_TOKEN, PSN_PROFILE_URL). A sign-in that
 * fails or is left ends with RESULT_CANCELED.
 */
public class PsnLoginViewActivity extends AppCompatActivity implements TokenListener {
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientId = getString(R.string.signin_client_id);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onPageRequested(url);
            }
        });
        setResult(RESULT_CANCELED);
        webView.loadUrl(AccountService.url(TokenFetchTask.OAUTH_URL + "authorize?response_type=code&client_id="
                + Uri.encode(clientId) + "&redirect_uri=" + Uri.encode(TokenFetchTask.REDIRECT_URI)));
    }

    /** True when the page is the sign-in's end, which this screen handles instead of showing it. */
    private boolean onPageRequested(String url) {
        if (!url.startsWith(TokenFetchTask.REDIRECT_URI)) {
            return false;
        }
        String code = Uri.parse(url).getQueryParameter("code");
        if (code == null) {
            finish();
        } else {
            new TokenFetchTask(new TokenFetchTask.Credentials(code, clientId, getString(R.string.signin_client_secret)), this)
                    .execute(new String[0]);
        }
        return true;
    }

    @Override
    public void onTokenResult(TokenFetchTask.TokenResult result) {
        if (result != null && result.getError() == null) {
            Intent data = new Intent();
            data.putExtra(IntentMsg.ONLINE_ID.toString(), result.getOnlineId());
            data.putExtra(IntentMsg.ACCOUNT_ID.toString(), (long) result.getUserId());
            data.putExtra(IntentMsg.ACCESS_TOKEN.toString(), result.getAccessToken());
            data.putExtra(IntentMsg.REFRESH_TOKEN.toString(), result.getRefreshToken());
            data.putExtra(IntentMsg.PSN_PROFILE_URL.toString(), result.getProfileUrl());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
