/*
 * Runs RegistrationServiceImpl against a console at TestConsole.HOST and returns the first
 * listener outcome: a string for errors and not-found results, or the registered model.
 */
package com.bellarex.remoteplay.registration;

import static org.junit.Assert.*;

import console.StandInConsole;
import console.TestConsole;
import firmware.FirmwareVersion;
import io.bytes.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** RegistrationServiceImpl registers with the stand-in console found on the loopback address. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationServiceImplTest {
    /**
     * Each callback adds one item, and register returns the first to arrive.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final RegistrationListener listener = new RegistrationListener() {
        @Override
        public void onError(int code, String reason) {
            results.add(code + " " + reason);
        }

        @Override
        public void onConsoleNotFound(String onlineId, long accountId) {
            results.add("not found " + onlineId);
        }

        @Override
        public void onRegistered(PSRegistrationModel model) {
            results.add(model);
        }
    };

    private Object register(FirmwareVersion firmware, Platform platform, int pin) throws InterruptedException {
        RegistrationService service = new RegistrationServiceImpl();
        service.addListener(listener);
        // A null firmware selects the legacy call, which takes no account id or platform.
        // Otherwise account 77 is registered with the given platform and firmware.
        if (firmware == null) {
            service.startLegacyRegistration(TestConsole.HOST, "player1", pin, null);
        } else {
            service.startRegistration(TestConsole.HOST, "player1", 77L, pin, platform, null, firmware);
        }
        // Idles the main looper, where the callbacks are posted, and returns null if nothing
        // arrives within 10 s.
        return TestConsole.awaitOnMain(results, 10_000);
    }

    @Test
    public void legacyRegistersWithTheConsolesKeyAndNoConsoleIsNotFound() throws Exception {
        try (StandInConsole console = TestConsole.start(12345678)) {
            PSRegistrationModel legacy = (PSRegistrationModel) register(null, null, 12345678);
            assertEquals(console.registKey, legacy.getRegistrationKey());
            assertTrue(console.events().get(console.events().size() - 1).contains("Np-Online-Id=player1"));
        }
        // The try block has already closed the console, so nothing answers at HOST and the
        // listener reports not found for player1.
        assertEquals("not found player1", register(FirmwareVersion.PS4_FIRMWARE_7_0, Platform.PS4, 12345678));
    }
}
