package remoteplay.discovery;

import static org.junit.Assert.*;

import console.StandInConsole;
import console.TestConsole;
import io.bytes.Platform;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** ConsoleDiscovery finds the stand-in console, wakes it from standby and reports what it heard on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleDiscoveryTest {
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final ConsoleDiscovery discovery = new ConsoleDiscovery();

    {
        discovery.addListener(new DiscoveryListener() {
            @Override
            public void onConnectToAddress(String address, boolean automaticConnection) {
                results.add("connect " + address + " " + automaticConnection);
            }

            @Override
            public void onNoConsoleFound() {
                results.add("none");
            }

            @Override
            public void onDevicesFound(List list) {
                results.add(list);
            }

            @Override
            public void onError(DiscoveryException e) {
                results.add("error " + e.getCode() + " " + e.getDetail());
            }
        });
    }

    @After
    public void clearSetting() {
        System.clearProperty("discovery.address");
    }

    @Test
    public void findsTheConsoleInStandbyAndWakesItWithItsKey() throws Exception {
        System.setProperty("discovery.address", TestConsole.HOST);
        try (StandInConsole console = TestConsole.start(12345678)) {
            console.discovery.standby = true;
            discovery.startBroadcastDiscovery();
            List found = (List) TestConsole.awaitOnMain(results, 5000);
            assertEquals(1, found.size());
            DiscoveredConsole standby = (DiscoveredConsole) found.get(0);
            assertEquals(console.mac, standby.getMac());
            assertEquals(TestConsole.HOST, standby.getAddress());
            assertEquals(620, standby.getDeviceType());

            discovery.wakeUpConsole(standby.getAddress(), console.registKey, Platform.PS5, true);
            assertEquals("connect " + TestConsole.HOST + " true", TestConsole.awaitOnMain(results, 10_000));
            assertNotNull(console.await("wakeup", 0));
            assertFalse(console.discovery.standby);
        }
    }

    @Test
    public void silenceIsNoConsoleAndABadKeyAnError() throws Exception {
        discovery.startDirectDiscovery(TestConsole.HOST);
        assertEquals("none", TestConsole.awaitOnMain(results, 5000));
        discovery.wakeUpConsole(TestConsole.HOST, "not-a-key", Platform.PS4, false);
        assertEquals("error 400 Invalid registration key", TestConsole.awaitOnMain(results, 5000));
    }
}
