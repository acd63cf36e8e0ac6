/*
 * Lets the user type a PIN in a dialog-style activity and return it: onCreate wires the confirm
 * button and optional warning, and onConfirm hands the trimmed text back.
 */
package com.bellarex.pspad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellarex.pspad.enumeration.IntentMsg;

/**
 * Asks for the PIN the console wants and returns it as IntentMsg.PIN. An empty input closes
 * without a result.
 */
public class PinDialogActivity extends Activity {
    private EditText pinInput;

    private final View.OnClickListener confirmClickListener = this::onConfirm;

    private void onConfirm(View view) {
        // Trimming makes a blank or spaces-only input count as empty.
        String pin = pinInput.getText().toString().trim();
        if (!pin.isEmpty()) {
            Intent returnIntent = new Intent();
            // The PIN is passed as a string, so leading zeros survive.
            returnIntent.putExtra(IntentMsg.PIN.toString(), pin);
            setResult(Activity.RESULT_OK, returnIntent);
        }
        // Runs in both cases; without setResult the caller gets Android's default RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_dialog);
        // A stray touch outside cannot close the dialog before a PIN is confirmed.
        setFinishOnTouchOutside(false);

        pinInput = findViewById(R.id.pin_input);
        Button confirmButton = findViewById(R.id.pin_confirm);
        confirmButton.setOnClickListener(confirmClickListener);

        // A missing extra reads as false, so the warning stays hidden.
        if (getIntent().getBooleanExtra(IntentMsg.SHOW_WRONG_PIN_WARNING.toString(), false)) {
            findViewById(R.id.pin_wrong_warning).setVisibility(View.VISIBLE);
        }
        pinInput.requestFocus();
    }
}
