/*
 * Opens the settings screens in Robolectric activities and changes preferences the way a user
 * does: tapping list rows, setting seek bars and confirming dialogs. It then checks the stored
 * values by rebuilding the preference store. Both store singletons are cleared before each test,
 * and reread clears the app's one again, so each check reads what was stored rather than a cached
 * object. Only one screen activity is kept in current, and start destroys it before opening the
 * next. The last test starts a StandInConsole, registers with it, launches the gamepad screen and
 * inspects the events the console received after a d-pad touch.
 */
package com.bellarex.pspad.fragment.preference;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bellarex.customgamepad.preference.PreferenceManager;
import com.bellarex.pspad.GamepadActivity;
import com.bellarex.pspad.SettingsActivity;
import com.bellarex.pspad.component.DirectionPadView;
import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.remoteplay.registration.PSRegistrationModel;
import com.pavelsikun.seekbarpreference.SeekBarPreference;

import console.StandInConsole;
import console.TestConsole;
import firmware.FirmwareVersion;
import io.bytes.Platform;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The control settings screens store what the user changes where the gamepad screen reads it, and reset it. */
@RunWith(RobolectricTestRunner.class)
public class ControlSettingsTest {
    /**
     * TestConsole.register always sends 12345678, so the console must be started with this same
     * PIN.
     */
    private static final int PIN = 12345678;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The open single-screen activity, or null; start destroys it before launching another.
     */
    private ActivityController<SettingsActivity> current;

    @Before
    public void freshStores() throws Exception {
        // Two separate classes named PreferenceManager, in different packages, are both reset.
        resetSingleton(PreferenceManager.class);
        resetSingleton(com.bellarex.pspad.preference.PreferenceManager.class);
    }

    public static void resetSingleton(Class<?> type) throws Exception {
        // Sets the private static managerInstance field to null by reflection. getDeclaredField
        // throws NoSuchFieldException if the class has no field of that name.
        java.lang.reflect.Field f = type.getDeclaredField("managerInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The store as the gamepad screen finds it when it starts afterwards. */
    private PreferenceManager reread() throws Exception {
        // With the cached instance cleared, the manager returned here is obtained anew instead of
        // being the object the open screen holds.
        resetSingleton(PreferenceManager.class);
        return PreferenceManager.getInstance(context);
    }

    public static PreferenceFragment shown(android.app.Activity activity) {
        // Idles the main looper first so pending fragment transactions run, then returns the first
        // PreferenceFragment found.
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof PreferenceFragment) return (PreferenceFragment) f;
        }
        throw new AssertionError("no preference screen shown");
    }

    /** Taps the row of the preference with this key, as the user does. */
    public static void tap(PreferenceFragment fragment, String key) {
        // Finds the row by identity: the adapter item must be the very Preference object the
        // fragment returns for the key. The click passes the row's position as its id. The looper
        // is then idled so anything the click posted, such as a dialog, has run before tap
        // returns.
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(list, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no row " + key);
    }

    public static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Presses the positive button of the most recent dialog, so it must follow the tap that
        // opened that dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private PreferenceFragment open(Class<?> screen) {
        return shown(start(screen.getName()).get());
    }

