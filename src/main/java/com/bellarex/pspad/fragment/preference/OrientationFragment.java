/*
 * Binds a list preference to the orientation type stored in the orientation model held by the
 * inherited settings object. onCreate inflates the XML, finds the list and reset entry, wires the
 * reset click, then loads the model and selects its value in the list. Every preference change
 * parses the list's string back to an OrientationType and saves. A confirmed reset restores
 * standard values and reselects the list entry with the inherited isResetting flag set, then saves
 * once.
 */
package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.enumeration.OrientationType;
import com.bellarex.customgamepad.preference.OrientationPreferenceModel;
import com.bellarex.pspad.R;

public class OrientationFragment extends BasePreferenceFragment {
    private ListPreference orientationTypePreference;
    private Preference resetPreference;

    private OrientationPreferenceModel orientationModel;

    /**
     * valueOf needs the exact, case-sensitive constant name; a stored 'standard_landscape' would
     * throw IllegalArgumentException and fall back to STANDARD_LANDSCAPE.
     */
    private OrientationType readOrientationType() {
        try {
            return OrientationType.valueOf(orientationTypePreference.getValue());
        } catch (IllegalArgumentException ex) {
            return OrientationType.STANDARD_LANDSCAPE;
        }
    }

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
     * Shows a yes/no dialog; only yes resets, and with a null context nothing is shown.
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

        // True tells the framework the click was handled.
        return true;
    }

    /**
     * The flag keeps the change handler from firing a separate save when setValue updates the list
     * during the refresh.
     */
    private void resetToDefaults() {
        isResetting = true;
        orientationModel.resetToStandardValues();
        refreshPreferences();
        settings.saveOrientationPreferences();
        isResetting = false;
    }

    private void loadModel() {
        orientationModel = settings.orientationModel;
    }

    private void refreshPreferences() {
        // Stores toString() of the enum; readOrientationType reads it back only if that string
        // equals the constant's name.
        orientationTypePreference.setValue(orientationModel.getOrientationType().toString());
    }

    private void initialize() {
        loadModel();
        refreshPreferences();
    }

    /**
     * An unrecognised list value is saved as STANDARD_LANDSCAPE, not rejected.
     */
    private void writeToModel() {
        orientationModel.setOrientationType(readOrientationType());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.xml.orientation_preferences);

        // Cast requires the XML entry under this key to be a ListPreference.
        orientationTypePreference = (ListPreference) findPreference("orientation_type_preference");
        resetPreference = (findPreference("orientation_preferences_reset"));

        resetPreference.setOnPreferenceClickListener(preference -> onResetClicked(preference));

        // Placed after the lookups, since refreshPreferences uses orientationTypePreference.
        initialize();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Skipped during reset and before a preference screen is available.
        if (this.preferenceScreen != null && !isResetting) {
            writeToModel();
            settings.saveOrientationPreferences();
        }
    }
}
