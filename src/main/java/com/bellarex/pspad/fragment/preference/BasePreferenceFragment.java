package com.bellarex.pspad.fragment.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.bellarex.customgamepad.preference.PreferenceManager;

/**
 * Base of the settings screens: hands them the context and both stores, and calls
 * onSharedPreferenceChanged while the screen is shown.
 */
public abstract class BasePreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    protected Context context;
    // The gamepad customization store, whose models the control screens edit.
    protected PreferenceManager settings;
    protected PreferenceManager preferenceManager;
    protected com.bellarex.pspad.preference.PreferenceManager profileStore;
    // Set while the screen is shown; changes arriving without it are not applied.
    protected PreferenceScreen preferenceScreen;
    // Set by the subclasses while they write model values into their widgets, so that the change
    // callbacks do not copy half-written widgets back.
    protected boolean isResetting;
    protected boolean isUpdating;
    protected boolean restoring;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.context = getActivity();
        this.settings = PreferenceManager.getInstance(this.context.getApplicationContext());
        this.profileStore = com.bellarex.pspad.preference.PreferenceManager.getInstance(this.context.getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.preferenceScreen = getPreferenceScreen();
        this.preferenceScreen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        this.preferenceScreen.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        this.preferenceScreen = null;
        super.onPause();
    }
}
