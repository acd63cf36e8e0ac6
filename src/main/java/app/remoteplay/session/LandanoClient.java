/*
 * Probes a UDP path to a host with a staged handshake through Landano: session init, an optional
 * protocol-version request, a bang exchange, then RTT and MTU measurement. runNetworkTest resolves
 * the address and makes up to three attempts, each on a fresh connected socket, which it hands to
 * runHandshakeAttempt. runHandshakeAttempt passes one ConnectionResult through every stage and
 * returns null at the first stage that yields null. The first non-null result ends the loop and is
 * returned, while errors are logged and yield null.
 */
package app.remoteplay.session;

import app.landano.Landano;
import network.ConnectionResult;
import logging.Log;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public class LandanoClient {

    /**
     * Package-private, so instances can only be created from code in app.remoteplay.session.
     */
    LandanoClient() {
    }

    /**
     * Each stage receives the previous stage's result and replaces it. A null from any stage logs
     * the stage name and retryCount, pauses 100 ms (150 ms after the version request), and returns
     * null. retryCount only feeds the log text, and closeSocket decides whether this method closes
     * the socket.
     */
    private ConnectionResult runHandshakeAttempt(DatagramSocket datagramSocket, InetSocketAddress inetSocketAddress, boolean requestProtocolVersion, int retryCount, boolean closeSocket) throws InterruptedException {
        ConnectionResult connectionResult = null;
        try {
            connectionResult = Landano.initializeSession(datagramSocket, inetSocketAddress);
            if (connectionResult == null) {
                if (closeSocket) {
                    datagramSocket.disconnect();
                    datagramSocket.close();
                }
                Log.warn("Landano send init control message not successful. Retry count: {}", retryCount);
                Thread.sleep(100);
                return null;
            }
            // When the caller passes false, this stage is skipped and the bang exchange builds
            // directly on the init result.
            if (requestProtocolVersion) {
                connectionResult = Landano.requestProtocolVersion(datagramSocket, inetSocketAddress, connectionResult);
                if (connectionResult == null) {
                    if (closeSocket) {
                        datagramSocket.disconnect();
                        datagramSocket.close();
                    }
                    Log.warn("Landano send velterex protocol request message not successful. Retry count: {}", retryCount);
                    Thread.sleep(150);
                    return null;
                }
            }
            connectionResult = Landano.exchangeBang(datagramSocket, inetSocketAddress, connectionResult);
            if (connectionResult == null) {
                if (closeSocket) {
                    datagramSocket.disconnect();
                    datagramSocket.close();
                }
                Log.warn("Landano send big bang control message not successful. Retry count: {}", retryCount);
                Thread.sleep(100);
                return null;
            }
            connectionResult = Landano.measureRtt(datagramSocket, inetSocketAddress, connectionResult);
            if (connectionResult == null) {
                if (closeSocket) {
                    datagramSocket.disconnect();
                    datagramSocket.close();
                }
                Log.warn("Landano network rtt check was not successful. Retry count: {}", retryCount);
                Thread.sleep(100);
                return null;
            }
            connectionResult = Landano.measureMtu(datagramSocket, inetSocketAddress, connectionResult);
            if (connectionResult == null) {
                if (closeSocket) {
                    datagramSocket.disconnect();
                    datagramSocket.close();
                }
                Log.warn("Landano network mtu check was not successful. Retry count: {}", retryCount);
                Thread.sleep(100);
                return null;
            }
            Log.info("Landano finished");
            return connectionResult;
        } finally {
            // Ends the session that was reached last and releases the socket on every exit path
            if (datagramSocket != null) {
                // On the failure returns, connectionResult was just set to null. A disconnect
                // therefore goes out only after a full success, or when a stage throws after an
                // earlier stage had succeeded.
                if (connectionResult != null) {
                    Landano.sendDisconnect(datagramSocket, inetSocketAddress, connectionResult);
                }
                if (closeSocket) {
                    datagramSocket.disconnect();
                    datagramSocket.close();
                }
            }
        }
    }

    /**
     * Returns the result of the first attempt that completes every stage. It returns null when all
     * three attempts fail, the host cannot be resolved, or the thread is interrupted.
     */
    public ConnectionResult runNetworkTest(String host, int port, boolean requestProtocolVersion) {
        ConnectionResult connectionResult = null;
        try {

        InetSocketAddress inetSocketAddress = new InetSocketAddress(InetAddress.getByName(host), port);
        int attempt = 0;
        // attempt runs 0, 1, 2 and is passed on as the retry count. It advances after a failed
        // socket setup as well as after a failed handshake.
        while (attempt < 3) {

                DatagramSocket datagramSocket = null;
                try {
                    // Each attempt gets a fresh socket on an ephemeral local port, connected so it
                    // exchanges datagrams only with the target. The 100 ms receive timeout bounds
                    // each wait for a reply.
                    datagramSocket = new DatagramSocket(new InetSocketAddress(0));
                    datagramSocket.connect(inetSocketAddress);
                    datagramSocket.setReuseAddress(true);
                    datagramSocket.setSoTimeout(100);
                    datagramSocket.setReceiveBufferSize(65536);
                } catch (IOException e) {
                    if (datagramSocket != null) {
                        datagramSocket.close();
                    }
                    datagramSocket = null;
                }
                // If all three socket setups fail, the loop sleeps 3 × 500 ms = 1.5 s and then
                // returns null.
                if (datagramSocket == null) {
                    // Socket setup failed, wait before the next attempt
                    Thread.sleep(500);
                } else {
                    connectionResult = runHandshakeAttempt(datagramSocket, inetSocketAddress, requestProtocolVersion, attempt, true);
                    if (connectionResult != null) {
                        break;
                    }
                }

            attempt++;
        }
    } catch (UnknownHostException e) {

        Log.error(e, "An UnknownHostException occurred while performing landano network test");
    } catch (IOException e2) {

        Log.error(e2, "An IOException occurred while performing landano network test");
    } catch (InterruptedException unused) {
        // Restores the interrupt flag so callers can still see it. No attempt has succeeded at
        // this point, so null is returned.
        Thread.currentThread().interrupt();
    }
    return connectionResult;
}


}
