package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.TouchPreferenceModel;
import com.bellarex.pspad.R;

/**
 * Fragment for settings concerning the touch behaviour on screen.
 */
public class TouchFragment extends BasePreferenceFragment
{
	// Widgets.
	private CheckBoxPreference toggleTouchPreference;
	private Preference resetPreference;

	// Preference model.
	private TouchPreferenceModel model;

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
		// The model is the settings object's own instance, so applyToModel writes straight into it
		// and saveTouchPreferences persists those writes.
		this.model = this.settings.touchModel;
	}

	/**
	 * Populates the preferences after the model has been loaded
	 */
	private void populatePreferences()
	{
		// Needs loadModel to have run first, or the model is still null here.
		this.toggleTouchPreference.setChecked(this.model.getToggleTouchMode());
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
		// Without a context no dialog appears, but the click is still reported as handled.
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
		// Setting the checkbox below stores its value and can fire onSharedPreferenceChanged.
		// While this flag is set, that callback does nothing, so the model is not rebuilt from
		// half-reset widgets.
		this.isUpdating = true;

		// Set defaults in model.
		this.model.resetToStandardValues();

		// Populate the settings preferences.
		this.populatePreferences();

		// Save the touch preferences.
		this.settings.saveTouchPreferences();

		// The flag is cleared only after the save, so callbacks caused by saving are skipped as
		// well.
		this.isUpdating = false;
	}

	/**
	 * Applies all current settings to the shared model.
	 */
	private void applyToModel()
	{
		// Every change turns drag mode off. This screen has no control for it.
		this.model.setDragTouchMode(false);
		this.model.setToggleTouchMode(this.toggleTouchPreference.isChecked());
	}

	/**
	 * Initializes the touch settings fragment.
	 * @param savedInstanceState Previouly stored instance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_touch);

		this.toggleTouchPreference = (CheckBoxPreference) findPreference("toggle_touch_behaviour_preference");

		this.resetPreference = findPreference("touch_preferences_reset");
		// findPreference returns null if the key is not in preference_touch, and this call then
		// fails.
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
		// Skips calls before the screen exists and calls made during a reset. Otherwise the whole
		// model is rewritten from the widgets, not just key s.
		if (this.preferenceScreen != null && !this.isUpdating)
		{
			this.applyToModel();
			this.settings.saveTouchPreferences();
		}
	}
}
