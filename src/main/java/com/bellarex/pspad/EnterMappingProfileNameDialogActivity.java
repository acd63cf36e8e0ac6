/*
 * Dialog-style activity that asks for a new mapping profile name and returns it to the caller.
 * Confirming trims the input. A non-empty name that PreferenceManager reports as unique finishes
 * with RESULT_OK and the name under IntentMsg.MAPPING_PROFILE_NAME. An empty or duplicate name
 * shows a toast and leaves the dialog open.
 */
package com.bellarex.pspad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.pspad.preference.PreferenceManager;

/**
 * An activity that manages the UI for allowing the user to input a new name for a mapping profile
 */
public class EnterMappingProfileNameDialogActivity extends Activity {
    private EditText nameInput;
    private PreferenceManager preferences;
    private Button confirmButton;

    // Kept so that a previous toast can be cancelled before a new one is shown
    private Toast emptyNameToast = null;
    private Toast duplicateNameToast = null;

    private final View.OnClickListener confirmClickListener = this::onConfirm;

    private void onConfirm(View view) {
        String profileNameCandidate = nameInput.getText().toString().trim();

        // Whitespace-only input trims to empty and takes the empty-name branch.
        if(!profileNameCandidate.isEmpty()) {
            // Uniqueness is checked against the trimmed name, so " A " and "A" count as the same
            // name.
            if(preferences.isUniqueMappingProfileName(profileNameCandidate)) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(IntentMsg.MAPPING_PROFILE_NAME.toString(), profileNameCandidate);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                // Both toasts are cancelled before a new one is shown, so repeated taps replace
                // the message instead of queuing toasts.
                if(emptyNameToast != null) {
                    emptyNameToast.cancel();
                }

                if(duplicateNameToast != null) {
                    duplicateNameToast.cancel();
                }

                duplicateNameToast = Toast.makeText(this, getString(R.string.duplicate_profile_name), Toast.LENGTH_SHORT);
                duplicateNameToast.show();
            }
        } else {
            if(emptyNameToast != null) {
                emptyNameToast.cancel();
            }

            if(duplicateNameToast != null) {
                duplicateNameToast.cancel();
            }

            emptyNameToast = Toast.makeText(this, getString(R.string.empty_profile_name), Toast.LENGTH_SHORT);
            emptyNameToast.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_mapping_profile_name_dialog);
        // Touches outside the window do not close the dialog.
        setFinishOnTouchOutside(false);

        // Uses the application context so the preference singleton holds no reference to this
        // activity.
        preferences = PreferenceManager.getInstance(getApplicationContext());

        // Events
        nameInput = findViewById(R.id.profile_name_input);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(confirmClickListener);
        nameInput.requestFocus();
    }
}
