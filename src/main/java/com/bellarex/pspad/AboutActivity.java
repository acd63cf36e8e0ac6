/*
 * Shows a three-entry about list and opens a different view for whichever entry is tapped.
 * onCreate fills a ListItemAdapter with the licences, explanation and privacy-policy titles.
 * onListItemClick reads the tapped title back from the adapter and compares it with the same
 * string resources to choose the action. Licences open a reused dialog around a WebView that loads
 * a bundled asset. The privacy entry either goes through PsnSessionManager's privacy options form
 * or launches a browser intent, and any other entry shows a dialog with text read from a raw
 * resource.
 */
package com.bellarex.pspad;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import adapters.ListItemAdapter;
import manager.PsnSessionManager;

/**
 * The activity that displays information about the application.
 * Lists the licences, an explanation text and the privacy policy.
 */
public class AboutActivity extends AppCompatActivity {
    /**
     * Holds the item titles; onListItemClick maps a position back to a title through it, so it
     * must be set in onCreate before any click arrives.
     */
    private ListItemAdapter adapter;
    /**
     * Licences dialog, built on the first request and kept so later requests re-show it instead of
     * inflating and loading the WebView again.
     */
    private AlertDialog dialog;

    private final AdapterView.OnItemClickListener itemClickListener = this::onListItemClick;

    private void showLicences() {
        try {
            if (this.dialog != null) {
                this.dialog.show();
            } else {
                // Inflated with no parent because the view is handed to the dialog through
                // setView.
                WebView webView = (WebView) LayoutInflater.from(this).inflate(R.layout.html_licenses, null);
                webView.loadUrl("file:///android_asset/open_source_licences.html");

                this.dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                        .setTitle(getString(R.string.about_licences))
                        .setView(webView)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } catch (Exception ex) {
            // Any failure while building or showing the dialog becomes a short toast instead of
            // propagating.
            Toast.makeText(this, R.string.cannot_open_licence_file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the raw resource text, or falls back to the explanation title string when the
     * reported size is 10000 bytes or more, when read returns -1, or when an IOException occurs.
     */
    private String readLicenseText() {
        String licenseText = getString(R.string.does_not_work_question);
        try {
            InputStream inFile = this.getResources().openRawResource(R.raw.franklin);
            int iSize = inFile.available();
            if (iSize < 10000) {
                byte[] b = new byte[iSize];
                int iRes = inFile.read(b);
                inFile.close();
                if (iRes != -1) {
                    // Decoded with the platform default charset.
                    licenseText = new String(b);
                }
            }
        } catch (IOException e) { }

        return licenseText;
    }

    /**
     * Callback for the privacy options form: the policy page is opened only when the form reports
     * false.
     */
    private void handlePrivacyResult(Boolean privacyResult) {
        if (!privacyResult) {
            openPrivacyPolicy();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void onListItemClick(AdapterView<?> listView, View view, int position, long id) {
        String item = adapter.getItem(position);

        // Entries are matched by text, so the else branch handles every title other than licences
        // and privacy policy, which here is the explanation entry.
        if (getString(R.string.about_licences).equals(item)) {
            showLicences();
        } else if (getString(R.string.about_privacy_policy).equals(item)) {
            // When privacy options are required, the form is shown first and the policy opens only
            // afterwards through handlePrivacyResult.
            if (PsnSessionManager.getInstance().isPrivacyOptionsRequired()) {
                PsnSessionManager.getInstance().showPrivacyOptionsForm(this, this::handlePrivacyResult);
            } else {
                openPrivacyPolicy();
            }
        } else {
            String licenseText = readLicenseText();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.does_not_work_question));
            builder.setMessage(licenseText)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.dialog_okay), AboutActivity::dismissDialog);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void openPrivacyPolicy() {
        String privacyPolicyUrl = this.getString(R.string.settings_privacy_policy_link);
        // The link is opened only when it contains both expected substrings; otherwise the method
        // returns with no feedback.
        if (privacyPolicyUrl.contains("pages.example") && privacyPolicyUrl.contains("pspad_privacy_policy.html")) {
            try {
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl));
                startActivity(privacyIntent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles ACTION_VIEW for the link, so the user is told that a
                // browser is missing.
                Toast.makeText(this, this.getString(R.string.settings_no_browser_install_message), Toast.LENGTH_SHORT).show();
            } catch (Exception e) { }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ListView listView = findViewById(R.id.about_item_listview);
        adapter = new ListItemAdapter(this, R.layout.app_list_view_item, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // The order of the adds sets the positions: 0 licences, 1 explanation, 2 privacy policy.
        adapter.add(getString(R.string.about_licences));
        adapter.add(getString(R.string.about_explain_title));
        adapter.add(getString(R.string.about_privacy_policy));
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
