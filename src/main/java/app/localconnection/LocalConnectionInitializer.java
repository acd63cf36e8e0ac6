/*
 * Sets up the local stream on its own thread once the latch opens. It runs a network test on port
 * 9297, copies any measured RTT and MTUs into the stream settings, then connects the stream on
 * port 9296 with the session id from the SessionHolder and the cipher. Listeners get onLost before
 * the test, onInit before connecting, then onQuit on success or a
 * COULD_NOT_START_STREAM_CONNECTION failure when connect returns false. The isActive supplier is
 * checked after the wait, after the test and after connecting, and cleanup runs when connect fails
 * or the thread was interrupted or deactivated during it.
 */
package app.localconnection;

import android.os.Process;
import network.ConnectionResult;
import stream.StreamSettings;
import app.pool.ConnectionCallback;
import app.remoteplay.session.LandanoClient;
import app.remoteplay.session.VelterexException;
import app.remoteplay.session.VelterexStreamConnection;
import app.remoteplay.session.VelterexStreamListener;
import crypto.Cipher2;
import crypto.SessionHolder;
import io.bytes.CleanupTask;
import logging.Log;

import java.util.concurrent.CountDownLatch;

import org.tinylog.Supplier;

public class LocalConnectionInitializer extends Thread {
    private final Cipher2 cipher;
    /**
     * Takes a callback to run against the stream listener; every status change in run goes through
     * it.
     */
    private final ConnectionCallback<ConnectionCallback<VelterexStreamListener>> dispatcher;
    private final CountDownLatch latch;
    private final String ipAddress;
    private final LandanoClient connector;
    private final SessionHolder sessionStore;
    private final CleanupTask cleanup;
    /**
     * Raw supplier whose value is cast to Boolean at each check; run stops early once it yields
     * false.
     */
    private final Supplier isActive;
    private final StreamSettings streamSettings;
    private final VelterexStreamConnection streamStarter;

    public LocalConnectionInitializer(CountDownLatch countDownLatch, LandanoClient landanoClient, VelterexStreamConnection velterexStreamConnection, SessionHolder sessionHolder, Cipher2 cipher, String ipAddress, StreamSettings streamSettings, CleanupTask cleanupTask, ConnectionCallback<ConnectionCallback<VelterexStreamListener>> velterexStreamListenerNotifier, Supplier supplier) {
        this.latch = countDownLatch;
        this.connector = landanoClient;
        this.streamStarter = velterexStreamConnection;
        this.sessionStore = sessionHolder;
        this.cipher = cipher;
        this.ipAddress = ipAddress;
        this.streamSettings = streamSettings;
        this.cleanup = cleanupTask;
        this.dispatcher = velterexStreamListenerNotifier;
        this.isActive = supplier;
    }

    /**
     * Wraps the COULD_NOT_START_STREAM_CONNECTION error type in a VelterexException for the
     * listener's onFailure.
     */
    private static void notifyStreamStartFailed(VelterexStreamListener velterexStreamListener) {
        velterexStreamListener.onFailure(new VelterexException(VelterexException.VelterexErrorType.COULD_NOT_START_STREAM_CONNECTION));
    }

    @Override
    public void run() {
        ConnectionResult result;

        try {
            try {
                // A SecurityException from the priority change is ignored, so setup still runs at
                // the thread's current priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            } catch (
                    SecurityException ignored) {
            }

            // Blocks until the latch reaches zero; an interrupt here ends the thread through the
            // empty InterruptedException handler, with no callback.
            latch.await();

            if (!((Boolean) isActive.get())) {
                return;
            }

            dispatcher.dispatch(
                    (velterexStreamListener) -> velterexStreamListener.onLost()
            );

            // The last argument passes the settings' network-test flag through to the test.
            result = connector.runNetworkTest(ipAddress, 9297, streamSettings.isNetworkTestEnabled());

            // Only a non-null result overwrites RTT and both MTUs, so a failed test leaves
            // whatever values the settings already held for connect.
            if (result != null) {
                streamSettings.setRtt(result.getRtt());
                streamSettings.setMtuIn(result.getIncomingMtu());
                streamSettings.setMtuOut(result.getOutboundMtu());

                Log.info("Landano was executed successfully. MTU in: {}, MTU out: {}, RTT: {}", result.getIncomingMtu(), result.getOutboundMtu(), result.getRtt());
            } else {
                Log.warn("Landano was not successful. We try to start the local stream with default mtu and rtt values");
            }
            // Re-checked after the test, so a deactivation during it stops before onInit and
            // connect.
            if (!((Boolean) isActive.get())) {
                return;
            }

            dispatcher.dispatch(
                    (velterexStreamListener) -> velterexStreamListener.onInit()
            );

            // The session id here may be the generated fallback if parsing failed. After success,
            // a connection closed meanwhile (which interrupts this thread) gets cleanup instead of
            // onQuit.
            if (streamStarter.connect(sessionStore.getSessionId(), ipAddress, 9296, cipher, streamSettings)) {
                // onQuit is sent only when the thread was not interrupted and the supplier still
                // yields true; otherwise cleanup runs with no callback.
                if (!isInterrupted() && (Boolean) isActive.get()) {
                    dispatcher.dispatch(
                            (velterexStreamListener) -> velterexStreamListener.onQuit()
                    );
                    return;
                }

                Log.debug("Connection was closed in the meantime, trigger close connection now");
                cleanup.run();
                return;
            }

            // An interrupt during this pause ends the thread silently, skipping both the cleanup
            // and the failure callback below.
            Thread.sleep(250);

            Log.severe("Could not start local stream connection. IP-Address: {}, Stream-Settings: {}", ipAddress, streamSettings);
            // Cleanup runs before listeners learn of the failure.
            cleanup.run();
            dispatcher.dispatch(
                    (velterexStreamListener) -> notifyStreamStartFailed(velterexStreamListener)
            );
        } catch (InterruptedException ignored) {
        } catch (Exception e) {
            // Errors are logged only while still active, so exceptions raised during shutdown stay
            // quiet.
            if ((Boolean) isActive.get()) {
                Log.error(e, "An unexpected exception occurred in LocalConnectionInitializerThread");
            }
        }
    }
}
