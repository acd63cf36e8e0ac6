/*
 * Binds the main analog stick model from settings to the controls inherited from
 * AnalogStickFragment, saving it after each change.
 */
package com.bellarex.pspad.fragment.preference;

import android.content.SharedPreferences;

public class MainAnalogStickFragment extends AnalogStickFragment {

    @Override
    protected void loadModel() {
        model = settings.mainAnalogStickModel;
    }

    /**
     * isResetting stays set while populatePreferences and refreshSeekBars rewrite the controls, so
     * the change handler does not reapply them midway.
     */
    @Override
    protected void resetToDefaults() {
        isResetting = true;
        model.resetToStandardValues();
        populatePreferences();
        refreshSeekBars();
        settings.saveMainAnalogStickPreferences();
        isResetting = false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (preferenceScreen != null && !isResetting) {
            applyToModel();
            settings.saveMainAnalogStickPreferences();
        }
    }
}
