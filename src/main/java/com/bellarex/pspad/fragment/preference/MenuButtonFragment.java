/*
 * Mirrors the menu-button model's two vibration flags into two checkboxes and back. onCreate
 * inflates the XML, finds both boxes and the reset entry by key, wires the reset click, and
 * finally loads the model held by the inherited settings object and fills the boxes. Every
 * preference change copies both boxes into the model and saves it. A confirmed reset restores
 * standard values, refreshes the boxes with the inherited isResetting flag set, and saves once.
 */
package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.MenuButtonModel;
import com.bellarex.pspad.R;

public class MenuButtonFragment extends BasePreferenceFragment {
    private CheckBoxPreference vibrateOnDownPreference;
    private CheckBoxPreference vibrateOnUpPreference;
    private Preference resetPreference;

    /**
     * Shares the settings object's model rather than copying it, so writes here are what
     * saveMenuButtonPreferences persists.
     */
    private MenuButtonModel menuButtonModel;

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
     * Shows a yes/no confirmation; nothing resets unless yes is pressed, and with no context no
     * dialog appears.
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

        // True reports the click as handled to the preference framework.
        return true;
    }

    /**
     * Setting the flag before refreshPreferences stops setChecked-driven change callbacks from
     * copying the half-refreshed boxes back into the model; clearing it afterwards re-enables
     * normal saving.
     */
    private void resetToDefaults() {
        isResetting = true;
        menuButtonModel.resetToStandardValues();
        refreshPreferences();
        settings.saveMenuButtonPreferences();
        isResetting = false;
    }

    private void loadModel() {
        menuButtonModel = settings.menuButtonModel;
    }

    private void refreshPreferences() {
        vibrateOnDownPreference.setChecked(menuButtonModel.getVibrateOnDown());
        vibrateOnUpPreference.setChecked(menuButtonModel.getVibrateOnUp());
    }

    private void initialize() {
        loadModel();
        refreshPreferences();
    }

    private void writeToModel() {
        menuButtonModel.setVibrateOnDown(vibrateOnDownPreference.isChecked());
        menuButtonModel.setVibrateOnUp(vibrateOnUpPreference.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede findPreference, which returns null for keys not yet inflated.
        this.addPreferencesFromResource(R.xml.menu_preferences);

        vibrateOnDownPreference = (CheckBoxPreference)(findPreference("vibrate_on_down_preference"));
        vibrateOnUpPreference = (CheckBoxPreference)(findPreference("vibrate_on_up_preference"));
        // A missing key would leave this null and throw on the next line.
        resetPreference = (findPreference("menu_preferences_reset"));

        resetPreference.setOnPreferenceClickListener(preference -> onResetClicked(preference));

        // Last step, because refreshPreferences needs both checkbox fields set.
        initialize();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Guarded so changes during reset or without a preference screen do not write the model.
        if (this.preferenceScreen != null && !isResetting) {
            writeToModel();
            settings.saveMenuButtonPreferences();
        }
    }
}
