/*
 * Reads framed messages from the socket on its own thread and sends encrypted microphone and
 * profile-pin frames on request. Each frame has an 8-byte header holding a 4-byte payload length
 * and a 2-byte type at offsets 4 and 5. run reads the header, then the payload into a 512-byte
 * buffer, and branches on the type. A session-id frame decrypts and stores the id, falling back to
 * a generated one, and opens the latch; pin request and pin result frames drive listener
 * callbacks, and keep-alive frames get a fixed reply. All writes share writeLock, and when the
 * loop ends cleanup runs and listeners get onAck.
 */
package app.localconnection;

import android.os.Process;
import commands.Commands;
import app.input.ByteUtils;
import org.tinylog.Supplier;
import app.pool.ConnectionCallback;
import app.remoteplay.session.ConnectionThread;
import app.remoteplay.session.VelterexStreamListener;
import crypto.Cipher2;
import crypto.CryptoUtils;
import crypto.SessionHolder;
import io.bytes.BufferReader;
import io.bytes.CleanupTask;
import logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

public class LocalConnectionServiceHandler extends ConnectionThread {
    private final Cipher2 cipher;
    private final Supplier running;
    private final ConnectionCallback<ConnectionCallback<VelterexStreamListener>> dispatcher;
    private final CountDownLatch sessionLatch;
    private final SessionHolder sessionStore;
    private final Socket socket;
    /**
     * Guards socket writes and the sequence counter; resetState, setEnabled and sendText hold it
     * around both encrypt and write, so sequence numbers reach the socket in order.
     */
    private final Object writeLock;
    private final CleanupTask cleanup;
    /**
     * Counter passed to decrypt for incoming pin results; parseSessionId sets it one past the
     * counter that decoded the session id, and each pin result with a payload advances it.
     */
    private int receiveCounter;
    /**
     * Counter for outgoing encrypted frames, post-incremented under writeLock for each one sent.
     */
    private int sequence;
    /**
     * Lets only the first session-id frame be processed; later ones are ignored.
     */
    private volatile boolean sessionReceived;

    public LocalConnectionServiceHandler(Socket socket, CountDownLatch countDownLatch, SessionHolder sessionHolder, Cipher2 cipher, int sequence, int receiveCounter, CleanupTask cleanupTask, ConnectionCallback<ConnectionCallback<VelterexStreamListener>> velterexStreamListenerNotifier, Supplier condition) {
        this.writeLock = new Object();
        this.socket = socket;
        this.sessionLatch = countDownLatch;
        this.sessionStore = sessionHolder;
        this.cipher = cipher;
        this.sequence = sequence;
        this.receiveCounter = receiveCounter;
        this.cleanup = cleanupTask;
        this.dispatcher = velterexStreamListenerNotifier;
        this.running = condition;
    }

    /**
     * Tries decrypt counters 0 through 19 and accepts the first plaintext that is 1 to 78
     * alphanumeric characters; for example, a match at counter 3 sets receiveCounter to 4. Returns
     * an empty string when none match, leaving receiveCounter unchanged.
     */
    private String parseSessionId(byte[] bytes) {
        String str;
        for (int i = 0; i < 20; i += 1) {
            byte[] decryptedData = cipher.decrypt(bytes, i);
            str = new String(decryptedData, StandardCharsets.UTF_8);
            if (str.length() > 0 && str.length() < 79 && str.matches("^[a-zA-Z0-9]*$")) {
                receiveCounter = i + 1;
                return str;
            }
        }
        str = "";
        return str;
    }

    private void writeToSocket(byte[] data) throws IOException {
        // Write and flush happen under the lock, so concurrent senders, including keep-alive
        // replies from run, never interleave the bytes of two frames.
        synchronized (writeLock) {
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        }

    }

