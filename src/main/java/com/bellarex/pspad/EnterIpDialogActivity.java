/*
 * Dialog-style activity that collects a host address and returns it to the caller. onCreate reads
 * optional extras for a cached address, a shorter hint text and whether URLs are allowed, then
 * focuses the input or the confirm button. Confirming accepts a dotted IPv4 address, or a web URL
 * when allowed, and finishes with RESULT_OK and the trimmed text under IntentMsg.IP. Empty input
 * just finishes, and anything else shows an error toast and keeps the dialog open.
 */
package com.bellarex.pspad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bellarex.pspad.enumeration.IntentMsg;

import java.util.regex.Pattern;

/**
 * An activity that manages the UI for the IP dialog input.
 */
public class EnterIpDialogActivity extends Activity {
    private EditText ipInput;
    private Pattern ipPattern;
    /**
     * False when no extras are supplied, but true when extras exist without the ALLOW_URL key.
     */
    private boolean allowUrl;

    private final View.OnClickListener confirmClickListener = this::onConfirm;

    private void onConfirm(View view) {
        String ipCandidate = ipInput.getText().toString().trim();

        boolean isIpAddress = isValidIp(ipCandidate);
        boolean isUrl = false;
        if(allowUrl) {
            isUrl = Patterns.WEB_URL.matcher(ipCandidate).matches();
        }

        // The trimmed text is returned as typed; a URL is not reduced to a host.
        if (isIpAddress || isUrl) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(IntentMsg.IP.toString(), ipCandidate);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            // Empty input finishes without setting a result, so the caller receives
            // RESULT_CANCELED.
            if(ipCandidate.isEmpty()) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.wrong_ip), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isValidIp(String possibleIp){
        return this.ipPattern.matcher(possibleIp).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_ip_dialog);
        // Touches outside the window do not close the dialog.
        setFinishOnTouchOutside(false);

        Bundle extras = getIntent().getExtras();

        // Events
        ipInput = findViewById(R.id.ip_input);

        TextView shortIpHint = findViewById(R.id.short_ip_hint);
        Button confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(confirmClickListener);

        String ipRegex = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
        this.ipPattern = Pattern.compile(ipRegex);

        // Setup the default/previous ip, if it exists
        if(extras != null) {
            String cachedIp = extras.getString(IntentMsg.CACHED_IP.toString(),"");
            ipInput.setText(cachedIp);

            boolean useShortenedText = extras.getBoolean(IntentMsg.USE_SHORT_IP_HINT_TEXT.toString(), false);
            if(useShortenedText) {
                shortIpHint.setText(getResources().getText(R.string.enter_local_ip_shortened));
            }

            allowUrl = extras.getBoolean(IntentMsg.ALLOW_URL.toString(), true);
        }

        // An empty field gets focus for typing; a prefilled one leaves focus on confirm so it can
        // be accepted at once.
        if(ipInput.getText() == null || ipInput.getText().toString().isEmpty()){
            ipInput.requestFocus();
        } else {
            confirmButton.requestFocus();
        }
    }
}
