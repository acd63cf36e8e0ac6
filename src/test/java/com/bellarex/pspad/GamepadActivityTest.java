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

import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.remoteplay.registration.PSRegistrationModel;
import com.bellarex.remoteplay.registration.RegistrationListener;
import com.bellarex.remoteplay.registration.RegistrationServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import console.StandInConsole;
import console.TestConsole;
import firmware.FirmwareVersion;
import io.bytes.Platform;

/** The gamepad screen plays with the stand-in console (issue #5). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class GamepadActivityTest {
    private static final int PIN = 12345678;

    private static PSRegistrationModel register() throws InterruptedException {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        RegistrationServiceImpl service = new RegistrationServiceImpl();
        service.addListener(new RegistrationListener() {
            public void onError(int code, String reason) {
                results.add(code + " " + reason);
            }

            public void onConsoleNotFound(String onlineId, long accountId) {
                results.add("not found");
            }

            public void onRegistered(PSRegistrationModel model) {
                results.add(model);
            }
        });
        service.startRegistration(TestConsole.HOST, "player1", 77L, PIN, Platform.PS5, null, FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER);
        return (PSRegistrationModel) TestConsole.awaitOnMain(results, 10_000);
    }

    private static ActivityController<GamepadActivity> launch(PSRegistrationModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamepadActivity.class)
                .putExtra(IntentMsg.PS_IP.toString(), TestConsole.HOST)
                .putExtra(IntentMsg.REGISTER_MODEL.toString(), model);
        return Robolectric.buildActivity(GamepadActivity.class, intent).setup();
    }

    /** Runs the main looper until the condition holds or timeoutMs pass. */
    private static boolean awaitOnMain(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static int remoteResult(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getIntExtra(IntentMsg.REMOTE_ACTIVITY_RESULT_CODE.toString(), 0);
    }

    @Test
    public void withNoConsoleListeningTheErrorDialogEndsTheScreenWith144() throws Exception {
        PSRegistrationModel model;
        try (StandInConsole console = TestConsole.start(PIN)) {
            model = register();
        }
        GamepadActivity activity = launch(model).get();
        assertTrue(awaitOnMain(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30_000));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(144, remoteResult(activity));
    }
}
