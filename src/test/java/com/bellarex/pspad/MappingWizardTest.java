package com.bellarex.pspad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.pspad.preference.MappingModel;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import console.StandInConsole;
import console.TestConsole;
import firmware.FirmwareVersion;
import io.bytes.Platform;

/** The mapping wizard driven with a simulated controller. */
@RunWith(RobolectricTestRunner.class)
public class MappingWizardTest {
    /**
     * The same device id is used by the builder and by every KeyEvent and MotionEvent, which is
     * how the wizard ties input to the descriptor "pad-1".
     */
    private static final int PAD = 7;

    @Before
    public void plugInController() {
        ReflectionHelpers.setStaticField(PreferenceManager.class, "managerInstance", null);
        InputDevice.Builder pad = new InputDevice.Builder().setId(PAD).setName("Test pad").setDescriptor("pad-1")
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK);
        // Every axis the wizard can read gets a range of -1 to 1, with flat, fuzz and resolution
        // all 0.
        for (int axis : new int[]{MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
                MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y, MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER}) {
            pad.addMotionRange(axis, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0f, 0f, 0f);
        }
        InputDevice device = pad.build();
        // A pad without rumble or motion sensors: the framework would ask the input service for them.
        Context app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(device, "mVibratorManager", app.getSystemService(VibratorManager.class));
        ReflectionHelpers.setField(device, "mVibrator", app.getSystemService(Vibrator.class));
        ReflectionHelpers.setField(device, "mSensorManager", app.getSystemService(SensorManager.class));
        // After this, InputDevice.getDevice(PAD) returns the fake pad, which move() relies on.
        shadowOf(app.getSystemService(InputManager.class)).addInputDevice(device);
    }

    @After
    public void forgetPreferences() {
        ReflectionHelpers.setStaticField(PreferenceManager.class, "managerInstance", null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(Activity activity, int keyCode) {
        // The KeyEvent arguments are downTime, eventTime, action, keyCode, repeat, metaState,
        // deviceId and scancode, so both the press and the release carry PAD.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, PAD, 0));
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, PAD, 0));
    }

    /** One joystick report: axis, value, axis, value... */
    private static void move(Activity activity, float... axisValues) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // axisValues must hold axis/value pairs; an odd count makes the last read run past the end
        // of the array.
        for (int i = 0; i < axisValues.length; i += 2) {
            // The axis id travels as a float and is cast back, so move(a, AXIS_HAT_X, 1f) sets
            // axis 15 to 1.
            coords.setAxisValue((int) axisValues[i], axisValues[i + 1]);
        }
        // A single-pointer move with deviceId PAD and source SOURCE_JOYSTICK; the other arguments
        // are zero or the default precision of 1.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{new MotionEvent.PointerProperties()}, new MotionEvent.PointerCoords[]{coords},
                0, 0, 1, 1, PAD, 0, InputDevice.SOURCE_JOYSTICK, 0);
        // Robolectric gives an event its device only when told.
        shadowOf(event).setDevice(InputDevice.getDevice(PAD));
        // Joystick input goes through the generic-motion path, not the touch path.
        activity.dispatchGenericMotionEvent(event);
    }

    /** Opens the wizard; the first time it explains itself, then asks for the profile name. */
    private static Intent openWizard(ActivityController<MappingActivity> wizard) {
        wizard.setup();
        idle();
        // The explanation dialog appears only on the first opening, and each test starts with
        // cleared preferences.
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent nameRequest = shadowOf(wizard.get()).getNextStartedActivity();
        assertEquals(EnterMappingProfileNameDialogActivity.class.getName(), nameRequest.getComponent().getClassName());
        return nameRequest;
    }

    private static EnterMappingProfileNameDialogActivity confirmName(Intent nameRequest, String typed) {
        // Each call builds a new dialog from the same request, so a refused name can be retried
        // with the same intent.
        EnterMappingProfileNameDialogActivity dialog = Robolectric.buildActivity(EnterMappingProfileNameDialogActivity.class, nameRequest).setup().get();
        ((EditText) dialog.findViewById(R.id.profile_name_input)).setText(typed);
        dialog.findViewById(R.id.confirm).performClick();
        return dialog;
    }

    /** Opens the wizard and names its profile, handing the name back as the dialog does. */
    private static MappingActivity namedWizard(String typed) {
        ActivityController<MappingActivity> controller = Robolectric.buildActivity(MappingActivity.class);
        Intent nameRequest = openWizard(controller);
        EnterMappingProfileNameDialogActivity named = confirmName(nameRequest, typed);
        // Without this hand-back, the wizard would never receive the name.
        shadowOf(controller.get()).receiveResult(nameRequest, shadowOf(named).getResultCode(), shadowOf(named).getResultIntent());
        return controller.get();
    }

    /** Registers with the stand-in console and opens the gamepad screen on it, waiting for the stream. */
    private static GamepadActivity play() throws Exception {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), GamepadActivity.class)
                .putExtra(IntentMsg.PS_IP.toString(), TestConsole.HOST)
                .putExtra(IntentMsg.REGISTER_MODEL.toString(), TestConsole.register("player1", Platform.PS5, FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER));
        GamepadActivity gamepad = Robolectric.buildActivity(GamepadActivity.class, play).setup().get();
        // Waits up to 30 s for the loading view to be removed; it returns even if loading has not
        // finished.
        long end = System.currentTimeMillis() + 30_000;
        while (gamepad.findViewById(R.id.pad_loading_view) != null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        return gamepad;
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void stepsThroughThePagesAndSavesTheKeysPressed() throws Exception {
        // Surrounding spaces are trimmed, so the profile is saved and announced as "Pad A".
        MappingActivity wizard = namedWizard(" Pad A ");

        // The order follows the pages: the key at index i must be saved for buttons[i] below, for
        // example BUTTON_B for circle.
        int[] keys = {KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_A,
                KeyEvent.KEYCODE_BUTTON_START, KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1,
                KeyEvent.KEYCODE_BUTTON_L2, KeyEvent.KEYCODE_BUTTON_R2, KeyEvent.KEYCODE_BUTTON_THUMBL, KeyEvent.KEYCODE_BUTTON_THUMBR,
                KeyEvent.KEYCODE_BUTTON_1, KeyEvent.KEYCODE_BUTTON_MODE};
        for (int key : keys) {
            press(wizard, key);
        }
        // D-pad pages (up, left, down, right) from the hat, each released before the next.
        float[][] hat = {{0f, -1f}, {-1f, 0f}, {0f, 1f}, {1f, 0f}};
        for (float[] direction : hat) {
            // Each direction is pushed on the hat and then centred before the next page.
            move(wizard, MotionEvent.AXIS_HAT_X, direction[0], MotionEvent.AXIS_HAT_Y, direction[1]);
            move(wizard, MotionEvent.AXIS_HAT_X, 0f, MotionEvent.AXIS_HAT_Y, 0f);
        }
        // Stick pages: each stick is centred first, then pushed.
        move(wizard, MotionEvent.AXIS_X, 0f);
        move(wizard, MotionEvent.AXIS_Y, -1f);
        move(wizard, MotionEvent.AXIS_X, 0f);
        move(wizard, MotionEvent.AXIS_X, 1f);
        move(wizard, MotionEvent.AXIS_Z, 0f);
        move(wizard, MotionEvent.AXIS_RZ, -1f);
        move(wizard, MotionEvent.AXIS_Z, 0f);
        move(wizard, MotionEvent.AXIS_Z, 1f);
        idle();
        // The interstitial comes before the wizard closes.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Once the interstitial is dismissed, the wizard closes.
        assertTrue(wizard.isFinishing());
        assertEquals(wizard.getString(R.string.mapping_profile_saved, "Pad A"), ShadowToast.getTextOfLatestToast());

        // Read back from storage, as the gamepad screen does.
        ReflectionHelpers.setStaticField(PreferenceManager.class, "managerInstance", null);
        MappingModel saved = PreferenceManager.getInstance(wizard).getGamepadMappingProfile("Pad A");
        assertEquals("pad-1", saved.getDescriptor());
        GamepadMappingInput[] buttons = {GamepadMappingInput.CIRCLE_BUTTON, GamepadMappingInput.CROSS_BUTTON,
                GamepadMappingInput.SQUARE_BUTTON, GamepadMappingInput.TRIANGLE_BUTTON, GamepadMappingInput.OPTIONS_BUTTON,
                GamepadMappingInput.SHARE_BUTTON, GamepadMappingInput.L1_BUTTON, GamepadMappingInput.R1_BUTTON,
                GamepadMappingInput.L2_BUTTON, GamepadMappingInput.R2_BUTTON, GamepadMappingInput.L3_BUTTON,
                GamepadMappingInput.R3_BUTTON, GamepadMappingInput.TOUCH_PAD_BUTTON, GamepadMappingInput.PS_BUTTON};
        for (int i = 0; i < buttons.length; i++) {
            // Each page recorded exactly one key, so every button maps to a one-element list.
            assertEquals(buttons[i].toString(), Arrays.asList(keys[i]), saved.getButtonMappings().get(buttons[i]));
        }
        // D-pad pages filled from the hat store no key codes; they go to the generic-motion map
        // instead.
        assertEquals(List.of(), saved.getButtonMappings().get(GamepadMappingInput.D_PAD_UP));
        // These are the stored codes for the hat directions: down is 3 and right is 2, not in page
        // order.
        HashMap<GamepadMappingInput, Integer> hatCodes = new HashMap<>();
        hatCodes.put(GamepadMappingInput.D_PAD_UP, 0);
        hatCodes.put(GamepadMappingInput.D_PAD_LEFT, 1);
        hatCodes.put(GamepadMappingInput.D_PAD_DOWN, 3);
        hatCodes.put(GamepadMappingInput.D_PAD_RIGHT, 2);
        assertEquals(hatCodes, saved.getDPadMappingsGenericMotion());
        // Pushing Y to -1 and X to 1 stored -1 and 1 for the main stick, and the same pushes on RZ
        // and Z stored -2 and 2.
        HashMap<GamepadMappingInput, Integer> sticks = new HashMap<>();
        sticks.put(GamepadMappingInput.MAIN_JOYSTICK_UP, -1);
        sticks.put(GamepadMappingInput.MAIN_JOYSTICK_RIGHT, 1);
        sticks.put(GamepadMappingInput.SECOND_JOYSTICK_UP, -2);
        sticks.put(GamepadMappingInput.SECOND_JOYSTICK_RIGHT, 2);
        assertEquals(sticks, saved.getJoystickMappingsGenericMotion());

        // The gamepad screen with this profile selected: the controller's Y key is cross now.
        PreferenceManager.getInstance(wizard).saveGamepadMappingValue("Pad A");
        try (StandInConsole console = TestConsole.start(12345678)) {
            GamepadActivity gamepad = play();
            // BUTTON_Y was recorded on the cross page, so pressing it must reach the console as a
            // change in the feedback history.
            gamepad.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_Y, 0, 0, PAD, 0));
            assertNotNull(console.await("feedback-history 8088FF", 5000));
            gamepad.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_Y, 0, 0, PAD, 0));
            assertNotNull(console.await("feedback-history 808800", 5000));
            // Two back presses, after which the console records a client disconnect.
            gamepad.onBackPressed();
            gamepad.onBackPressed();
            assertNotNull(console.await("disconnect Client Disconnecting", 10_000));
        }
    }

    @Test
    public void anAnalogTriggerIsRecordedOnADPadPage() {
        MappingActivity wizard = namedWizard("Pad T");
        ViewPager pager = wizard.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 14 is fed from the analog trigger; every other page is skipped with its mapping
        // button.
        for (int page = 0; page < 22; page++) {
            if (page == 14) { // D-pad up: the left trigger, pressed and released
                move(wizard, MotionEvent.AXIS_LTRIGGER, 1f);
                move(wizard, MotionEvent.AXIS_LTRIGGER, 0f);
                // Pressing and releasing the trigger moves the pager on to the next page.
                assertEquals(15, pager.getCurrentItem());
            } else {
                pages.getItem(page).getView().findViewById(R.id.MappingButton).performClick();
            }
        }
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // The trigger is saved on D-pad up as a one-element list holding -435.
        assertEquals(List.of(-435), PreferenceManager.getInstance(wizard).getGamepadMappingProfile("Pad T").getButtonMappings().get(GamepadMappingInput.D_PAD_UP));
    }

    @Test
    public void anEmptyOrTakenNameIsRefusedAndCancellingClosesTheWizard() {
        // A stored profile named "Taken" makes that name a duplicate.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).saveGamepadMappingPreferences(
                new MappingModel("pad-0", "Taken", new HashMap<>(), new HashMap<>(), new HashMap<>()));
        ActivityController<MappingActivity> controller = Robolectric.buildActivity(MappingActivity.class);
        Intent nameRequest = openWizard(controller);

        // A name of only spaces counts as empty, and "Taken " matches the stored name once
        // trimmed; in both cases the dialog stays open with a toast.
        EnterMappingProfileNameDialogActivity empty = confirmName(nameRequest, "  ");
        assertFalse(empty.isFinishing());
        assertEquals(empty.getString(R.string.empty_profile_name), ShadowToast.getTextOfLatestToast());
        EnterMappingProfileNameDialogActivity taken = confirmName(nameRequest, "Taken ");
        assertFalse(taken.isFinishing());
        assertEquals(taken.getString(R.string.duplicate_profile_name), ShadowToast.getTextOfLatestToast());

        // Cancelling the name request closes the wizard.
        shadowOf(controller.get()).receiveResult(nameRequest, Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void skippingEveryPageForAControllerWithAProfileReplacesIt() {
        // This profile uses descriptor "pad-1", the same as the fake pad, so finishing the wizard
        // asks to replace it.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).saveGamepadMappingPreferences(
                new MappingModel("pad-1", "Old", new HashMap<>(), new HashMap<>(), new HashMap<>()));
        MappingActivity wizard = namedWizard("New");

        ViewPager pager = wizard.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(22, pages.getCount());
        // The first page has no back button; back on the second returns to the first.
        assertNull(pages.getItem(0).getView().findViewById(R.id.ClearButton));
        pages.getItem(0).getView().findViewById(R.id.MappingButton).performClick();
        // On the second page the clear button acts as back.
        pages.getItem(1).getView().findViewById(R.id.ClearButton).performClick();
        assertEquals(0, pager.getCurrentItem());
        for (int page = 0; page < 22; page++) {
            assertEquals(page, pager.getCurrentItem());
            // The page counter is 1-based, so page 0 reads "1".
            assertEquals(wizard.getString(R.string.mapping_page_counter, Integer.toString(page + 1)),
                    ((TextView) wizard.findViewById(R.id.mapping_page_text)).getText().toString());
            pages.getItem(page).getView().findViewById(R.id.MappingButton).performClick();
        }
        AlertDialog replace = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message lists the old profile's name followed by a newline.
        assertEquals(wizard.getString(R.string.mapping_replace_message, "Old\n"), shadowOf(replace).getMessage().toString());
        replace.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(wizard.isFinishing());
        // After replacement only "New" remains, and each of its skipped pages holds an empty list.
        assertEquals(List.of("New"), PreferenceManager.getInstance(wizard).getMappingProfileNames());
        assertEquals(List.of(), PreferenceManager.getInstance(wizard).getGamepadMappingProfile("New").getButtonMappings().get(GamepadMappingInput.CIRCLE_BUTTON));
    }
}
