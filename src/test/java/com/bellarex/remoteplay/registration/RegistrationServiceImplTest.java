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
        if (firmware == null) {
            service.startLegacyRegistration(TestConsole.HOST, "player1", pin, null);
        } else {
            service.startRegistration(TestConsole.HOST, "player1", 77L, pin, platform, null, firmware);
        }
        return TestConsole.awaitOnMain(results, 10_000);
    }

    @Test
    public void registersPs4Ps5AndLegacyWithTheConsolesKeys() throws Exception {
        try (StandInConsole console = TestConsole.start(12345678)) {
            PSRegistrationModel ps5 = (PSRegistrationModel) register(FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER, Platform.PS5, 12345678);
            assertTrue(ps5.isPS5());
            assertEquals(console.mac, ps5.getMac());
            assertEquals(console.nickname, ps5.getNickname());
            assertEquals(console.registKey, ps5.getRegistrationKey());
            assertEquals(console.rpKey, ps5.getRpKey());
            assertEquals(77L, ps5.getAccountId());
            assertTrue(console.await("register PS5", 0).contains("Np-AccountId=TQAAAAAAAAA="));

            PSRegistrationModel ps4 = (PSRegistrationModel) register(FirmwareVersion.PS4_FIRMWARE_8_0_AND_NEWER, Platform.PS4, 12345678);
            assertFalse(ps4.isPS5());
            assertEquals(console.mac, ps4.getMac());
            assertEquals(console.rpKey, ps4.getRpKey());
            assertEquals("StandInNet", ps4.getName());

            PSRegistrationModel legacy = (PSRegistrationModel) register(null, null, 12345678);
            assertEquals(console.registKey, legacy.getRegistrationKey());
            assertTrue(console.events().get(console.events().size() - 1).contains("Np-Online-Id=player1"));
        }
    }

    @Test
    public void wrongPinGetsTheConsolesStatusAndNoConsoleIsNotFound() throws Exception {
        try (StandInConsole console = TestConsole.start(12345678)) {
            assertEquals("403 WRONG_PIN", register(FirmwareVersion.PS4_FIRMWARE_7_0, Platform.PS4, 12345679));
        }
        assertEquals("not found player1", register(FirmwareVersion.PS4_FIRMWARE_7_0, Platform.PS4, 12345678));
    }
}
