/*
 * Launches GamepadActivity with a console host and a registration model in its intent. Against a
 * StandInConsole it checks what reaches the console and what result the screen returns.
 * awaitOnMain polls a condition while idling the main looper, which lets the activity's posted
 * work run between checks. playWithPin takes the screen through the console's PIN request into a
 * running pad and returns its controls in child order. The tests cover the error path with no
 * console, a second session right after a first, and input, microphone, rumble and leaving.
 */
package com.bellarex.pspad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bellarex.pspad.component.DirectionPadView;
import com.bellarex.pspad.component.GamepadButtonView;
import com.bellarex.pspad.component.JoystickView;
import com.bellarex.pspad.component.MultiTouchPad;

import com.bellarex.pspad.enumeration.ActivityResult;
import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.remoteplay.registration.PSRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import console.StandInConsole;
import console.TestConsole;
import firmware.FirmwareVersion;
import io.bytes.Platform;

/** The gamepad screen plays with the stand-in console. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class GamepadActivityTest {
    /**
     * The PIN the console is started with; the session PIN "1234" is a separate value.
     */
    private static final int PIN = 12345678;

    private static PSRegistrationModel register() throws InterruptedException {
        // Must run while a console is started.
        return TestConsole.register("player1", Platform.PS5, FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER);
    }

    private static ActivityController<GamepadActivity> launch(PSRegistrationModel model) {
        // The activity reads the console address and the registration model from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamepadActivity.class)
                .putExtra(IntentMsg.PS_IP.toString(), TestConsole.HOST)
                .putExtra(IntentMsg.REGISTER_MODEL.toString(), model);
        return Robolectric.buildActivity(GamepadActivity.class, intent).setup();
    }

    /** Runs the main looper until the condition holds or timeoutMs pass. */
    private static boolean awaitOnMain(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before any idling, so a condition that already holds returns at
        // once. Otherwise the looper runs and the thread sleeps 20 ms between checks until the
        // deadline passes.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return true;
    }

    private static int remoteResult(Activity activity) {
        // The screen must end with RESULT_OK and carry its own code in the extra; 0 is returned
        // when the extra is absent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getIntExtra(IntentMsg.REMOTE_ACTIVITY_RESULT_CODE.toString(), 0);
    }

    @Test
    public void withNoConsoleListeningTheErrorDialogEndsTheScreenWith144() throws Exception {
        PSRegistrationModel model;
        // The console is closed right after registering, so nothing answers when the screen
        // connects.
        try (StandInConsole console = TestConsole.start(PIN)) {
            model = register();
        }
        GamepadActivity activity = launch(model).get();
        assertTrue(awaitOnMain(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30_000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Accepting the error dialog finishes the screen with 144 as its code.
        assertEquals(144, remoteResult(activity));
    }

    private static boolean awaitState(StandInConsole console, String sticks, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (String event : console.events()) {
                // 15 skips the "feedback-state " prefix, and 34 more characters, two per byte,
                // reach the 18th byte, where the sticks start. Every pass rescans the whole log,
                // so a state logged before the call also counts.
                if (event.startsWith("feedback-state ") && event.substring(15 + 34).startsWith(sticks)) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Event and down times are 0 and there is no modifier state; coordinates are relative to
        // the view that receives the event.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /** Answers the console's PIN request through the PIN dialog, waits for the stream and returns the pad's parts. */
    private static List<View> playWithPin(StandInConsole console, GamepadActivity activity) throws InterruptedException {
        // The console asks for its PIN: the dialog opens and its answer goes to the console.
        Intent[] pinRequest = new Intent[1];
        // A one-element array lets the lambda keep the intent it pops; the screen starts the PIN
        // dialog once the console asks for a PIN.
        assertTrue(awaitOnMain(() -> (pinRequest[0] = shadowOf(activity).getNextStartedActivity()) != null, 30_000));
        assertEquals(PinDialogActivity.class.getName(), pinRequest[0].getComponent().getClassName());
        Activity pinDialog = Robolectric.buildActivity(PinDialogActivity.class, pinRequest[0]).setup().get();
        ((EditText) pinDialog.findViewById(R.id.pin_input)).setText("1234");
        pinDialog.findViewById(R.id.pin_confirm).performClick();
        // The dialog's result is handed back to the screen as the platform would, and the console
        // must then log the PIN.
        shadowOf(activity).receiveResult(pinRequest[0], shadowOf(pinDialog).getResultCode(), shadowOf(pinDialog).getResultIntent());
        assertNotNull(console.await("pin 1234", 10_000));

        // The stream is up: the loading view gives way to the default pad.
        assertTrue(awaitOnMain(() -> activity.findViewById(R.id.pad_loading_view) == null, 30_000));
        RelativeLayout pad = activity.findViewById(R.id.pad_layout);
        List<View> parts = new ArrayList<>();
        for (int i = 0; i < pad.getChildCount(); i++) {
            // Plain View children are skipped, so the indexes callers use count only the controls:
            // 6 for the action buttons, 7 for L1 and 11 for the microphone.
            if (pad.getChildAt(i).getClass() != View.class) {
                parts.add(pad.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return parts;
    }

    @Test
    public void aSecondSessionAfterLeavingTheFirstCarriesInput() throws Exception {
        try (StandInConsole console = TestConsole.start(PIN)) {
            console.sessionPin = "1234";
            PSRegistrationModel model = register();
            ActivityController<GamepadActivity> first = launch(model);
            playWithPin(console, first.get());
            // The player leaves as on the device: back twice, then the screen goes.
            first.get().onBackPressed();
            first.get().onBackPressed();
            first.pause().stop().destroy();

            // and comes back at once, while the first session may still be closing.
            GamepadActivity activity = launch(model).get();
            tap((MultiTouchPad) playWithPin(console, activity).get(6), 60, 115); // cross
            assertNotNull(console.await("feedback-history 8088FF", 5000));
        }
    }

    @Test
    public void padInputMicrophoneRumbleAndPinReachTheConsoleAndBackTwiceShowsTheHomeErrorHint() throws Exception {
        com.bellarex.customgamepad.preference.PreferenceManager custom =
                com.bellarex.customgamepad.preference.PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // Turned on so the console's rumble reaches the vibrator. It is reset in finally because
        // the store outlives this test.
        custom.vibrationSensorModel.setEmulateVibrationSensor(true);
        try (StandInConsole console = TestConsole.start(PIN)) {
            console.sessionPin = "1234";
            GamepadActivity activity = launch(register()).get();
            List<View> parts = playWithPin(console, activity);
            MultiTouchPad actionButtons = (MultiTouchPad) parts.get(6);
            tap(actionButtons, 60, 115); // cross
            // The press and the release each produce their own history entry.
            assertNotNull(console.await("feedback-history 8088FF", 5000));
            assertNotNull(console.await("feedback-history 808800", 5000));
            tap((DirectionPadView) parts.get(2), 60, 5); // up
            assertNotNull(console.await("feedback-history 8080FF", 5000));
            tap((GamepadButtonView) parts.get(7), 10, 10); // L1
            assertNotNull(console.await("feedback-history 8084FF", 5000));
            // The on-screen L2 drives the left trigger byte.
            activity.onButtonPressed(65536);
            assertNotNull(console.await("feedback-history 8086FF", 5000));

            JoystickView mainStick = (JoystickView) parts.get(0);
            mainStick.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 55, 55));
            // Moving from (55, 55) to (110, 55) pushes the stick right with no vertical change,
            // which is read back as main x 7FFF and main y 0000.
            mainStick.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 55));
            // The state carries the sticks big-endian from its 18th byte: main x full right, main y centred.
            assertTrue(awaitState(console, "7FFF0000", 5000));

            // The microphone toggle asks the console for the microphone and sends its audio.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
            parts.get(11).performClick();
            assertNotNull(console.await("microphone-request", 10_000));
            assertNotNull(console.await("audio", 10_000));
            // The second click turns the microphone off again.
            parts.get(11).performClick();

            // A rumble from the console vibrates the device for a second.
            assertNotNull(console.await("controller-connect", 10_000));
            console.rumble(200, 100);
            Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
            // The vibrator must have run for 1000 ms.
            assertTrue(awaitOnMain(() -> shadowOf(vibrator).getMilliseconds() == 1000, 10_000));

            activity.onBackPressed();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            // Back sets no result: the home screen shows its error hint for it.
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            // RunApp.answerGlCheck is applied to the home screen before the result is handed to
            // it.
            RunApp.answerGlCheck(home.get());
            // The home screen gets the gamepad screen's result code and intent as they stand after
            // the back presses.
            home.get().onActivityResult(ActivityResult.REMOTE_ACTIVITY.ordinal(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            assertEquals(View.VISIBLE, home.get().findViewById(R.id.error_text).getVisibility());
            home.get().finish();
            home.pause().stop().destroy();
            // Leaving through back and closing the home screen must also end the session on the
            // console: a disconnect with this reason, then the control channel closing.
            assertNotNull(console.await("disconnect Client Disconnecting", 10_000));
            assertNotNull(console.await("ctrl closed", 10_000));
        } finally {
            custom.vibrationSensorModel.setEmulateVibrationSensor(false);
        }
    }
}
