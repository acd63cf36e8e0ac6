/*
 * Builds a settings screen of three list preferences: console remote-play profile, gamepad mapping
 * profile and gamepad layout. On creation it loads each list from the profile store or preference
 * manager and turns it into entries and values. The mapping and layout lists get a leading default
 * entry; the console list gets a single default entry when no profiles exist. A long press on the
 * console or mapping row can open a confirmation dialog that deletes the selected item, then
 * reloads that list and rebuilds the preference. When any of the three dialogs closes, an
 * interstitial ad is shown unless the purchase state is ad-free. Any shared-preference change
 * writes all three current selections back to the store.
 */
package com.bellarex.pspad.fragment.preference;

import helper.ContextHelper;
import logging.Log;
import network.NetworkUtils;
import io.bytes.Platform;
import manager.PsnSessionManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bellarex.customgamepad.preference.PreferenceManager;
import com.bellarex.pspad.R;
import com.bellarex.pspad.patch.CustomListPreference;
import com.bellarex.remoteplay.registration.PSRegistrationModel;

import java.util.List;

public class ProfileFragment extends BasePreferenceFragment implements AdapterView.OnItemLongClickListener, CustomListPreference.OnDialogClosedListener {
    private CustomListPreference mappingProfilePreference;
    private CustomListPreference psProfilePreference;
    private CustomListPreference gamepadPreference;