    @Override
    public void resetState() {
        try {
            // Encrypts two zero bytes with the next sequence number and sends them behind the
            // microphone request header; holding writeLock here and again in writeToSocket works
            // because Java monitors are reentrant.
            synchronized (writeLock) {
                byte[] encryptedMicrophoneState = cipher.encrypt(new byte[2], sequence++);
                byte[] microphoneRequest = ByteUtils.concatArrays(Commands.MICROPHONE_REQUEST_HEADER, encryptedMicrophoneState);
                writeToSocket(microphoneRequest);
            }
        } catch (IOException e) {
            Log.error(e, "[LocalConnectionServiceHandlerThread]: An IOException exception occurred while sending microphone request");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        try {
            byte[] microphoneState;

            // The two payloads differ only in the third byte: 0 when enabled, 1 when disabled.
            if (enabled) {
                microphoneState = new byte[]{0, 1, 0, 89};
            } else {
                microphoneState = new byte[]{0, 1, 1, 89};
            }
            synchronized (writeLock) {
                byte[] encryptedMicrophoneState = cipher.encrypt(microphoneState, sequence++);
                byte[] microphoneStatus = ByteUtils.concatArrays(Commands.MICROPHONE_STATUS_HEADER, encryptedMicrophoneState);
                writeToSocket(microphoneStatus);
            }
        } catch (IOException e) {
            Log.error(e, "[LocalConnectionServiceHandlerThread]: An IOException exception occurred while sending microphone status");
        }
    }

    @Override
    public void sendText(String text) {
        // The text is UTF-8 encoded and sent as one encrypted frame behind the profile pin header;
        // a write error is logged, not thrown.
        byte[] profilePin = text.getBytes(StandardCharsets.UTF_8);
        synchronized (writeLock) {
            byte[] encryptedProfilePin = cipher.encrypt(profilePin, sequence++);
            byte[] clientPin = ByteUtils.concatArrays(Commands.PROFILE_PIN_HEADER, encryptedProfilePin);

            try {
                writeToSocket(clientPin);
            } catch (IOException e) {
                Log.error(e, "[LocalConnectionServiceHandlerThread]: An IOException exception occurred while sending profile Pin");
            }
        }
    }

    @Override
    public void run() {
        int payloadSize;

        try {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            } catch (SecurityException ignored) {
            }

            Log.debug("*** Start LocalConnectionServiceHandlerThread ***");
            // A read that blocks for 35 seconds throws SocketTimeoutException, which is logged and
            // ends the loop.
            socket.setSoTimeout(35000);
            InputStream input = socket.getInputStream();
            // Holds one frame: 8 header bytes plus at most 504 payload bytes.
            byte[] buffer = new byte[512];


            boolean requestStreamStop = false;
            do {
                // Reads up to 8 header bytes; the inner loop below collects the rest if the stream
                // returns fewer.
                int bytesRead = input.read(buffer, 0, 8);

                if (bytesRead < 0) {
                    Log.debug("Input stream returned end of stream. Closing connection");
                    cleanup.run();

                    dispatcher.dispatch(
                            (velterexStreamListener) -> velterexStreamListener.onAck()
                    );
                    // continue in a do-while jumps to the running check, so the loop goes on only
                    // while the supplier still yields true.
                    continue;
                }

                int packetSize = bytesRead;
                // Collects partial reads until all 8 bytes are in; end of stream breaks out with
                // bytesRead negative, which the check after the loop turns into continue.
                while (packetSize < 8) {
                    bytesRead = input.read(buffer, packetSize, 8 - packetSize);
                    if (bytesRead < 0) {
                        Log.debug("Input stream returned end of stream. Closing connection");
                        cleanup.run();

                        dispatcher.dispatch(
                                (velterexStreamListener) -> velterexStreamListener.onAck()
                        );
                        break;
                    }

                    packetSize = bytesRead + packetSize;
                }
                if (bytesRead < 0) {
                    continue;
                }

                // 8-byte header: 4-byte payload length, then a 2-byte message type
                payloadSize = ByteUtils.bytesToInt(buffer[0], buffer[1], buffer[2], buffer[3]);
                // A payload that does not fit the buffer behind the header is skipped, and the loop
                // goes back to reading a header.
                if (payloadSize > buffer.length - 8) {
                    // With the 512-byte buffer the limit is 504, so a declared length of 600 is
                    // skipped while 504 still fits.
                    input.skip(payloadSize);
                    continue;
                }

                // A zero or negative length skips the payload read, and the frame is handled from
                // its header alone.
                if (payloadSize > 0) {
                    do {
                        // Each read asks only for the bytes still missing; with payloadSize 40,
                        // reading goes on until packetSize reaches 48.
                        bytesRead = input.read(buffer, packetSize, payloadSize + 8 - packetSize);
                        if (bytesRead < 0) {
                            Log.debug("Input stream returned end of stream. Closing connection");
                            cleanup.run();

                            dispatcher.dispatch(
                                    (velterexStreamListener) -> velterexStreamListener.onAck()
                            );
                            break;
                        }
                        packetSize = bytesRead + packetSize;
                    } while (packetSize < payloadSize + 8);
                    if (bytesRead < 0) {
                        continue;
                    }
                }

                int messageType = ByteUtils.bytesToUnsignedShort(buffer[4], buffer[5]);

                // Types that match none of these branches are read and ignored.
                if (messageType != Commands.TYPE_PIN_REQUEST) {
                    if (messageType != Commands.TYPE_PIN_RESULT) {
                        if (messageType != Commands.TYPE_SESSION_ID) {
                            if (messageType == Commands.TYPE_KEEP_ALIVE) {
                                // The keep-alive reply is a fixed byte array, sent without
                                // encryption and without using a sequence number.
                                writeToSocket(Commands.KEEP_ALIVE_RESPONSE);
                            }
                        } else if (!sessionReceived) {
                            sessionReceived = true;


                            String sessionId;
                            boolean success = false;
                            // A packetSize above 8 means a payload is present; the bytes after the
                            // header are the encrypted session id.
                            if (packetSize > 8) {
                                BufferReader sessionReader = new BufferReader(buffer, 0, packetSize);
                                sessionReader.skip(8);

                                byte[] payload = sessionReader.readRemaining();
                                sessionId = parseSessionId(payload);

                                if (!sessionId.isEmpty()) {
                                    success = true;
                                } else {
                                    Log.info("[LocalConnectionServiceHandlerThread]: Invalid session id, length {}, value {}", sessionId.length(), sessionId);
                                }
                            } else {
                                Log.info("[LocalConnectionServiceHandlerThread]: Read for session id was too short, read {}", packetSize);
                                sessionId = "";
                            }

                            if (!success) {
                                // Fallback id: seconds since the epoch followed by 64 random
                                // base-32 characters, so a session id is stored even when parsing
                                // fails.
                                sessionId = Long.toString(System.currentTimeMillis() / 1000L) + CryptoUtils.randomBase32(64);
                            }
                            sessionStore.setSessionId(sessionId);
                            // The latch is released only after the id is stored, so a thread
                            // waiting on it reads the final value.
                            sessionLatch.countDown();

                            Log.info("[LocalConnectionServiceHandlerThread]: Received session id, result for the session id was {}", success);
                            // A pin request received before this id no longer enables pin-result
                            // decoding.
                            requestStreamStop = false;
                        }
                    } else {
                        // Pin results with a payload are decrypted only after a pin request set
                        // requestStreamStop; a first byte of 1 sends onJoin, 2 sends
                        // onDisconnected, and any other value sends nothing.
                        if (packetSize > 8) {
                            if (requestStreamStop) {
                                BufferReader encryptedDataReader = new BufferReader(buffer, 0, packetSize);
                                encryptedDataReader.skip(8);

                                byte[] encryptedData = encryptedDataReader.readRemaining();
                                byte[] valueArray = cipher.decrypt(encryptedData, receiveCounter);

                                if (valueArray[0] == 1) {
                                    dispatcher.dispatch(
                                            (velterexStreamListener) -> velterexStreamListener.onJoin()
                                    );
                                }
                                if (valueArray[0] == 2) {
                                    dispatcher.dispatch(
                                            (velterexStreamListener) -> velterexStreamListener.onDisconnected()
                                    );
                                }
                            }
                            // The counter advances for every pin result with a payload, whether or
                            // not it was decrypted.
                            receiveCounter += 1;
                        }
                    }
                } else {
                    // A pin request sends onQueryStopped and enables decoding of later pin
                    // results.
                    dispatcher.dispatch(
                            (velterexStreamListener) -> velterexStreamListener.onQueryStopped()
                    );

                    requestStreamStop = true;
                }

            } while ((Boolean) running.get());

        } catch (SocketTimeoutException e) {
            // A timeout is logged even when the supplier no longer yields true, unlike the
            // exceptions below.
            Log.error(e, "[LocalConnectionServiceHandlerThread]: The connection to the PS timed out");
        } catch (Exception e) {
            if ((Boolean) running.get()) {
                Log.error(e, "[LocalConnectionServiceHandlerThread]: An unexpected exception occurred in LocalConnectionServiceHandlerThread");
            }
        } finally {
            // Counting down in finally releases any waiter even if no session id arrived; on a
            // latch already at zero it has no effect.
            sessionLatch.countDown();
        }

        // Runs on every exit, whether after a timeout, an exception or the end of the loop, so
        // cleanup and onAck may follow an end-of-stream path that already ran them.
        cleanup.run();

        dispatcher.dispatch(
                (velterexStreamListener) -> velterexStreamListener.onAck()
        );
    }
}
