package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.TriggerButtonModel;
import com.bellarex.pspad.R;

/**
 * Fragment for preferences related to trigger buttons
 */
public class TriggerButtonFragment extends BasePreferenceFragment
{

	// Widgets.
	private CheckBoxPreference vibrateOnDownPreference;
	private CheckBoxPreference vibrateOnUpPreference;
	private Preference resetPreference;

	// Preference model.
	private TriggerButtonModel model;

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
		// The model is the settings object's instance itself, so saveTriggerButtonPreferences sees
		// whatever applyToModel sets.
		this.model = this.settings.triggerButtonModel;
	}

	/**
	 * Populates the preferences after the model has been loaded
	 */
	private void populatePreferences()
	{
		// Depends on loadModel having run; a null model throws here.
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
		// If context is null, no dialog is built, but true is still returned to mark the click
		// handled.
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
		// populatePreferences below stores each checkbox value, which can raise
		// onSharedPreferenceChanged. With the flag set, that handler skips applyToModel, so a
		// half-reset screen is not copied back into the model.
		this.isUpdating = true;

		// Set defaults in model.
		this.model.resetToStandardValues();

		// Populate the settings preferences.
		this.populatePreferences();

		// Save the trigger button preferences.
		this.settings.saveTriggerButtonPreferences();

		// Reset only after saving, so callbacks raised by the save are ignored too.
		this.isUpdating = false;
	}

	/**
	 * Applies all current settings to the shared model.
	 */
	private void applyToModel()
	{
		// Both flags are taken from the widgets on every change, not only the one whose key
		// changed.
		this.model.setVibrateOnDown(this.vibrateOnDownPreference.isChecked());
		this.model.setVibrateOnUp(this.vibrateOnUpPreference.isChecked());
	}

	/**
	 * Initializes the trigger button settings fragment.
	 * @param savedInstanceState Previouly stored instance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_trigger_button);

		this.vibrateOnDownPreference = (CheckBoxPreference) findPreference("vibrate_on_down_preference");
		// The same two keys are used in the touchpad and volume button screens.
		this.vibrateOnUpPreference = (CheckBoxPreference) findPreference("vibrate_on_up_preference");

		this.resetPreference = findPreference("trigger_preferences_reset");
		// A key missing from preference_trigger_button makes findPreference return null, and this
		// call fails.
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
		// Ignores changes before the preference screen exists and changes made while a reset is
		// running.
		if (this.preferenceScreen != null && !this.isUpdating)
		{
			this.applyToModel();
			this.settings.saveTriggerButtonPreferences();
		}
	}
}