    /** Opens one screen; the one shown before is left, as the user leaves it. */
    private ActivityController<SettingsActivity> start(String screen) {
        // The previous screen goes through pause, stop and destroy before the next one opens.
        if (current != null) current.pause().stop().destroy();
        // EXTRA_SHOW_FRAGMENT opens the named fragment class directly and EXTRA_NO_HEADERS hides
        // the header list, so each start shows a single screen.
        Intent intent = new Intent(context, SettingsActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, screen)
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        return current = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    @Test
    public void everyListedScreenOpensAndTheDigitalPadStoresAndResetsEightDirections() throws Exception {
        // Started without extras, this activity shows the header list. It stays alive while each
        // header's screen opens in its own activity through start.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView headers = settings.getListView();
        // The expected header count is fixed at 14.
        assertEquals(14, headers.getAdapter().getCount());
        int row = -1;
        for (int i = 0; i < headers.getAdapter().getCount(); i++) {
            String screen = ((PreferenceActivity.Header) headers.getAdapter().getItem(i)).fragment;
            // Each header must open a fragment of exactly the class it names.
            assertEquals(screen, shown(start(screen).get()).getClass().getName());
            if (screen.equals(DigitalPadFragment.class.getName())) row = i;
        }
        // The last screen activity is destroyed and cleared before the header click in the first
        // activity.
        current.pause().stop().destroy();
        current = null;
        // Clicking the DigitalPadFragment header shows that fragment inside the header activity,
        // where shown then finds it.
        headers.performItemClick(headers, row, row);
        PreferenceFragment screen = shown(settings);
        assertTrue(screen instanceof DigitalPadFragment);
        // Each tap flips a checkbox. Eight directions goes from on to off and vibrate-on-up from
        // off to on, as the assertions before and after the reset show.
        tap(screen, "eight_axis_preference");
        tap(screen, "vibrate_on_up_preference");
        assertFalse(reread().digitalPadModel.getEightDirections());
        assertTrue(reread().digitalPadModel.getVibrateOnUp());

        // The reset row asks for confirmation. Confirming restores both defaults and shows the
        // models_reset_ok toast.
        tap(screen, "digital_preferences_reset");
        confirm();
        PreferenceManager stored = reread();
        assertTrue(stored.digitalPadModel.getEightDirections());
        assertFalse(stored.digitalPadModel.getVibrateOnUp());
        assertEquals(context.getString(com.bellarex.pspad.R.string.models_reset_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickDeadZoneIsStoredPerStickAndResetRestoresIt() throws Exception {
        PreferenceFragment main = open(MainAnalogStickFragment.class);
        ((SeekBarPreference) main.findPreference("analog_stick_dead_zone")).setCurrentValue(10);
        // Together with the seek bar set to 10 above, this tap turns auto-return off; both are
        // expected on the main stick's model only.
        tap(main, "auto_return_preference");
        PreferenceManager stored = reread();
        assertEquals(10, stored.mainAnalogStickModel.getAnalogStickDeadZoneFactor());
        assertFalse(stored.mainAnalogStickModel.getAutoReturnToCenter());
        // The second stick keeps its dead zone of 2, so the change reached the main stick alone.
        assertEquals(2, stored.secondAnalogStickModel.getAnalogStickDeadZoneFactor());

        // the second stick's screen shares the XML keys but shows and stores its own values
        PreferenceFragment second = open(SecondAnalogStickFragment.class);
        assertEquals(2, ((SeekBarPreference) second.findPreference("analog_stick_dead_zone")).getCurrentValue());
        // Opening the second stick's screen must leave the main value at 10.
        assertEquals(10, reread().mainAnalogStickModel.getAnalogStickDeadZoneFactor());

        main = open(MainAnalogStickFragment.class);
        // The reset brings the dead zone back to 2 and auto-return back on. The seek bar on the
        // open screen also shows 2 afterwards.
        tap(main, "analog_preferences_reset");
        confirm();
        stored = reread();
        assertEquals(2, stored.mainAnalogStickModel.getAnalogStickDeadZoneFactor());
        assertTrue(stored.mainAnalogStickModel.getAutoReturnToCenter());
        assertEquals(2, ((SeekBarPreference) main.findPreference("analog_stick_dead_zone")).getCurrentValue());
    }

    @Test
    public void motionSensorOptionIsLockedWithAWarningWithoutSensors() {
        CheckBoxPreference emulate = (CheckBoxPreference) open(MotionSensorFragment.class).findPreference("motion_sensor_behaviour_preference");
        // The test expects no motion sensor under Robolectric, so the checkbox is disabled and its
        // summary ends with the sensor warning.
        assertFalse(emulate.isEnabled());
        assertTrue(emulate.getSummary().toString().endsWith(context.getString(com.bellarex.pspad.R.string.remote_activity_sensor_warning)));
    }

    @Test
    public void touchpadVibrationIsStoredApartFromThePsButtons() throws Exception {
        PreferenceFragment touchpad = open(TouchpadFragment.class);
        // The tap turns touchpad vibrate-on-down off from on. Afterwards the threshold is set to
        // 50, and the home button's vibrate-on-down must stay on.
        tap(touchpad, "vibrate_on_down_preference");
        ((SeekBarPreference) touchpad.findPreference("touchpad_threshold")).setCurrentValue(50);
        PreferenceManager stored = reread();
        assertFalse(stored.touchpadModel.getVibrateOnDown());
        assertEquals(50, stored.touchpadModel.getTouchPadThreshold());
        assertTrue(stored.homeButtonModel.getVibrateOnDown());

        PreferenceFragment ps = open(PsButtonFragment.class);
        // On the PS button screen, the tap sets vibrate-on-up in the home button model only. Both
        // touchpad vibration values stay off.
        tap(ps, "vibrate_on_up_preference");
        stored = reread();
        assertTrue(stored.homeButtonModel.getVibrateOnUp());
        assertFalse(stored.touchpadModel.getVibrateOnUp());
        assertFalse(stored.touchpadModel.getVibrateOnDown());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void gamepadStartedAfterFourDirectionsAreChosenSendsOneDirectionForADiagonal() throws Exception {
        // Turning eight directions off leaves a four-way pad. Destroying the screen right after
        // happens before the gamepad starts.
        tap(open(DigitalPadFragment.class), "eight_axis_preference");
        current.pause().stop().destroy();
        // Try-with-resources closes the console when the block ends, even when an assertion fails.
        try (StandInConsole console = TestConsole.start(PIN)) {
            // The gamepad gets the console's host and a fresh registration model as intent extras.
            ActivityController<GamepadActivity> started = Robolectric.buildActivity(GamepadActivity.class, new Intent(context, GamepadActivity.class)
                    .putExtra(IntentMsg.PS_IP.toString(), TestConsole.HOST)
                    .putExtra(IntentMsg.REGISTER_MODEL.toString(), register())).setup();
            GamepadActivity gamepad = started.get();
            // Polls for up to 30 s, idling the main looper every 20 ms, until the loading view
            // leaves the hierarchy. If it never does, the loop ends and the lookups below run
            // anyway.
            long end = System.currentTimeMillis() + 30_000;
            while (gamepad.findViewById(com.bellarex.pspad.R.id.pad_loading_view) != null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            ViewGroup pad = gamepad.findViewById(com.bellarex.pspad.R.id.pad_layout);
            DirectionPadView dpad = null;
            // Keeps the last DirectionPadView among the pad layout's children.
            for (int i = 0; i < pad.getChildCount(); i++) {
                if (pad.getChildAt(i) instanceof DirectionPadView) dpad = (DirectionPadView) pad.getChildAt(i);
            }
            // A touch down and to the right: with eight directions it presses down (81) and right (83).
            dpad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 108, 102, 0));
            dpad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 108, 102, 0));
            String history = null;
            // Waits up to 5 s for a feedback-history event containing 808300, scanning the
            // console's events every 20 ms.
            end = System.currentTimeMillis() + 5000;
            while (history == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                for (String event : console.events()) if (event.startsWith("feedback-history") && event.contains("808300")) history = event;
            }
            // The history must hold 8083FF, and no event may hold 8081FF. The d-pad comment above
            // ties 83 to right and 81 to down, so the diagonal touch produced right only.
            assertTrue(history != null && history.contains("8083FF"));
            for (String event : console.events()) assertFalse(event, event.contains("8081FF"));
            started.pause().stop().destroy();
        }
    }

    private static PSRegistrationModel register() throws InterruptedException {
        // Registers player1 on PS5 with PS5_FIRMWARE_1_0_AND_NEWER. TestConsole.register throws
        // AssertionError when anything other than a model comes back.
        return TestConsole.register("player1", Platform.PS5, FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER);
    }
}
