package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.VibrationSensorModel;
import com.bellarex.pspad.R;

/**
 * Fragment for settings concerning the vibration sensor
 */
public class VibrationSensorFragment extends BasePreferenceFragment
{
	// Widgets.
	private CheckBoxPreference vibrationSensorPreference;
	private Preference resetPreference;

	// Preference model.
	private VibrationSensorModel model;

	/**
	 * Initializes the fragment
	 */
	private void initialize()
	{
		// Load the model from shared settings.
		this.loadModel();

		// Populate the preferences.
		this.populatePreferences();
	}

	/**
	 * Loads the model from the shared settings.
	 */
	private void loadModel()
	{
		// The settings object's own model is kept, so edits made here are the ones
		// saveVibrationSensorPreferences writes.
		this.model = this.settings.vibrationSensorModel;
	}

	/**
	 * Populates the preferences after the model has been loaded
	 */
	private void populatePreferences()
	{
		// Must follow loadModel; until then the model is null.
		this.vibrationSensorPreference.setChecked(this.model.getEmulateVibrationSensor());
	}

	/**
	 * Called to confirm the reset.
	 * @param dialog Dialog interface.
	 */
	private void confirmReset(DialogInterface dialog, int which)
	{
		dialog.cancel();
		this.resetToDefaults();
		Toast.makeText(this.context, R.string.misc_reset_successful, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Called to cancel the dialog.
	 * @param dialog Dialog reference.
	 */
	private static void cancelDialog(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}

	/**
	 * Shows a dialog that allows the user to reset to defaults.
	 */
	private boolean showResetDialog(Preference preference)
	{
		// A null context means no dialog, though the click is still reported as handled.
		if (context != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(this.context.getString(R.string.activity_button_configuration_discard));
			builder.setMessage(this.context.getString(R.string.dialog_settings_reset)).setCancelable(true)
					.setPositiveButton(this.context.getString(R.string.ui_yes), (dialog, which) -> confirmReset(dialog, which))
					.setNegativeButton(this.context.getString(R.string.ui_no), (dialog, which) -> cancelDialog(dialog, which));
			AlertDialog alert = builder.create();
			alert.show();
		}
		return true;
	}


	/**
	 * Resets the settings to standard values.
	 */
	private void resetToDefaults()
	{
		// Checking the box below stores its value and can trigger onSharedPreferenceChanged. While
		// the flag is set, that callback skips applyToModel and the save, so only the reset values
		// are written.
		this.isUpdating = true;

		// Set defaults in model.
		this.model.resetToStandardValues();

		// Populate the settings preferences.
		this.populatePreferences();

		// Save the vibration sensor preferences.
		this.settings.saveVibrationSensorPreferences();

		// Cleared after the save so callbacks from saving are also skipped.
		this.isUpdating = false;
	}

	/**
	 * Applies all current settings to the shared model.
	 */
	private void applyToModel()
	{
		// The model is rewritten from the widget on every change, whatever key changed.
		this.model.setEmulateVibrationSensor(this.vibrationSensorPreference.isChecked());
	}

	/**
	 * Initializes the vibration sensor settings fragment.
	 * @param savedInstanceState Previouly stored instance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_vibration_sensor);

		this.vibrationSensorPreference = (CheckBoxPreference) findPreference("vibration_sensor_behaviour_preference");

		this.resetPreference = findPreference("vibration_sensor_preferences_reset");
		// findPreference gives null if the key is absent from preference_vibration_sensor, and
		// this line then fails.
		this.resetPreference.setOnPreferenceClickListener(preference -> showResetDialog(preference));

		this.initialize();
	}

	/**
	 * Applies and saves the preferences after a change.
	 * @param sharedPreferences Shared settings access reference.
	 * @param s String id of the changed preference.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s)
	{
		// Callbacks before the screen exists, or during a reset, change nothing and save nothing.
		if (this.preferenceScreen != null && !this.isUpdating)
		{
			this.applyToModel();
			this.settings.saveVibrationSensorPreferences();
		}
	}
}
