/*
 * Runs whole sessions through RemotePlayConnectionManager's singleton, used as a LandanoCallback,
 * against a StandInConsole started for each test. Each test registers with the console first.
 * connect then installs the shared listener and hands over the target, the registration model and
 * the stream settings. The listener turns each callback into a text label in the synchronized
 * heard list, which heard(event) polls; the console's own log is checked with console.await. The
 * assertions pair what the client reports with what the console saw, in the order the session
 * produces them.
 */
package app.remoteplay.session;

import static org.junit.Assert.*;

import com.bellarex.remoteplay.registration.PSRegistrationModel;
import console.ConsoleTarget;
import console.StandInConsole;
import console.TestConsole;
import firmware.FirmwareVersion;
import io.bytes.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stream.ConnectionMode;
import stream.StreamSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A session with the stand-in console through the manager, as the gamepad screen drives it. */
@RunWith(RobolectricTestRunner.class)
public class RemotePlayConnectionManagerTest {
    /**
     * Synchronized because listener callbacks may append while heard(event) reads the list from
     * the test thread.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    /**
     * The tests wait for these labels, and the labels follow the code, not the method names:
     * onQueryStopped records "pin?", onJoin records "wrong pin" and onQuit records "stream up". A
     * failure records its error type and code, for instance "failure
     * SESSION_RESPONSE_WAS_NOT_SUCCESSFUL 403".
     */
    private final VelterexStreamListener listener = new VelterexStreamListener() {
        public void onAck() { heard.add("ack"); }
        public void onChunk(byte[] packet) { heard.add("chunk"); }
        public void onControl(byte first, byte second) { heard.add("control " + first + " " + second); }
        public void onDisconnected() { heard.add("disconnected"); }
        public void onFailure(VelterexException e) { heard.add("failure " + e.getErrorType() + " " + e.getCode()); }
        public void onInit() { heard.add("init"); }
        public void onJoin() { heard.add("wrong pin"); }
        public void onLost() { heard.add("lost"); }
        public void onMessageError(VelterexException e) { heard.add("error " + e.getErrorType()); }
        public void onQueryStopped() { heard.add("pin?"); }
        public void onQuit() { heard.add("stream up"); }
        public void onUpdate(byte[] keys, byte[] handshakeKeys) { heard.add("update"); }
    };

    /**
     * Registers as "player1" while a console is running; the session that follows is checked
     * against this registration.
     */
    private static PSRegistrationModel register(FirmwareVersion firmware, Platform platform) throws InterruptedException {
        return TestConsole.register("player1", platform, firmware);
    }

    private LandanoCallback connect(PSRegistrationModel model) {
        LandanoCallback connection = RemotePlayConnectionManager.getInstance();
        // The listener goes in before onRegistrationResult, so it is already in place when the
        // session starts.
        connection.onStreamStopped(listener);
        // The console echoes the first four settings back in the first test as width 640, height
        // 360, fps 30 and bitrate 2000; the PS5 flag is taken from the model.
        connection.onRegistrationResult(new ConsoleTarget(TestConsole.HOST), model,
                new StreamSettings(640, 360, 30, 2000, ConnectionMode.MANUAL, true, model.isPS5(), false, false, 2, true, false));
        return connection;
    }

    /**
     * Waits up to 20_000 for the label; false means it never appeared, and the callers' assertTrue
     * turns that into a failure.
     */
    private boolean heard(String event) throws InterruptedException {
        return TestConsole.awaitOnMain(heard, event, 20_000);
    }

    @Test
    public void ps5WrongPinIsReportedAndTheStreamTakesTheScreensSettings() throws Exception {
        try (StandInConsole console = TestConsole.start(12345678)) {
            // With a session PIN set, the console asks for a PIN. The answer "1111" does not match
            // "1234", so the test expects the wrong-pin label and then the stream label.
            console.sessionPin = "1234";
            LandanoCallback connection = connect(register(FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER, Platform.PS5));
            assertTrue(heard("pin?"));
            connection.onMessage("1111");
            assertTrue(heard("wrong pin"));
            assertTrue(heard("stream up"));
            // With 0 as the timeout, the settings line must already be in the console's log once
            // the stream label has been heard.
            assertNotNull(console.await("bang width=640;height=360;fps=30;bitrate=2000", 0));
            // Cancelling ends the session, and the console must log its control channel closing
            // within 5000.
            connection.onCancelled();
            assertNotNull(console.await("ctrl closed", 5000));
        }
    }

    @Test
    public void ps4StreamAnswersHeartbeatAndEndsWhenTheConsoleDisconnects() throws Exception {
        try (StandInConsole console = TestConsole.start(12345678)) {
            connect(register(FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER, Platform.PS4));
            assertTrue(heard("stream up"));
            // The control line names the version the client asked for; with the PS4 8.0-and-newer
            // firmware it is 10.0.
            assertNotNull(console.await("ctrl 10.0", 0));
            console.heartbeat();
            assertNotNull(console.await("message HEARTBEAT", 5000));
            // After the console disconnects, the onAck label shows that the client noticed, and
            // the console then sees the control channel close.
            console.disconnect();
            assertTrue(heard("ack"));
            assertNotNull(console.await("ctrl closed", 5000));
        }
    }

    @Test
    public void ps4FallsBackToTheOlderVersionThatTheConsoleNames() throws Exception {
        try (StandInConsole console = TestConsole.start(12345678)) {
            PSRegistrationModel model = register(FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER, Platform.PS4);
            // Set after registering and before connecting, so only the session sees the older
            // version. The console refuses 10.0, and the client retries with the 9.0 the console
            // names.
            console.version = "9.0";
            connect(model);
            assertTrue(heard("stream up"));
            assertNotNull(console.await("session refused 10.0", 0));
            assertNotNull(console.await("ctrl 9.0", 0));
        }
    }

    @Test
    public void consoleRefusesAnotherConsolesRegistration() throws Exception {
        PSRegistrationModel model;
        // The registration is made with one console instance, which is then closed; a fresh
        // instance with the same PIN rejects it with code 403 and logs the refusal.
        try (StandInConsole first = TestConsole.start(12345678)) {
            model = register(FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER, Platform.PS5);
        }
        try (StandInConsole console = TestConsole.start(12345678)) {
            connect(model);
            assertTrue(heard("failure SESSION_RESPONSE_WAS_NOT_SUCCESSFUL 403"));
            assertNotNull(console.await("session refused", 0));
        }
    }
}
