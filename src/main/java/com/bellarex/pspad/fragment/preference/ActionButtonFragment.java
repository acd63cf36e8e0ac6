/*
 * Keeps three checkbox preferences in step with the action-button model held by the inherited
 * settings object. onCreate inflates the XML, finds each preference by key, wires the reset entry,
 * then loads the model and copies its values into the checkboxes. After that, every preference
 * change copies all three boxes back into the model and saves it. The reset entry asks for
 * confirmation, then restores standard values, refreshes the boxes and saves, while the inherited
 * isResetting flag keeps the change handler quiet.
 */
package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.ActionButtonModel;
import com.bellarex.pspad.R;

public class ActionButtonFragment extends BasePreferenceFragment {
    private CheckBoxPreference vibrateOnDownPreference;
    private CheckBoxPreference vibrateOnUpPreference;
    private CheckBoxPreference touchOptimizationPreference;
    private Preference resetPreference;

    /**
     * The same object settings holds, not a copy, so setters called here change what
     * saveActionButtonPreferences persists.
     */
    private ActionButtonModel actionButtonModel;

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
     * Only the yes button reaches the reset; with no context nothing is shown and nothing changes.
     */
    private boolean onResetClicked(Preference preference) {
        if(context != null) {
            AlertDialog.Builder resetDialogBuilder = new AlertDialog.Builder(context);
            resetDialogBuilder.setTitle(context.getString(R.string.models_reset_title));
            // Cancelable, so back or an outside tap dismisses the dialog without resetting.
            resetDialogBuilder
                    .setMessage(context.getString(R.string.models_reset_text))
                    .setCancelable(true)
                    .setPositiveButton(context.getString(R.string.general_yes), (dialog, id) -> onResetConfirmed(dialog, id))
                    .setNegativeButton(context.getString(R.string.general_no), (dialog, id) -> onResetCancelled(dialog, id));

            AlertDialog resetDialog = resetDialogBuilder.create();
            resetDialog.show();
        }

        // True tells the preference framework the click was handled, even when no dialog could be
        // shown.
        return true;
    }

    /**
     * The flag must be set before refreshPreferences: each setChecked may fire
     * onSharedPreferenceChanged, and without the guard the handler, after the first box is reset,
     * would copy the still-old second and third boxes back over the fresh defaults.
     */
    private void resetToDefaults() {
        isResetting = true;
        actionButtonModel.resetToStandardValues();
        refreshPreferences();
        settings.saveActionButtonPreferences();
        isResetting = false;
    }

    private void loadModel() {
        actionButtonModel = settings.actionButtonModel;
    }

    private void refreshPreferences() {
        vibrateOnDownPreference.setChecked(actionButtonModel.getVibrateOnDown());
        vibrateOnUpPreference.setChecked(actionButtonModel.getVibrateOnUp());
        touchOptimizationPreference.setChecked(actionButtonModel.getTouchOptimization());
    }

    private void initialize() {
        loadModel();
        refreshPreferences();
    }

    /**
     * Copies all three boxes, not only the one whose key changed.
     */
    private void writeToModel() {
        actionButtonModel.setVibrateOnDown(vibrateOnDownPreference.isChecked());
        actionButtonModel.setVibrateOnUp(vibrateOnUpPreference.isChecked());
        actionButtonModel.setTouchOptimization(touchOptimizationPreference.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findPreference calls, which return null for keys not yet inflated.
        this.addPreferencesFromResource(R.xml.action_preferences);

        // Keys must match the XML and the entries must be checkboxes, or the cast throws
        // ClassCastException.
        vibrateOnDownPreference = (CheckBoxPreference)(findPreference("vibrate_on_down_preference"));
        vibrateOnUpPreference = (CheckBoxPreference)(findPreference("vibrate_on_up_preference"));
        touchOptimizationPreference = (CheckBoxPreference)(findPreference("touch_optimization_preference"));
        resetPreference = (findPreference("action_preferences_reset"));

        resetPreference.setOnPreferenceClickListener(preference -> onResetClicked(preference));

        // Runs last because refreshPreferences dereferences the checkbox fields assigned above.
        initialize();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Skipped while resetting, since resetToDefaults saves on its own, and before a preference
        // screen exists.
        if (this.preferenceScreen != null && !isResetting) {
            writeToModel();
            settings.saveActionButtonPreferences();
        }
    }
}