    private List profileNames;
    private List mappingProfileNames;
    private Vibrator vibrator;
    private InterstitialAd interstitialAd;
    private List remotePlayProfiles;
    /**
     * This listener is the only place that assigns interstitialAd from a load. onAdLoaded stores the ad
     * it receives and onAdFailedToLoad clears the field, so it holds either null or the latest result.
     */
    private final InterstitialAdLoadCallback adLoadListener = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError sessionError) {
            super.onAdFailedToLoad(sessionError);
            ProfileFragment.this.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd obj) {
            setSession(obj);
        }

        // Calls the base onAdLoaded before publishing the ad, so showInterstitialAd sees it only
        // after the base handling has run.
        public void setSession(InterstitialAd session) {
            super.onAdLoaded(session);
            ProfileFragment.this.interstitialAd = session;
        }
    };
    
    /**
     * Builds the multi-line label for one console profile: a leading line break, the console type
     * and nickname, then either the online ID (plus the account ID when it is positive) or, with
     * no online ID, the account ID alone. Example: a PS5 profile with nickname "Ana", online ID
     * "ana1" and account ID 0 gives a newline, the PS5 label and ": Ana", a newline, then the
     * online ID label and ": ana1", with no account ID line.
     */
    private String buildProfileSummary(PSRegistrationModel profile) {
        StringBuilder summary = new StringBuilder();
        summary.append(System.lineSeparator());
        if (profile.isPS5()) {
            summary.append(getString(R.string.app_type_ps5));
        } else {
            summary.append(getString(R.string.app_type_ps4));
        }
        summary.append(": ").append(profile.getNickname()).append(System.lineSeparator());
        if (profile.getOnlineId() != null && !profile.getOnlineId().isEmpty()) {
            summary.append(getString(R.string.app_online_id)).append(": ").append(profile.getOnlineId());
            if (profile.getAccountId() > 0) {
                summary.append(System.lineSeparator())
                    .append(getString(R.string.app_account_id)).append(": ").append(profile.getAccountId());
            }
        } else {
            summary.append(getString(R.string.app_account_id)).append(": ").append(profile.getAccountId());
        }
        return summary.toString();
    }
    
    /**
     * Runs from the delete dialog's positive button. The cached list is reloaded and the
     * preference rebuilt only when the store reports success, so the index values in the list
     * match the stored order again.
     */
    private void deleteRemotePlayProfileAt(int toDeleteIndex, DialogInterface dialog, int which) {
        if (profileStore.deleteRemotePlayProfile(toDeleteIndex)) {
            this.remotePlayProfiles = profileStore.loadRemotePlayProfilePreferences();
            updatePsProfilePreference();
        }
    }

    /**
     * Cancelling closes the dialog without touching the store.
     */
    private static void cancelRemotePlayDeleteDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Deletes the mapping profile named by the preference's current value, then reloads the names
     * and rebuilds the list. If the delete fails, the list is left unchanged.
     */
    private void deleteMappingProfile(ListPreference pref, DialogInterface dialog, int which) {
        if (profileStore.deleteGamepadMappingProfile(pref.getValue())) {
            this.mappingProfileNames = profileStore.getMappingProfileNames();
            updateMappingProfilePreference();
        }
    }

    private static void cancelMappingDeleteDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Fills the layout list with a default entry whose value is the empty string, followed by one
     * entry per layout name, where the name is both label and value; the arrays are therefore one
     * longer than the name list. Example: names ["A","B"] give entries [default, "A", "B"] and
     * values ["", "A", "B"].
     */
    private void updateGamepadLayoutPreference() {
        CharSequence[] entries = new CharSequence[this.profileNames.size() + 1];
        CharSequence[] values = new CharSequence[this.profileNames.size() + 1];
        String defaultSummary = getString(R.string.pref_gamepad_profile_default);
        entries[0] = defaultSummary;
        values[0] = "";

        int i = 0;
        // Each name goes one slot past its list index, because slot 0 holds the default.
        while (i < this.profileNames.size()) {
            String name = (String) this.profileNames.get(i);
            int i2 = i + 1;
            entries[i2] = name;
            values[i2] = name;
            i = i2;
        }
        gamepadPreference.setEntries(entries);
        gamepadPreference.setEntryValues(values);
        // The empty value selects the default entry.
        if (this.profileNames.isEmpty()) {
            // No layouts available
            gamepadPreference.setDefaultValue(defaultSummary);
            gamepadPreference.setValue("");
        } else {
            // Update selected layout value
            String profileName = profileStore.getGamepadLayoutValue();
            // A saved layout that is empty or not among the current names falls back to the
            // default entry, so the preference never holds a value with no matching entry.
            if (!profileName.isEmpty() && this.profileNames.contains(profileName)) {
                // Saved layout matches one of the available layouts.
                gamepadPreference.setDefaultValue(profileName);
                gamepadPreference.setValue(profileName);
            } else {
                // Saved layout does not match one of the available layouts.
                gamepadPreference.setDefaultValue(defaultSummary);
                gamepadPreference.setValue("");
            }
        }
    }

    /**
     * Same scheme as the layout list, applied to mapping profile names: the value is the name
     * itself and "" means the default mapping.
     */
    private void updateMappingProfilePreference() {
        CharSequence[] entries = new CharSequence[this.mappingProfileNames.size() + 1];
        CharSequence[] values = new CharSequence[this.mappingProfileNames.size() + 1];
        String defaultSummary = getString(R.string.pref_gamepad_mapping_default);
        entries[0] = defaultSummary;
        values[0] = "";
        int i = 0;
        while (i < this.mappingProfileNames.size()) {
            String name = (String) this.mappingProfileNames.get(i);
            int i2 = i + 1;
            entries[i2] = name;
            values[i2] = name;
            i = i2;
        }
        mappingProfilePreference.setEntries(entries);
        mappingProfilePreference.setEntryValues(values);
        if (this.mappingProfileNames.isEmpty()) {
            // No mappings available
            mappingProfilePreference.setDefaultValue(defaultSummary);
            mappingProfilePreference.setValue("");
        } else {
            // Update selected mapping value
            String profileName = profileStore.getGamepadMappingValue();
            if (!profileName.isEmpty() && this.mappingProfileNames.contains(profileName)) {
                // Saved mapping matches one of the available mappings.
                mappingProfilePreference.setDefaultValue(profileName);
                mappingProfilePreference.setValue(profileName);
            } else {
                // Saved mapping does not match one of the available mappings.
                mappingProfilePreference.setDefaultValue(defaultSummary);
                mappingProfilePreference.setValue("");
            }
        }
    }
    
    /**
     * Console profile entries use their position in the list as the value, so the value "2"
     * selects the third profile. This is why the value is parsed as an integer when it is saved
     * and when a profile is deleted.
     */
    private void updatePsProfilePreference() {
        // Check the profiles available
        if (this.remotePlayProfiles.isEmpty()) {
            // No profiles saved
            String defaultText = getString(R.string.pref_ps_profile_default);
            // With no profiles, the default text is both label and value. Parsing it later fails,
            // so onSharedPreferenceChanged saves index -1.
            CharSequence[] entries = new CharSequence[] { defaultText };
            CharSequence[] values = new CharSequence[] { defaultText };

            psProfilePreference.setEntries(entries);
            psProfilePreference.setEntryValues(values);
            psProfilePreference.setDefaultValue(defaultText);
            psProfilePreference.setValue(defaultText);
        } else {
            CharSequence[]  entries = new CharSequence[remotePlayProfiles.size()];
            CharSequence[]  values = new CharSequence[remotePlayProfiles.size()];
            for (int i = 0; i < remotePlayProfiles.size(); i++) {
                entries[i] = buildProfileSummary((PSRegistrationModel) remotePlayProfiles.get(i));
                values[i] = Integer.toString(i);
            }
            int selectedIndex = profileStore.getSelectedRemotePlayProfileIndex();
            // Update summary text for selected profile.
            // If selected index is < 0, i.e. no selection was saved before, select the first profile
            selectedIndex = Math.max(selectedIndex, 0);

            psProfilePreference.setEntries(entries);
            psProfilePreference.setEntryValues(values);
            String defalutSelection = buildProfileSummary((PSRegistrationModel) remotePlayProfiles.get(0));
            psProfilePreference.setDefaultValue(defalutSelection);
            psProfilePreference.setValue(Integer.toString(selectedIndex));
        }
    }

    /**
     * Shows the loaded interstitial only when the purchase state is not ad-free and an ad is
     * ready; otherwise it does nothing. Each show callback clears the field, so one ad object is
     * shown at most once. Only dismissal requests a new ad through adLoadListener. Any exception
     * raised while checking or showing is swallowed, so closing a dialog is never interrupted by
     * ad handling.
     */
    private void showInterstitialAd() {
        try {
            if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(context.getApplicationContext()))) {
                if (this.interstitialAd != null) {
                    // The callback is attached before show so that this ad instance reports its
                    // events to it.
                    this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            ProfileFragment.this.interstitialAd = null;
                            PsnSessionManager.getInstance().loadInterstitial(ProfileFragment.this.context, ProfileFragment.this.adLoadListener);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            super.onAdFailedToShowFullScreenContent(error);
                            ProfileFragment.this.interstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            ProfileFragment.this.interstitialAd = null;
                        }
                    });
                    this.interstitialAd.show(getActivity());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called by each of the three list preferences after its dialog closes, whichever button
     * closed it.
     */
    @Override
    public void onDialogClosed2() {
        showInterstitialAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be inflated from XML before the findPreference lookups below.
        addPreferencesFromResource(R.xml.pref_profile);
        // Request the interstitial that is shown after a preference dialog closes
        PsnSessionManager.getInstance().loadInterstitial(this.context, this.adLoadListener);

        // preferenceManager must be assigned before its profile name model is read two lines down.
        this.preferenceManager = PreferenceManager.getInstance(this.context.getApplicationContext());
        this.remotePlayProfiles = profileStore.loadRemotePlayProfilePreferences();
        this.profileNames = preferenceManager.profileNameModel.getProfileNameList();
        this.mappingProfileNames = profileStore.getMappingProfileNames();

        // These keys must match the preference XML. findPreference returns null for an unknown
        // key, and the listener calls below would then throw a NullPointerException.
        this.psProfilePreference = (CustomListPreference) findPreference("ps_profile_preference");
        this.mappingProfilePreference = (CustomListPreference) findPreference("mapping_profile_preference");
        this.gamepadPreference = (CustomListPreference) findPreference("gamepad_preference");
        // Listen for preference dialogs being closed.
        this.psProfilePreference.setDialogClosedListener(this);
        this.mappingProfilePreference.setDialogClosedListener(this);
        this.gamepadPreference.setDialogClosedListener(this);
        // The vibrator may be null; both long-press paths check for this before vibrating.
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        // The lists are filled only after all three preferences and all three data lists are
        // loaded, since each update method reads both.
        updatePsProfilePreference();
        updateMappingProfilePreference();
        updateGamepadLayoutPreference();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The long-press listener goes on the framework list view with id android.R.id.list. If
        // the view is missing or is not a ListView, long presses are not handled.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            View listView = view.findViewById(android.R.id.list);
            if (listView instanceof  ListView) {
                ((ListView)listView).setOnItemLongClickListener(this);
            }
        }
        return view;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, final View view, int position, long id) {
        ListAdapter listAdapter = ((ListView) adapterView).getAdapter();
        Object obj = listAdapter.getItem(position);
        if (obj instanceof ListPreference) {
            final ListPreference listPreference = (ListPreference) obj;
            if (listPreference.getValue() == null || listPreference.getValue().isEmpty()) {
                if (listPreference.equals(this.mappingProfilePreference)) {
                    // Mapping profile name cannot be deleted in default state
                    Toast.makeText(view.getContext(), getString(R.string.app_delete_default_forbidden_message_mapping_profile), Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else if (listPreference.equals(this.psProfilePreference)) {
                // Reads the list from the store instead of the cached field, so the size check and
                // the index lookup both use the current stored list.
                List<PSRegistrationModel> remotePlayProfiles = profileStore.loadRemotePlayProfilePreferences();
                if (remotePlayProfiles.size() > 0) {
                    if (remotePlayProfiles.size() > 1) {
                        String keyValue = listPreference.getValue();
                        // Find the selected profile
                        int selectedIndex = -1;
                        try {
                            // A value that is not a number leaves the index at -1, and the range
                            // check below then skips the dialog.
                            selectedIndex = Integer.parseInt(keyValue);
                        } catch (NumberFormatException e) {
                        }
                        if (selectedIndex >= 0 && selectedIndex < remotePlayProfiles.size()) {
                            // Copied into a final local so the anonymous click listener can
                            // capture it.
                            final int finalSelectedIndex = selectedIndex;
                            // Show a dialog asking for confirmation to delete the selected profile
                            final PSRegistrationModel selectedProfile = remotePlayProfiles.get(selectedIndex);
                            if (this.vibrator != null) {
                                try {
                                    // A 100 ms haptic pulse confirms the long press; any failure
                                    // is ignored.
                                    this.vibrator.vibrate(100);
                                } catch (Exception e3) {
                                }
                            }
                            // The platform code fills the title placeholder and the first message
                            // placeholder; the nickname fills the second.
                            Platform platform = selectedProfile.isPS5() ? Platform.PS5 : Platform.PS4;
                            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this.context);
                            deleteDialog.setTitle(getString(R.string.app_delete_profile_title, new Object[]{Platform.toCode(platform)}));
                            // setCancelable(false) means the dialog closes only through one of its
                            // two buttons, not through back or an outside touch.
                            deleteDialog.setMessage(getResources().getString(R.string.app_delete_profile_message, new Object[]{Platform.toCode(platform), selectedProfile.getNickname()})).setCancelable(false).setPositiveButton((CharSequence) getString(R.string.app_delete_profile_yes), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ProfileFragment.this.deleteRemotePlayProfileAt(finalSelectedIndex, dialog, which);
                                }
                            }).setNegativeButton((CharSequence) getString(R.string.app_delete_profile_no), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int dialogId) {
                                    ProfileFragment.cancelRemotePlayDeleteDialog(dialog, dialogId);
                                }
                            });
                            AlertDialog alert = deleteDialog.create();
                            alert.show();
                        }
                    } else {
                        // Default profile cannot be deleted
                        Toast.makeText(view.getContext(), getString(R.string.app_delete_default_forbidden_message_psn_profile), Toast.LENGTH_SHORT).show();
                    }
                }
                // Also returns true when the store holds no profiles, so the press is consumed
                // with no action.
                return true;
            } else if (listPreference.equals(this.mappingProfilePreference)) {
                // Reached only when the mapping value is non-empty, that is, a named mapping is
                // selected. Any failure while building the dialog is logged instead of thrown.
                try {
                    if (this.vibrator != null) {
                        try {
                            this.vibrator.vibrate(100);
                        } catch (Exception e6) {
                        }
                    }
                    AlertDialog.Builder deleteDialog2 = new AlertDialog.Builder(this.context);
                    deleteDialog2.setTitle(getString(R.string.app_delete_mapping_profile_title));
                    // The current value names the profile in the message. The positive button
                    // deletes whatever value the preference holds when it is clicked.
                    deleteDialog2.setMessage(getResources().getString(R.string.app_delete_mapping_profile_message, new Object[]{listPreference.getValue()})).setCancelable(false).setPositiveButton((CharSequence) getString(R.string.app_delete_profile_yes), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ProfileFragment.this.deleteMappingProfile(listPreference, dialog, which);
                        }
                    }).setNegativeButton((CharSequence) getString(R.string.app_delete_profile_no), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int dialogId) {
                            ProfileFragment.cancelMappingDeleteDialog(dialog, dialogId);
                        }
                    });
                    AlertDialog alert2 = deleteDialog2.create();
                    alert2.show();
                } catch (Exception e8) {
                    Log.error(e8, "Unexpected exception wile opening mapping delete dialog in ProfileFragment");
                }
                return true;
            }
        }
        // Rows that are not list preferences, and the layout row, return false.
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (profileStore != null && !this.restoring) {
            int prevIndex = -1;
            String keyValue = this.psProfilePreference.getValue();
            try {
                prevIndex = Integer.parseInt(keyValue);
            } catch (NumberFormatException e) {
            }
            this.profileStore.saveSelectedPSProfileIndex(prevIndex);
            keyValue = this.mappingProfilePreference.getValue();
            profileStore.saveGamepadMappingValue(keyValue);
            // Save the selected layout as well
            keyValue = this.gamepadPreference.getValue();
            profileStore.saveGamepadLayoutValue(keyValue);
        }
    }
}
