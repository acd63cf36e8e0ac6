package com.bellarex.pspad;

import android.preference.PreferenceActivity;

import com.bellarex.pspad.fragment.preference.ProfileFragment;

/**
 * Shows ProfileFragment, which the caller names in the extra ":android:show_fragment".
 */
public class ProfileSettingsActivity extends PreferenceActivity {
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return ProfileFragment.class.getName().equals(fragmentName);
    }
}
