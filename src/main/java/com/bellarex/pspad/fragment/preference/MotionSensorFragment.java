/*
 * Binds one checkbox, emulateMotionSensor, to the motion-sensor model held by the inherited
 * settings object. onCreate inflates the XML, finds the checkbox and the reset entry, wires the
 * reset click, and checks for sensor support through NetworkUtils before loading the model into
 * the box. Each later preference change copies the checkbox into the model and saves it. A
 * confirmed reset restores standard values and refreshes the box with the inherited isResetting
 * flag set, then saves once.
 */
package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.MotionSensorModel;
import com.bellarex.pspad.R;

import network.NetworkUtils;

public class MotionSensorFragment extends BasePreferenceFragment {
    private CheckBoxPreference emulateMotionSensorPreference;
    private Preference resetPreference;

    /**
     * The settings object's own model; setting a value here changes what
     * saveMotionSensorPreferences persists.
     */
    private MotionSensorModel motionSensorModel;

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
     * The yes button alone reaches resetToDefaults; a null context means no dialog and no change.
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

        // True marks the click as handled.
        return true;
    }

    /**
     * isResetting blocks the callback that setChecked may fire, so the handler does not save in
     * the middle of the reset; the save below writes the final state once.
     */
    private void resetToDefaults() {
        isResetting = true;
        motionSensorModel.resetToStandardValues();
        refreshPreferences();
        settings.saveMotionSensorPreferences();
        isResetting = false;
    }

    private void loadModel() {
        motionSensorModel = settings.motionSensorModel;
    }

    private void refreshPreferences() {
        emulateMotionSensorPreference.setChecked(motionSensorModel.getEmulateMotionSensor());
    }

    private void initialize() {
        loadModel();
        refreshPreferences();
    }

    private void writeToModel() {
        motionSensorModel.setEmulateMotionSensor(emulateMotionSensorPreference.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate first so the key lookups below resolve.
        this.addPreferencesFromResource(R.xml.motion_sensor_preferences);

        emulateMotionSensorPreference = (CheckBoxPreference)(findPreference("motion_sensor_behaviour_preference"));
        resetPreference = (findPreference("motion_sensor_preferences_reset"));

        resetPreference.setOnPreferenceClickListener(preference -> onResetClicked(preference));

        // Without sensor support the option is disabled and the summary gets a warning appended
        if(!NetworkUtils.isSensorSupported(context)) {
            // getSummary() may return null, making toString throw; the empty catch then leaves the
            // summary unchanged.
            try {
                String summary = emulateMotionSensorPreference.getSummary().toString();
                String addonText = context.getString(R.string.remote_activity_sensor_warning);
                // Two line breaks leave a blank line between the original summary and the warning.
                summary = summary.concat("\n\n").concat(addonText);
                emulateMotionSensorPreference.setSummary(summary);
            }catch (Exception ex) {

            }

            // Disabling happens whether or not the summary update succeeded; the box still shows
            // the model's value after initialize.
            emulateMotionSensorPreference.setEnabled(false);
        }

        // Runs after the lookups because refreshPreferences dereferences the checkbox field.
        initialize();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Ignored while resetting or before a preference screen exists.
        if (this.preferenceScreen != null && !isResetting) {
            writeToModel();
            settings.saveMotionSensorPreferences();
        }
    }
}
