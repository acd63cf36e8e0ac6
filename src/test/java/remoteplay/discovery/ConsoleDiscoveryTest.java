/*
 * Tests ConsoleDiscovery's failure paths at TestConsole.HOST. The listener turns each callback
 * into a queue entry, and each step waits on the main looper for the next one.
 */
package remoteplay.discovery;

import static org.junit.Assert.*;

import console.TestConsole;
import io.bytes.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** ConsoleDiscovery's error paths (finding and waking the stand-in console: HomeActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class ConsoleDiscoveryTest {
    /**
     * Entries are strings such as "none" or "error <code> <detail>", or the list itself for
     * onDevicesFound; awaitOnMain idles the main looper while polling, since callbacks are posted
     * there.
     */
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

    @Test
    public void silenceIsNoConsoleAndABadKeyAnError() throws Exception {
        discovery.startDirectDiscovery(TestConsole.HOST);
        assertEquals("none", TestConsole.awaitOnMain(results, 5000));
        discovery.wakeUpConsole(TestConsole.HOST, "not-a-key", Platform.PS4, false);
        // The malformed key is expected to come back through onError as code 400 with its detail,
        // not as a thrown exception.
        assertEquals("error 400 Invalid registration key", TestConsole.awaitOnMain(results, 5000));
    }
}
