/*
 * Binds three checkboxes to the digital-pad model held by the inherited settings object: vibrate
 * on down, vibrate on up and eight directions. onCreate inflates the XML, looks up the preferences
 * by key, wires the reset entry and only then loads the model and fills the boxes. Each later
 * preference change writes all three boxes into the model and saves it. A confirmed reset restores
 * standard values and refreshes the boxes under the inherited isResetting flag, then saves once.
 */
package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.DigitalPadModel;
import com.bellarex.pspad.R;

public class DigitalPadFragment extends BasePreferenceFragment {
    private CheckBoxPreference vibrateOnDownPreference;
    private CheckBoxPreference vibrateOnUpPreference;
    private CheckBoxPreference eightDirectionsPreference;
    private Preference resetPreference;

    /**
     * A reference to the model settings owns; setters here mutate that shared object, which
     * saveDigitalPadPreferences then persists.
     */
    private DigitalPadModel digitalPadModel;

    private void onResetConfirmed(DialogInterface dialog, int id)
    {
        dialog.cancel();
        resetToDefaults();
        Toast.makeText(context, R.string.models_reset_ok, Toast.LENGTH_SHORT).show();
    }

    private static void onResetCancelled(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }

    /**
     * Builds a yes/no dialog; only the yes button reaches resetToDefaults, and with a null context
     * the click is swallowed silently.
     */
    private boolean onResetClicked(Preference preference) {
        if(context != null) {
            AlertDialog.Builder resetDialogBuilder = new AlertDialog.Builder(context);
            resetDialogBuilder.setTitle(context.getString(R.string.models_reset_title));
            resetDialogBuilder
                    .setMessage(context.getString(R.string.models_reset_text))
                    .setCancelable(true)
                    .setPositiveButton(context.getString(R.string.general_yes), (dialog, id) -> onResetConfirmed(dialog, id))
                    .setNegativeButton(context.getString(R.string.general_no), (dialog, id) -> onResetCancelled(dialog, id));

            AlertDialog resetDialog = resetDialogBuilder.create();
            resetDialog.show();
        }

        // Returning true marks the click as handled by this listener.
        return true;
    }

    /**
     * isResetting wraps the refresh: if eightDirections were true and the default false, the first
     * setChecked could trigger the change handler, which would write the old eightDirections box
     * back over the new default before its own refresh.
     */
    private void resetToDefaults() {
        isResetting = true;
        digitalPadModel.resetToStandardValues();
        refreshPreferences();
        settings.saveDigitalPadPreferences();
        isResetting = false;
    }

    private void loadModel() {
        digitalPadModel = settings.digitalPadModel;
    }

    private void refreshPreferences() {
        vibrateOnDownPreference.setChecked(digitalPadModel.getVibrateOnDown());
        vibrateOnUpPreference.setChecked(digitalPadModel.getVibrateOnUp());
        eightDirectionsPreference.setChecked(digitalPadModel.getEightDirections());
    }

    private void initialize() {
        loadModel();
        refreshPreferences();
    }

    /**
     * Reads every box on each change, so the model always matches the whole screen.
     */
    private void writeToModel() {
        digitalPadModel.setVibrateOnDown(vibrateOnDownPreference.isChecked());
        digitalPadModel.setVibrateOnUp(vibrateOnUpPreference.isChecked());
        digitalPadModel.setEightDirections(eightDirectionsPreference.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation comes first; findPreference below only finds keys from this resource.
        this.addPreferencesFromResource(R.xml.digital_preferences);

        vibrateOnDownPreference = (CheckBoxPreference)(findPreference("vibrate_on_down_preference"));
        vibrateOnUpPreference = (CheckBoxPreference)(findPreference("vibrate_on_up_preference"));
        // Stored under the key eight_axis_preference, which must match the XML.
        eightDirectionsPreference = (CheckBoxPreference)(findPreference("eight_axis_preference"));
        resetPreference = (findPreference("digital_preferences_reset"));

        resetPreference.setOnPreferenceClickListener(preference -> onResetClicked(preference));

        // Called after the lookups because refreshPreferences uses these fields.
        initialize();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Ignores changes raised during reset and before a preference screen is available.
        if (this.preferenceScreen != null && !isResetting) {
            writeToModel();
            settings.saveDigitalPadPreferences();
        }
    }
}
