package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.VolumeButtonModel;
import com.bellarex.pspad.R;

/**
 * Fragment for preferences related to volume buttons.
 */
public class VolumeButtonFragment extends BasePreferenceFragment
{
	// Widgets.
	private CheckBoxPreference vibrateOnDownPreference;
	private CheckBoxPreference vibrateOnUpPreference;
	private Preference resetPreference;

	// Preference model.
	private VolumeButtonModel model;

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
		// This is the settings object's own model, so applyToModel edits reach
		// saveVolumeButtonPreferences without copying.
		this.model = this.settings.volumeButtonModel;
	}

	/**
	 * Populates the preferences after the model has been loaded
	 */
	private void populatePreferences()
	{
		// loadModel must run first; a null model throws here.
		this.vibrateOnDownPreference.setChecked(this.model.getVibrateOnDown());
		this.vibrateOnUpPreference.setChecked(this.model.getVibrateOnUp());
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
		// Without a context the dialog is skipped, yet true still tells the preference the click
		// was handled.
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
		// Writing the checkboxes below stores their values and can fire onSharedPreferenceChanged.
		// The flag keeps that callback from copying half-reset widgets into the model and saving
		// them.
		this.isUpdating = true;

		// Set defaults in model.
		this.model.resetToStandardValues();

		// Populate the settings preferences.
		this.populatePreferences();

		// Save the volume button preferences.
		this.settings.saveVolumeButtonPreferences();

		// Cleared only after saving, so callbacks from the save are ignored.
		this.isUpdating = false;
	}

	/**
	 * Applies all current settings to the shared model.
	 */
	private void applyToModel()
	{
		// Both values are copied on each change, not only the one whose key is reported.
		this.model.setVibrateOnDown(this.vibrateOnDownPreference.isChecked());
		this.model.setVibrateOnUp(this.vibrateOnUpPreference.isChecked());
	}

	/**
	 * Initializes the volume button settings fragment.
	 * @param savedInstanceState Previouly stored instance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_volume_button);

		this.vibrateOnDownPreference = (CheckBoxPreference) findPreference("vibrate_on_down_preference");
		// The touchpad and trigger button screens use these same keys.
		this.vibrateOnUpPreference = (CheckBoxPreference) findPreference("vibrate_on_up_preference");

		this.resetPreference = findPreference("volume_preferences_reset");
		// A key absent from preference_volume_button gives null here, and this call fails.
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
		// Changes made before the screen exists, or during resetToDefaults, are not applied or
		// saved.
		if (this.preferenceScreen != null && !this.isUpdating)
		{
			this.applyToModel();
			this.settings.saveVolumeButtonPreferences();
		}
	}
}
