package console;

import android.os.Looper;

import com.bellarex.remoteplay.registration.PSRegistrationModel;
import com.bellarex.remoteplay.registration.RegistrationListener;
import com.bellarex.remoteplay.registration.RegistrationServiceImpl;

import firmware.FirmwareVersion;
import io.bytes.Platform;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in console on the tests' loopback address (system property console.host). */
public final class TestConsole {
    public static final String HOST = System.getProperty("console.host", "127.0.0.1");

    private TestConsole() {
    }

    /** Call close() on the result at the end of the test. */
    public static StandInConsole start(int pin) throws IOException {
        StandInConsole console = new StandInConsole(HOST, pin);
        console.start();
        return console;
    }

    /** Runs the main looper until the list holds the item, up to timeoutMs. */
    public static boolean awaitOnMain(List<String> list, String item, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (list) {
                if (list.contains(item)) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper (where the app posts its callbacks) until the queue holds an item, or null after timeoutMs. */
    public static <T> T awaitOnMain(BlockingQueue<T> queue, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        T item;
        while ((item = queue.poll(20, TimeUnit.MILLISECONDS)) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return item;
    }

    /** Registers account 77 with the running stand-in console (PIN 12345678) through the app's service. */
    public static PSRegistrationModel register(String onlineId, Platform platform, FirmwareVersion firmware) throws InterruptedException {
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        RegistrationListener listener = new RegistrationListener() {
            public void onError(int code, String reason) { result.add(code + " " + reason); }
            public void onConsoleNotFound(String onlineId, long accountId) { result.add("not found"); }
            public void onRegistered(PSRegistrationModel model) { result.add(model); }
        };
        RegistrationServiceImpl service = new RegistrationServiceImpl();
        service.addListener(listener);
        service.startRegistration(HOST, onlineId, 77L, 12345678, platform, null, firmware);
        Object outcome = awaitOnMain(result, 10_000);
        service.removeListener(listener); // the service holds its listeners weakly
        if (!(outcome instanceof PSRegistrationModel)) {
            throw new AssertionError("registration failed: " + outcome);
        }
        return (PSRegistrationModel) outcome;
    }
}
