/*
 * Tests that the profile list on the profile settings screen decides which stored console profile
 * is selected, and that long-pressing it deletes profiles but never the last one. Before each
 * test, both preference singletons are reset and two profiles are stored with index 0 selected.
 * selectedConsole rebuilds the manager before reading, so assertions check what was persisted
 * rather than a cached list. Showing the fragment, tapping rows and confirming dialogs go through
 * helpers in ControlSettingsTest.
 */
package com.bellarex.pspad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import com.bellarex.pspad.fragment.preference.ControlSettingsTest;
import com.bellarex.pspad.fragment.preference.ProfileFragment;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.remoteplay.registration.PSRegistrationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

/** Profile settings: choosing the console the app connects to, and deleting a console profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void twoRegisteredConsoles() throws Exception {
        // Clears the cached instances of both preference managers, so getInstance below builds one
        // on this test's context instead of reusing one from an earlier test.
        ControlSettingsTest.resetSingleton(com.bellarex.customgamepad.preference.PreferenceManager.class);
        ControlSettingsTest.resetSingleton(PreferenceManager.class);
        PreferenceManager store = PreferenceManager.getInstance(context);
        // Save order sets the indexes the tests rely on: the profile saved first ("Living room")
        // is index 0 and "Bedroom" is index 1, so choosing item 1 later selects "Bedroom".
        store.saveRemotePlayProfilePreferences(console("Living room", false));
        store.saveRemotePlayProfilePreferences(console("Bedroom", true));
        store.saveSelectedPSProfileIndex(0);
    }

    /**
     * Builds a registration model through its non-public eight-argument constructor by reflection;
     * only the nickname and the last boolean (read back by isPS5) vary, so the two profiles differ
     * in name and console type alone.
     */
    private static PSRegistrationModel console(String nickname, boolean ps5) throws Exception {
        Constructor<PSRegistrationModel> c = PSRegistrationModel.class.getDeclaredConstructor(
                String.class, String.class, String.class, String.class, String.class, String.class, long.class, boolean.class);
        c.setAccessible(true);
        return c.newInstance(nickname, "console", "aabbccddeeff", "1234abcd", "00112233445566778899aabbccddeeff", "player", 7L, ps5);
    }

    /** Started as the home screen's drawer starts it. */
    private PreferenceFragment open() {
        // The extras name the fragment to show and turn off the header list, the same keys as
        // PreferenceActivity's EXTRA_SHOW_FRAGMENT and EXTRA_NO_HEADERS.
        Intent intent = new Intent(context, ProfileSettingsActivity.class)
                .putExtra(":android:show_fragment", ProfileFragment.class.getName())
                .putExtra(":android:no_headers", true);
        return ControlSettingsTest.shown(Robolectric.buildActivity(ProfileSettingsActivity.class, intent).setup().get());
    }

    /** The console the app connects to: the stored profile at the stored index. */
    private String selectedConsole() throws Exception {
        // Resetting first forces the manager to be rebuilt, so the nickname comes from storage and
        // not from a list held by an existing instance.
        ControlSettingsTest.resetSingleton(PreferenceManager.class);
        PreferenceManager store = PreferenceManager.getInstance(context);
        return store.loadRemotePlayProfilePreferences().get(store.getSelectedRemotePlayProfileIndex()).getNickname();
    }

    /**
     * Finds the adapter row whose item is this very preference object (an identity comparison),
     * then calls the list's long-click listener at that position, which must report the press as
     * handled. Idling the main looper lets any dialog or toast it posts appear. The test fails if
     * no row holds the key.
     */
    private static void longPress(PreferenceFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
                assertTrue(listener.onItemLongClick(list, list, i, i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no row " + key);
    }

    @Test
    public void theConsoleChosenInProfileSettingsBecomesTheHomeScreensConsole() throws Exception {
        // Set before HomeActivity is built, so the activity reads these values when it is created.
        PreferenceManager.getInstance(context).disableOpenedForTheFirstTime();
        PreferenceManager.getInstance(context).setOpeningCounter(2);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RunApp.answerGlCheck(home.get());
        TextView shownConsole = ((NavigationView) home.get().findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.main_username);
        // The drawer header ends with the selected profile's nickname; index 0 is "Living room".
        assertTrue(shownConsole.getText().toString().endsWith("Living room"));

        ((NavigationView) home.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile_settings, 0);
        // Robolectric only records the start, so the recorded intent is built into a real
        // activity, which then gets the same extras the drawer sends.
        Intent profileSettings = shadowOf(home.get()).getNextStartedActivity();
        ActivityController<ProfileSettingsActivity> settings = Robolectric.buildActivity(ProfileSettingsActivity.class, profileSettings).setup();
        PreferenceFragment screen = ControlSettingsTest.shown(settings.get());
        ListPreference consoles = (ListPreference) screen.findPreference("ps_profile_preference");
        assertEquals(2, consoles.getEntries().length);
        // The ListPreference value is the selected index written as a string.
        assertEquals("0", consoles.getValue());

        ControlSettingsTest.tap(screen, "ps_profile_preference");
        // Tapping the row opens the choice dialog; picking item 1 and idling lets the change be
        // saved, which selectedConsole then reads back as "Bedroom".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("1", consoles.getValue());
        assertEquals("Bedroom", selectedConsole());

        settings.get().finish();
        settings.pause().stop().destroy();
        // The result is RESULT_CANCELED, yet the header must show "Bedroom", so the home screen
        // rereads the selection on any return from this screen.
        shadowOf(home.get()).receiveResult(profileSettings, Activity.RESULT_CANCELED, null);
        assertTrue(shownConsole.getText().toString().endsWith("Bedroom"));
        home.get().finish();
        home.pause().stop().destroy();
    }

    @Test
    public void deletingAProfileRemovesItButTheLastOneStays() throws Exception {
        PreferenceFragment screen = open();
        // With two profiles, the long press opens a delete dialog. Confirming it removes the
        // selected profile (index 0), leaving one profile, which becomes the selection and the
        // only list entry.
        longPress(screen, "ps_profile_preference");
        ControlSettingsTest.confirm();
        ControlSettingsTest.resetSingleton(PreferenceManager.class);
        assertEquals(1, PreferenceManager.getInstance(context).loadRemotePlayProfilePreferences().size());
        assertEquals("Bedroom", selectedConsole());
        assertEquals(1, ((ListPreference) screen.findPreference("ps_profile_preference")).getEntries().length);

        // The dialog shown before the second press is kept, so the assertSame proves that with one
        // profile left no new dialog opens; a toast refuses the deletion instead, and the
        // selection stays.
        android.app.Dialog deleteDialog = ShadowAlertDialog.getLatestDialog();
        longPress(screen, "ps_profile_preference");
        assertSame(deleteDialog, ShadowAlertDialog.getLatestDialog());
        assertEquals(context.getString(com.bellarex.pspad.R.string.app_delete_default_forbidden_message_psn_profile), ShadowToast.getTextOfLatestToast());
        assertEquals("Bedroom", selectedConsole());
    }

    @Test
    public void eachStoredProfileListHasItsOwnIvAndAListStoredUnderTheFixedIvStillReads() throws Exception {
        // Reads the encrypted list exactly as stored. Deleting index 1 rewrites it, and the first
        // 20 characters must change, since each write starts with its own IV, as the test name
        // says. Index 0 is kept, so "Living room" stays selected.
        SharedPreferences stored = context.getSharedPreferences("PS_PLAY_SETTINGS", Context.MODE_PRIVATE);
        String bothConsoles = stored.getString("PS4_PROFILES", null);
        assertTrue(PreferenceManager.getInstance(context).deleteRemotePlayProfile(1));
        assertNotEquals(bothConsoles.substring(0, 20), stored.getString("PS4_PROFILES", null).substring(0, 20));
        assertEquals("Living room", selectedConsole());

        // Replaces the stored list with one written under a fixed IV. commit writes it before the
        // read, and the rebuilt manager must still decrypt it, giving "Attic" at the stored
        // selection index.
        stored.edit().putString("RANDOM_VALUE", "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff")
                .putString("PS4_PROFILES", "oV7P3TCXlSDgh5ITaVX3P+6NbM3IUZFPesTBT4z9DYYQ0nmbpP0SLI9jS9xiHgKghrUw59he0uV1"
                        + "vinfAQxhFdFLEp3GVJQBrLw6otPixu8h+lNU1TvSea1bTZUDD/FxC5uEkEuaW4UcphqUN7AvPQm2"
                        + "RgP6IAtW/sCvwBYLPpwOG93Vs6h9Xts6f/+IcSx3Y6pKEH+sJjSpH+6tmvj/6FECsQuV/sWJHNGl"
                        + "lmOOoTaKH/V86JajQFPCF2R0+rCO").commit();
        assertEquals("Attic", selectedConsole());
    }
}
