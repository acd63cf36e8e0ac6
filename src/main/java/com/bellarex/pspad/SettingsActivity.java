package com.bellarex.pspad;

import android.preference.PreferenceActivity;

import java.util.List;

/**
 * Lists the control settings screens (res/xml/settings_headers) and opens the chosen one.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.settings_headers, target);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return fragmentName.startsWith("com.bellarex.pspad.fragment.preference.");
    }
}
