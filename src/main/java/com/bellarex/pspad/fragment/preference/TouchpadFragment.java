package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.TouchpadModel;
import com.bellarex.pspad.R;
import com.pavelsikun.seekbarpreference.SeekBarPreference;

/**
 * Fragment for settings concerning the touchpad button
 */
public class TouchpadFragment extends BasePreferenceFragment
{
	// Widgets.
	private CheckBoxPreference vibrateOnDownPreference;
	private CheckBoxPreference vibrateOnUpPreference;
	private CheckBoxPreference allowMovementPreference;
	private SeekBarPreference touchpadThresholdPreference;
	private Preference resetPreference;

	// Preference model.
	private TouchpadModel model;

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
		// This is the settings object's own model, so setters in applyToModel change it directly
		// before saveTouchpadPreferences stores it.
		this.model = this.settings.touchpadModel;
	}

	/**
	 * Populates the preferences after the model has been loaded
	 */
	private void populatePreferences()
	{
		// Runs only after loadModel; with a null model every line here fails.
		this.vibrateOnDownPreference.setChecked(this.model.getVibrateOnDown());
		this.vibrateOnUpPreference.setChecked(this.model.getVibrateOnUp());
		this.allowMovementPreference.setChecked(this.model.getAllowMovement());
		this.touchpadThresholdPreference.setCurrentValue(this.model.getTouchPadThreshold());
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
		// With no context nothing is shown, yet true is still returned, so the click counts as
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
		// Each widget write below stores its value and can fire onSharedPreferenceChanged. The
		// flag makes that callback return early, so applyToModel does not read widgets that are
		// only partly reset.
		this.isUpdating = true;

		// Set defaults in model.
		this.model.resetToStandardValues();

		// Populate the settings preferences.
		this.populatePreferences();

		// Refresh seek bars.
		this.refreshSeekBars();

		// Save the touchpad preferences.
		this.settings.saveTouchpadPreferences();

		// Cleared after saving, so the save's own change callbacks are ignored too.
		this.isUpdating = false;
	}

	/**
	 * Applies all current settings to the shared model.
	 */
	private void applyToModel()
	{
		// All four fields are copied on every change, whichever key triggered it.
		this.model.setVibrateOnDown(this.vibrateOnDownPreference.isChecked());
		this.model.setVibrateOnUp(this.vibrateOnUpPreference.isChecked());
		this.model.setAllowMovement(this.allowMovementPreference.isChecked());
		this.model.setTouchPadThreshold((this.touchpadThresholdPreference.getCurrentValue()));
	}

	/**
	 * Refreshes all seek bar values.
	 */
	protected void refreshSeekBars()
	{
		// Disabling and re-enabling the seek bar makes the preference report a change, which
		// redraws its row with the current value.
		this.touchpadThresholdPreference.setEnabled(false);
		this.touchpadThresholdPreference.setEnabled(true);
	}

	/**
	 * Initializes the touchpad settings fragment.
	 * @param savedInstanceState Previouly stored instance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_touchpad);

		this.vibrateOnDownPreference = (CheckBoxPreference) findPreference("vibrate_on_down_preference");
		this.vibrateOnUpPreference = (CheckBoxPreference) findPreference("vibrate_on_up_preference");
		this.allowMovementPreference = (CheckBoxPreference) findPreference("allow_movement_preference");
		// Keys must match preference_touchpad. findPreference returns null for a missing key, and
		// the first use then fails.
		this.touchpadThresholdPreference = (SeekBarPreference) findPreference("touchpad_threshold");

		this.resetPreference = findPreference("touchpad_preferences_reset");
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
		// Changes that arrive before the screen exists, or during resetToDefaults, are dropped
		// without saving.
		if (this.preferenceScreen != null && !this.isUpdating)
		{
			this.applyToModel();
			this.settings.saveTouchpadPreferences();
		}
	}
}
