/*
 * Connects the analog stick preference screen to an AnalogStickPreferenceModel in both directions.
 * onCreate inflates the preference XML, looks up each widget by key, wires the reset entry to a
 * confirmation dialog, then calls initialize. initialize runs the subclass's loadModel, then
 * populatePreferences copies model values into the widgets. applyToModel copies widget values back
 * into the model. Being abstract, the class leaves loadModel, resetToDefaults and
 * onSharedPreferenceChanged to subclasses, and loadModel must assign the package-visible model
 * field before populatePreferences runs.
 */
package com.bellarex.pspad.fragment.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.bellarex.customgamepad.enumeration.InputMode;
import com.bellarex.customgamepad.preference.AnalogStickPreferenceModel;
import com.bellarex.pspad.R;
import com.pavelsikun.seekbarpreference.SeekBarPreference;

/**
 * Abstract base fragment holding settings of the analog sticks.
 */
public abstract class AnalogStickFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
	// Widgets.
    private ListPreference inputModePreference;
    private CheckBoxPreference autoReturnPreference;
	private CheckBoxPreference highAccuracyPreference;
	private CheckBoxPreference vibrationPreference;
	private CheckBoxPreference processTouchXPreference;
	private CheckBoxPreference processTouchYPreference;
	private CheckBoxPreference slowlyReturnPreference;
	private CheckBoxPreference processAccelXPreference;
	private CheckBoxPreference processAccelYPreference;
	private SeekBarPreference accelSensitivityPreference;
	private SeekBarPreference accelThresholdPreference;
	private SeekBarPreference accelLowPassPreference;
	private SeekBarPreference analogStickDeadZonePreference;
	/**
	 * Holds no value of its own; it only acts as a button that opens the reset dialog.
	 */
	private Preference resetPreference;

    // Preference model for using input modes.
    AnalogStickPreferenceModel model;

    /**
     * Reads out the currently selected input mode from the input mode preference.
     * @return Input mode.
     */
    private InputMode readInputMode()
    {
        // The list value must equal an InputMode constant name exactly, or it falls back to TOUCH.
        InputMode mode;

        try
        {
            // valueOf throws IllegalArgumentException for any string that names no constant, which
            // the catch below turns into the TOUCH default.
            mode = InputMode.valueOf(this.inputModePreference.getValue());
        }
        catch (IllegalArgumentException e)
        {
            mode = InputMode.TOUCH;
        }

        return mode;
    }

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
	 * Loads the underlying model.
	 */
	protected abstract void loadModel();

	/**
	 * Called to cancel the dialog.
	 * @param dialog Dialog reference.
	 */
	private static void cancelDialog(DialogInterface dialog, int which)
	{
		// The button index is ignored; cancelling just closes the dialog and leaves every setting
		// unchanged.
		dialog.cancel();
	}

	/**
	 * Shows a dialog that allows the user to reset to defaults.
	 */
	private boolean showResetDialog(Preference preference)
	{
		// Without a context no dialog is built, but the click is still reported as handled.
		if (context != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(this.context.getString(R.string.activity_button_configuration_discard));
			// setCancelable(true) lets the back key dismiss the dialog, with the same effect as
			// the No button.
			builder.setMessage(this.context.getString(R.string.dialog_settings_reset)).setCancelable(true)
					.setPositiveButton(this.context.getString(R.string.ui_yes), new ResetConfirmListener(this))
					.setNegativeButton(this.context.getString(R.string.ui_no), (dialog, which) -> cancelDialog(dialog, which));
			AlertDialog alert = builder.create();
			alert.show();
		}
		// Returning true tells the preference framework that the click was consumed.
		return true;
	}


	/**
	 * Resets the settings to standard values.
	 */
	protected abstract void resetToDefaults();

	/**
	 * Populates the preferences after the model has been loaded
	 */
	protected void populatePreferences()
	{
		// The mode is stored as its string form so that readInputMode can parse it back with
		// valueOf.
		this.inputModePreference.setValue(this.model.getInputMode().toString());
		this.autoReturnPreference.setChecked(this.model.getAutoReturnToCenter());
		this.highAccuracyPreference.setChecked(this.model.getHighAccuracy());
		this.vibrationPreference.setChecked(this.model.getVibration());
		this.processTouchXPreference.setChecked(this.model.isProcessTouchX());
		this.processTouchYPreference.setChecked(this.model.isProcessTouchY());
		this.slowlyReturnPreference.setChecked(this.model.getSlowlyReturnToCenter());
		this.processAccelXPreference.setChecked(this.model.isProcessAccelX());
		this.processAccelYPreference.setChecked(this.model.isProcessAccelY());
		this.accelSensitivityPreference.setCurrentValue(this.model.getAccelSensitivity());
		// The threshold is narrowed to int for the seek bar, so a floating value such as 2.7 would
		// show as 2.
		this.accelThresholdPreference.setCurrentValue((int) this.model.getAccelThresholdValue());
		this.accelLowPassPreference.setCurrentValue(this.model.getAccelLowPassValue());
		this.analogStickDeadZonePreference.setCurrentValue(this.model.getAnalogStickDeadZoneFactor());
	}

	/**
	 * Refreshes all seek bar values.
	 */
    protected void refreshSeekBars()
    {
		// Each disable and enable pair changes the enabled state twice, so the preference re-binds
		// its view and shows the value set through setCurrentValue.
		this.accelSensitivityPreference.setEnabled(false);
        this.accelSensitivityPreference.setEnabled(true);

		this.accelThresholdPreference.setEnabled(false);
		this.accelThresholdPreference.setEnabled(true);

        this.accelLowPassPreference.setEnabled(false);
        this.accelLowPassPreference.setEnabled(true);

        this.analogStickDeadZonePreference.setEnabled(false);
        this.analogStickDeadZonePreference.setEnabled(true);
    }

	/**
	 * Applies all current settings to the shared model.
	 */
	protected void applyToModel()
	{
        // Goes through readInputMode so that an unrecognised list value is stored as TOUCH.
        this.model.setInputMode(readInputMode());
        this.model.setAutoReturnToCenter(this.autoReturnPreference.isChecked());
		this.model.setHighAccuracy(this.highAccuracyPreference.isChecked());
		this.model.setVibration(this.vibrationPreference.isChecked());
		// Axis inversion is always written as false, because no widget on this screen controls it.
		this.model.setXAxisInverted(false);
		this.model.setYAxisInverted(false);
		this.model.setProcessTouchX(this.processTouchXPreference.isChecked());
		this.model.setProcessTouchY(this.processTouchYPreference.isChecked());
		this.model.setSlowlyReturnToCenter(this.slowlyReturnPreference.isChecked());
		this.model.setProcessAccelX(this.processAccelXPreference.isChecked());
		this.model.setProcessAccelY(this.processAccelYPreference.isChecked());
		// The seek bars return ints, so the threshold goes back as a whole number even if the
		// model keeps fractions.
		this.model.setAccelSensitivity(this.accelSensitivityPreference.getCurrentValue());
		this.model.setAccelThresholdValue(this.accelThresholdPreference.getCurrentValue());
		this.model.setAccelLowPassValue(this.accelLowPassPreference.getCurrentValue());
		this.model.setAnalogStickDeadZoneFactor(this.analogStickDeadZonePreference.getCurrentValue());
	}

	/**
	 * Initializes the analog stick settings fragment.
	 * @param savedInstanceState Previouly stored instance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The XML must be added before any findPreference call, because lookups find nothing until
		// then.
		addPreferencesFromResource(R.xml.preference_analog_main);

        // Each key must match the inflated XML. A missing key leaves the field null, and a widget
        // of the wrong type throws ClassCastException on the cast.
        this.inputModePreference = (ListPreference) findPreference("input_mode_preference");
        this.autoReturnPreference = (CheckBoxPreference) findPreference("auto_return_preference");
        this.highAccuracyPreference = (CheckBoxPreference) findPreference("high_accuracy");
		this.vibrationPreference = (CheckBoxPreference) findPreference("vibration");
		this.processTouchXPreference = (CheckBoxPreference) findPreference("process_touch_x");
		this.processTouchYPreference = (CheckBoxPreference) findPreference("process_touch_y");
		this.slowlyReturnPreference = (CheckBoxPreference) findPreference("slowly_return_to_center");
		this.processAccelXPreference = (CheckBoxPreference) findPreference("process_accel_x");
		this.processAccelYPreference = (CheckBoxPreference) findPreference("process_accel_y");
		this.accelSensitivityPreference = (SeekBarPreference) findPreference("accel_sensitivity");
		this.accelThresholdPreference = (SeekBarPreference) findPreference("accel_threshold");
		this.accelLowPassPreference = (SeekBarPreference) findPreference("accel_low_pass");
		this.analogStickDeadZonePreference = (SeekBarPreference) findPreference("analog_stick_dead_zone");

		this.resetPreference = findPreference("analog_preferences_reset");
		// The click opens the dialog instead of resetting at once.
		this.resetPreference.setOnPreferenceClickListener(preference -> showResetDialog(preference));

		// Runs last, because populatePreferences needs every widget field above to be assigned.
		this.initialize();
	}
}
