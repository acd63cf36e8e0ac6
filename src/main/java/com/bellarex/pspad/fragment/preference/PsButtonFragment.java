/*
 * Mirrors the home-button model's two vibration flags into two checkboxes and back. onCreate
 * inflates the XML, finds both boxes and the reset entry by key, wires the reset click, then loads
 * the model held by the inherited settings object and fills the boxes. Each preference change
 * copies both boxes into the model and saves it. A confirmed reset restores standard values and
 * refreshes the boxes under the inherited isResetting flag, then saves once.
 */
package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.HomeButtonModel;
import com.bellarex.pspad.R;

public class PsButtonFragment extends BasePreferenceFragment {
    private CheckBoxPreference vibrateOnDownPreference;
    private CheckBoxPreference vibrateOnUpPreference;
    private Preference resetPreference;

    /**
     * Refers to settings.homeButtonModel itself, so setters here change what
     * savePsButtonPreferences persists.
     */
    private HomeButtonModel homeButtonModel;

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
     * Only the yes button resets; with no context no dialog opens and nothing changes.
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

        // True marks the click as handled by this listener.
        return true;
    }

    /**
     * With the flag set first, setChecked callbacks cannot copy the half-refreshed boxes over the
     * defaults; e.g. after vibrate on down is reset, the old vibrate on up value would otherwise
     * be written back.
     */
    private void resetToDefaults() {
        isResetting = true;
        homeButtonModel.resetToStandardValues();
        refreshPreferences();
        settings.savePsButtonPreferences();
        isResetting = false;
    }

    private void loadModel() {
        homeButtonModel = settings.homeButtonModel;
    }

    private void refreshPreferences() {
        vibrateOnDownPreference.setChecked(homeButtonModel.getVibrateOnDown());
        vibrateOnUpPreference.setChecked(homeButtonModel.getVibrateOnUp());
    }

    private void initialize() {
        loadModel();
        refreshPreferences();
    }

    private void writeToModel() {
        homeButtonModel.setVibrateOnDown(vibrateOnDownPreference.isChecked());
        homeButtonModel.setVibrateOnUp(vibrateOnUpPreference.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate before the findPreference calls or they return null.
        this.addPreferencesFromResource(R.xml.ps_preferences);

        vibrateOnDownPreference = (CheckBoxPreference)(findPreference("vibrate_on_down_preference"));
        vibrateOnUpPreference = (CheckBoxPreference)(findPreference("vibrate_on_up_preference"));
        resetPreference = (findPreference("ps_preferences_reset"));

        resetPreference.setOnPreferenceClickListener(preference -> onResetClicked(preference));

        // Called after the fields are set because refreshPreferences reads them.
        initialize();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only writes and saves outside a reset and once a preference screen exists.
        if (this.preferenceScreen != null && !isResetting) {
            writeToModel();
            settings.savePsButtonPreferences();
        }
    }
}
