/*
 * Opens a local streaming session with a console in two HTTP steps. The first is a session request
 * on port 9295 that must return an RP-Nonce. The second is a ctrl request whose RP- headers are
 * encrypted with a Cipher2 built from the registration's RP key and that nonce. connect picks the
 * requestSessionPs5 or requestSessionPs4 path, and each of those methods may call itself again
 * after 2-second pauses before handing off to connectPs5 or connectPs4. Success goes to
 * stateNotifier as CONNECTED and to the caller's callback as a LocalConnectionInfo; every failure
 * reports DISCONNECTED and sends resultNotifier a deferred callback that raises a
 * VelterexException on a VelterexStreamListener.
 */
package app.localconnection;

import app.pool.ConnectionCallback;

import app.remoteplay.session.RemotePlayConnectionManager.ConnectionState;

import app.remoteplay.session.VelterexException;

import app.remoteplay.session.VelterexStreamListener;

import okhttp3.Request;

import okhttp3.Response;

import stream.StreamSettings;

import app.input.ByteUtils;
import app.input.ClientHolder;
import app.input.HexUtils;
import app.input.SessionHelper;

import network.SocketSettings;

import crypto.Cipher2;

import android.util.Base64;

import com.bellarex.remoteplay.registration.PSRegistrationModel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import org.tinylog.Supplier;

import logging.Log;

import static app.remoteplay.session.VelterexException.VelterexErrorType.CTRL_RESPONSE_WAS_NOT_SUCCESSFUL;
import static app.remoteplay.session.VelterexException.VelterexErrorType.ILLEGAL_ARGUMENT_EXCEPTION;
import static app.remoteplay.session.VelterexException.VelterexErrorType.IO_EXCEPTION_OCCURRED;
import static app.remoteplay.session.VelterexException.VelterexErrorType.RP_NONCE_MISSING;
import static app.remoteplay.session.VelterexException.VelterexErrorType.SESSION_RESPONSE_WAS_NOT_SUCCESSFUL;

/**
 * SessionConnector helps to establish connection with the playstation console and dispatches callbacks if any error occurred
 * It uses {@link SessionHelper} to encrypt and create the data required in the headers of the Playstation HTTP-requests
 */
public class SessionConnector {
    /**
     * Used for both the session URL and the ctrl URL, and repeated in each request's Host header.
     */
    private static final int DEFAULT_PORT = 9295;
    /**
     * Sent as RP-ControllerType by connectPs4 for any version other than "10.0", for example after
     * a fallback to "9.0".
     */
    private static final String RP_CONTROLLER_TYPE = "3";
    /**
     * Sent as RP-ControllerType by connectPs4 when the version is "10.0", and by connectPs5 on
     * every call.
     */
    private static final String RP_CONTROLLER_TYPE_5 = "0";
    private static final String RP_CLIENT_TYPE = "11";
    private static final String RP_CONTROLLER_PATH = "1";
    /**
     * Failure reason that triggers a same-version retry, limited by retryCount, on both paths;
     * requestSessionPs4 never treats it as a reason to fall back.
     */
    private static final String RP_FAIL_JOIN_OTHER_SESSION = "80108b10";
    /**
     * Failure reason that allows a version fallback in requestSessionPs4 but ends
     * requestSessionPs5 at once with a failure.
     */
    private static final String RP_FAIL_BLOCK_JOIN_OTHER_SESSION = "80108b11";

    /**
     * Response header that carries the console's failure reason; it is read only when the session
     * request was not successful.
     */
    private static final String RP_APPLICATION_REASON_LABEL = "RP-Application-Reason";
    /**
     * Receives DISCONNECTED on every failure path and CONNECTED just before the success callback;
     * it receives nothing when a retry is refused by retryAllowed.
     */
    private final ConnectionCallback<ConnectionState> stateNotifier;
    /**
     * Receives a ConnectionCallback rather than an exception, so the listener that turns it into a
     * VelterexException is supplied later by whoever consumes the result.
     */
    private final ConnectionCallback<ConnectionCallback> resultNotifier;
    /**
     * Asked before every retry and fallback; its value is cast to Boolean, and a false answer ends
     * the attempt chain.
     */
    private final Supplier retryAllowed;

    /**
     * Index passed to each cipher.encrypt call; it is reset by each session request and handed on
     * in LocalConnectionInfo, so later encryption continues from the value the ctrl request
     * stopped at.
     */
    private int cryptoCounter = 0;
    /**
     * Decrypt-side counterpart of cryptoCounter; it is advanced only when an RP-Server-Type header
     * is decrypted.
     */
    private int decryptCounter = 0;

    /**
     * Shared by PS4 and PS5 and by every recursive session request. It is reset to 0 at the start
     * of every connect call and when a final session failure is reported. volatile
     * makes writes from one thread visible to others.
     */
    private volatile int retryCount = 0;

    /**
     * The three collaborators are stored as given and used by every session and ctrl request this
     * instance makes.
     */
    public SessionConnector(final ConnectionCallback<ConnectionState> stateNotifier, final ConnectionCallback<ConnectionCallback> resultNotifier, final Supplier retryAllowed) {
        this.stateNotifier = stateNotifier;
        this.resultNotifier = resultNotifier;
        this.retryAllowed = retryAllowed;
    }

    private static void connectPs4Failure(Response response, VelterexStreamListener listener) {
        // The HTTP status code of the ctrl response becomes the exception message, for example
        // "403".
        listener.onFailure(new VelterexException(CTRL_RESPONSE_WAS_NOT_SUCCESSFUL, Integer.toString(response.code())));
    }
    private static void connectPs5Failure(Response response, VelterexStreamListener listener) {
        listener.onFailure(new VelterexException(CTRL_RESPONSE_WAS_NOT_SUCCESSFUL, Integer.toString(response.code())));
    }

    /**
     * Connect to Playstation 4 or Playstation 5. The PS4 and PS5 use a different type of connection
     *
     * @param host               IP address of the console
     * @param registrationModel  Registration Model containing all registration keys
     * @param streamSettings     object containing all stream settings
     * @param connectionCallback Callback that is invoked when the connection has been established.
     * @see LocalConnectionInfo for the provided arguments in the connectionCallback
     */
    public void connect(final String host, final PSRegistrationModel registrationModel, final StreamSettings streamSettings, ConnectionCallback<LocalConnectionInfo> connectionCallback) {
        retryCount = 0;
        // The registration model decides the path; the first version tried is "1.0" on the
        // requestSessionPs5 path and "10.0" on the requestSessionPs4 path, and both start with
        // zero transport retries and zero fallbacks.
        if (registrationModel.isPS5()) {
            String serverVersion = "1.0";
            requestSessionPs5(host, registrationModel, streamSettings, serverVersion, connectionCallback, 0, 0);
        } else {
            String serverVersion = "10.0";
            requestSessionPs4(host, registrationModel, streamSettings, serverVersion, connectionCallback, 0, 0);
        }
    }

    /**
     * Sends the ctrl request for the requestSessionPs4 path, using the version that the session
     * request succeeded with. Each header token comes from the same cipher with consecutive
     * counter values. The socket options object used for the HTTP call is the one placed in
     * LocalConnectionInfo, and it is force-closed if the call fails.
     */
    private void connectPs4(final String rpNonce, final String host, final PSRegistrationModel registrationModel, final StreamSettings streamSettings, final String serverVersion, final ConnectionCallback connectionCallback) {
        SocketSettings.SocketOptions socket = null;
        // The cipher depends on the version string, the hex-decoded RP key and the Base64-decoded
        // nonce, so a fresh session request is needed before each ctrl request.
        Cipher2 cipher = SessionHelper.createCipherFromKeys(serverVersion, HexUtils.fromHex(registrationModel.getRpKey()), Base64.decode(rpNonce, Base64.NO_WRAP));

        // Create headers
        String rpAuthentication = Base64.encodeToString(cipher.encrypt(ByteUtils.concatArrays(HexUtils.fromHex(registrationModel.getRegistrationKey()), new byte[8]), cryptoCounter++), Base64.NO_WRAP);
        // Counter order matters: RP-Auth used value 0, RP-Did uses 1 and RP-OSType uses 2.
        // Reordering these lines would change which counter each token is encrypted with.
        String rpDid = SessionHelper.encodeRandomToken(cipher, serverVersion, cryptoCounter++);
        String rpOSType = SessionHelper.encodeBuildToken(cipher, serverVersion, cryptoCounter++);

        // Example: for "10.0" the header is "0"; for "9.0" it is "3".
        final String controllerType = !serverVersion.equals("10.0") ? RP_CONTROLLER_TYPE : RP_CONTROLLER_TYPE_5;
        // The format string from SessionHelper is expected to take the host and then the port, in
        // that order.
        String url = String.format(Locale.UK, SessionHelper.getPlatformSuffix(serverVersion), host, DEFAULT_PORT);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .header("Host", host + ":" + DEFAULT_PORT)
                .header("User-Agent", "remoteplay Windows")
                .header("Connection", "keep-alive")
                .header("Content-Length", "0")
                .header("RP-Auth", rpAuthentication)
                .header("RP-Version", serverVersion)
                .header("RP-Did", rpDid)
                .header("RP-ControllerType", controllerType)
                .header("RP-ClientType", RP_CLIENT_TYPE)
                .header("RP-OSType", rpOSType)
                .header("RP-ConPath", RP_CONTROLLER_PATH);

        // Only version "10.0" gets an encrypted RP-StartBitrate header, which uses counter 3;
        // other versions finish with cryptoCounter at 3 instead of 4.
        if (serverVersion.equals("10.0")) {
            byte[] encrypted = cipher.encrypt(ByteUtils.longToBytes(0x00), cryptoCounter++);
            String startBitrate = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            requestBuilder.header("RP-StartBitrate", startBitrate);
        }

        try {
            // The options are created inside the try, before execute, so the IOException handler
            // can force-close the same object.
            socket = new SocketSettings.SocketOptions();
            socket.setReuseAddress(true);
            socket.setKeepAlive(true);
            // newBuilder derives a client from the shared one but with its own socket factory;
            // execute blocks the calling thread until the response arrives or an IOException is
            // thrown.
            Response response = ClientHolder.getClient().newBuilder()
                    .socketFactory(new SocketSettings(socket))
                    .build()
                    .newCall(requestBuilder.build())
                    .execute();

            if (!response.isSuccessful()) {
                // State goes to DISCONNECTED before the error is dispatched. The error is a
                // callback taking the VelterexStreamListener, so the response code is read only when
                // the listener runs.
                stateNotifier.accept(ConnectionState.DISCONNECTED);
                Log.warn("[STANDARD CONNECTION]: Session ctrl request was not successful. Response-Code: {}", response.code());
                resultNotifier.accept((ConnectionCallback) listener -> connectPs4Failure(response, (VelterexStreamListener) listener));
                response.close();
                return;
            }

            // Decrypt the server type reported by the console
            String serverType = response.header("RP-Server-Type", "");
            // With the "" default, a missing header yields an empty string, so decryption is
            // skipped and decryptCounter stays at 0.
            if (serverType != null && !serverType.isEmpty()) {
                try {
                    // The counter is advanced when its argument is evaluated, before decrypt runs,
                    // so LocalConnectionInfo receives the advanced value.
                    byte[] getServerType = cipher.decrypt(Base64.decode(serverType, Base64.NO_WRAP), decryptCounter++);
                    ByteBuffer rpServerType = ByteBuffer.wrap(getServerType);
                    rpServerType.order(ByteOrder.LITTLE_ENDIAN);
                    // The first two decrypted bytes are read little-endian; bytes 01 00 give 1 and
                    // leave the settings unchanged, while any other value marks a non-default
                    // server type.
                    short ptsType = rpServerType.getShort();

                    if (ptsType != 1) {
                        streamSettings.markNonDefaultServerType();
                    }
                } catch (Exception e) {
                    Log.error(e, "[STANDARD CONNECTION]: An unknown exception occurred while determine PS4 version. Server version: {}", serverType);
                }

            }

            // The state is set to CONNECTED before the callback runs, so callback code already
            // sees the connected state.
            stateNotifier.accept(ConnectionState.CONNECTED);
            // The counters passed here are the values after the ctrl request, for example
            // cryptoCounter 4 for "10.0" and decryptCounter 1 when a server type was read.
            connectionCallback.accept(new LocalConnectionInfo(socket, host, cipher, streamSettings, cryptoCounter, decryptCounter));

        } catch (final IOException e) {
            // Reached when execute fails at the transport level; a non-success HTTP status is
            // handled above instead.
            stateNotifier.accept(ConnectionState.DISCONNECTED);
            Log.error(e, "[STANDARD CONNECTION]: An IOException exception occurred while requesting session ctrl. URL: {}", url);
            try {
                // Exceptions from forceClose are ignored so that the failure is still dispatched
                // below.
                socket.forceClose();
            } catch (Exception ex) {
            }
            resultNotifier.accept((ConnectionCallback) listener -> connectPs4Transport((VelterexStreamListener) listener));
        }
    }
    private static void connectPs4Transport(VelterexStreamListener listener) {
        // Transport failures on the ctrl request report IO_EXCEPTION_OCCURRED with the fixed
        // message "GET Ctrl".
        listener.onFailure(new VelterexException(IO_EXCEPTION_OCCURRED, "GET Ctrl"));
    }

    /**
     * Sends the ctrl request for the requestSessionPs5 path. It follows the same flow as
     * connectPs4, but always sends RP-StartBitrate and RP-StreamingType, uses controller type "0",
     * and never changes the stream settings from the server type.
     */
    private void connectPs5(final String rpNonce, final String host, final PSRegistrationModel registrationModel, final StreamSettings streamSettings, final String serverVersion, final ConnectionCallback connectionCallback) {
        SocketSettings.SocketOptions socketOptions = null;
        Cipher2 cipher = SessionHelper.createCipherFromKeys(serverVersion, HexUtils.fromHex(registrationModel.getRpKey()), Base64.decode(rpNonce, Base64.NO_WRAP));

        // Create headers
        String rpAuthentication = Base64.encodeToString(cipher.encrypt(ByteUtils.concatArrays(HexUtils.fromHex(registrationModel.getRegistrationKey()), new byte[8]), cryptoCounter++), Base64.NO_WRAP);
        String rpDid = SessionHelper.encodeRandomToken(cipher, serverVersion, cryptoCounter++);
        String rpOSType = SessionHelper.encodeBuildToken(cipher, serverVersion, cryptoCounter++);
        // Counters here are 0 for RP-Auth, 1 for RP-Did, 2 for RP-OSType and 3 for the start
        // bitrate, so the next line uses 4.
        byte[] encrypted = cipher.encrypt(ByteUtils.longToBytes(0x00), cryptoCounter++);
        String startBitrate = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        // The streaming token is built from the stream settings with counter 4, leaving
        // cryptoCounter at 5 for LocalConnectionInfo.
        String rpStreamingToken = SessionHelper.encodeTokenForState(cipher, streamSettings, cryptoCounter++);

        String url = String.format(Locale.UK, SessionHelper.getPlatformSuffix(serverVersion), host, DEFAULT_PORT);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .header("Host", host + ":" + DEFAULT_PORT)
                .header("User-Agent", "remoteplay Windows")
                .header("Connection", "keep-alive")
                .header("Content-Length", "0")
                .header("RP-Auth", rpAuthentication)
                .header("RP-Version", serverVersion)
                .header("RP-Did", rpDid)
                .header("RP-ControllerType", RP_CONTROLLER_TYPE_5)
                .header("RP-ClientType", RP_CLIENT_TYPE)
                .header("RP-OSType", rpOSType)
                .header("RP-ConPath", RP_CONTROLLER_PATH)
                .header("RP-StartBitrate", startBitrate)
                .header("RP-StreamingType", rpStreamingToken);

        try {
            socketOptions = new SocketSettings.SocketOptions();
            socketOptions.setReuseAddress(true);
            socketOptions.setKeepAlive(true);
            Response response = ClientHolder.getClient().newBuilder()
                    .socketFactory(new SocketSettings(socketOptions))
                    .build()
                    .newCall(requestBuilder.build())
                    .execute();

            // As in connectPs4, the state changes before the error is dispatched, and the response
            // code is read only when the deferred listener runs.
            if (!response.isSuccessful()) {
                stateNotifier.accept(ConnectionState.DISCONNECTED);
                Log.warn("[STANDARD CONNECTION]: Session ctrl request was not successful. Response-Code: {}", response.code());
                resultNotifier.accept((ConnectionCallback) listener -> connectPs5Failure(response, (VelterexStreamListener) listener));
                response.close();
                return;
            }

            // Decrypt the server type reported by the console
            String serverType = response.header("RP-Server-Type", "");

            // When the header is present it is decrypted only to keep decryptCounter in step with
            // the console; the result is not used.
            if (serverType != null && !serverType.isEmpty()) {
                try {
                    // Currently not used
                    byte[] getServerType = cipher.decrypt(Base64.decode(serverType, Base64.NO_WRAP), decryptCounter++);
                    ByteBuffer rpServerType = ByteBuffer.wrap(getServerType);
                    rpServerType.order(ByteOrder.LITTLE_ENDIAN);
                } catch (Exception e) {
                    Log.error(e, "[STANDARD CONNECTION]: An unknown exception occurred while determine PS5 version. Server version: {}", serverType);
                }
            }

            stateNotifier.accept(ConnectionState.CONNECTED);
            // With a server type header present this passes cryptoCounter 5 and decryptCounter 1.
            connectionCallback.accept(new LocalConnectionInfo(socketOptions, host, cipher, streamSettings, cryptoCounter, decryptCounter));

        } catch (final IOException e) {
            stateNotifier.accept(ConnectionState.DISCONNECTED);
            Log.error(e, "[STANDARD CONNECTION]: An IOException exception occurred while requesting session ctrl. URL: {}", url);
            try {
                // Exceptions from forceClose are ignored so that the failure is still dispatched
                // below.
                socketOptions.forceClose();
            } catch (Exception ex) {
            }
            resultNotifier.accept((ConnectionCallback) listener -> connectPs5Transport((VelterexStreamListener) listener));
        }
    }
    private static void connectPs5Transport(VelterexStreamListener listener) {
        listener.onFailure(new VelterexException(IO_EXCEPTION_OCCURRED, "GET Ctrl"));
    }

    /**
     * Create a session request to the console on port 9295
     *
     * @param targetHost         IP address of the console
     * @param model              Registration Model containing all registration keys
     * @param streamSettings     Object containing all stream settings
     * @param version            Protocol version requested from the console
     * @param callback           Callback that is invoked when the connection was successful.
     * @param retryAttempt       Current retry attempt when it fails
     * @param nextPairingVersion Number of version fallbacks already done
     */
    private void requestSessionPs4(final String targetHost, final PSRegistrationModel model, final StreamSettings streamSettings, final String version, ConnectionCallback callback, final int retryAttempt, final int nextPairingVersion) {
        // Filled from the console's RP-Version header only on a failed response, and used only to
        // decide whether a fallback is allowed.
        String serverVersion = "";
        // Both counters restart at 0 on every attempt, including retries and fallbacks, because
        // each attempt gets a new nonce and the ctrl request builds a new cipher from it.
        cryptoCounter = 0;
        decryptCounter = 0;
        Request request;

        // The URL format depends on the requested version, so a fallback can change the path as
        // well as the RP-Version header.
        String url = String.format(Locale.UK, SessionHelper.getSessionUrlFormat(version), targetHost, DEFAULT_PORT);
        // OkHttp's builder throws IllegalArgumentException for a URL or header value it rejects,
        // such as a malformed host; this is reported without any retry.
        try {
            request = new Request.Builder()
                    .url(url)
                    .header("Host", targetHost + ":" + DEFAULT_PORT)
                    .header("User-Agent", "remoteplay Windows")
                    .header("Connection", "close")
                    .header("Content-Length", "0")
                    .header("RP-Registkey", model.getRegistrationKey())
                    .header("RP-Version", version)
                    .build();
        } catch (IllegalArgumentException e) {
            stateNotifier.accept(ConnectionState.DISCONNECTED);
            Log.error(e, "[STANDARD CONNECTION]: An IllegalArgumentException occurred during building the session request. URL: {}", url);

            resultNotifier.accept((ConnectionCallback) listener -> connectPs4Arg((VelterexStreamListener) listener));
            return;
        } catch (Exception e) {
            stateNotifier.accept(ConnectionState.DISCONNECTED);
            Log.error(e, "[STANDARD CONNECTION]: An unknown exception occurred during building the session request. URL: {}", url);

            // Any other build failure is reported with the same ILLEGAL_ARGUMENT_EXCEPTION type as
            // the branch above.
            resultNotifier.accept((ConnectionCallback) listener -> connectPs4ArgUnknown((VelterexStreamListener) listener));
            return;
        }

        try {
            // The shared client is used unchanged here; only the ctrl request installs its own
            // socket factory.
            Response response = ClientHolder.getClient().newCall(request).execute();

            if (response.isSuccessful()) {
                // The nonce is read before the response is closed; after this point only the
                // status code of a success response is needed.
                String rpNonce = response.header("RP-Nonce");
                response.close();

                // Any non-null nonce, even an empty one, is handed to connectPs4 together with the
                // version that succeeded.
                if (rpNonce != null) {
                    connectPs4(rpNonce, targetHost, model, streamSettings, version, callback);
                    return;
                }

                Log.warn("[STANDARD CONNECTION]: Session request was successful but RP-Nonce was missing. URL: {}", url);
                stateNotifier.accept(ConnectionState.DISCONNECTED);
                resultNotifier.accept((ConnectionCallback) listener -> connectPs4Nonce((VelterexStreamListener) listener));
                return;
            }

            String reason = response.header(RP_APPLICATION_REASON_LABEL, "");
            // The console's own RP-Version is compared with the requested version in the default
            // case of the switch below.
            String rpServerVersion = response.header("RP-Version", "");
            serverVersion = rpServerVersion != null ? rpServerVersion : "";
            Log.warn("[STANDARD CONNECTION]: Session request was not successful. Reason: {}", reason);

            // Fall back to an older version if the console blocks the session or reports a version mismatch
            boolean canFallback = false;

            // 80108b11 always allows fallback. 80108b10 never does and goes to the same-version
            // retry. Any other reason falls back only when the console's RP-Version is lower than the
            // requested version. A null reason skips both fallback and retry.
            if (reason != null) {
                switch (reason) {
                    case RP_FAIL_BLOCK_JOIN_OTHER_SESSION:
                        canFallback = true;
                        break;
                    case RP_FAIL_JOIN_OTHER_SESSION:
                        // Handled by the retry with the same version below
                        break;
                    default:
                        if (SessionHelper.isVersionLessThan(serverVersion, version)) {
                            canFallback = true;
                        }
                }
            }

            // Fallback also needs fewer than two earlier fallbacks and a current version of "10.0"
            // or "9.0". Example: starting at "10.0" with a count of 0, the next attempt uses the
            // fallback version with a count of 1, and a further fallback happens only if that
            // version is again "10.0" or "9.0".
            if (canFallback && nextPairingVersion < 2 && (version.equals("10.0") || version.equals("9.0"))) {
                try {
                    response.close();
                } catch (Exception e) {
                }
                try {
                    // Interruptions during this pause are ignored, unlike in the IOException
                    // branch, which reports a failure.
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
                // retryAttempt is carried over unchanged, so transport retries already used still
                // count after a fallback.
                retryPs4Session(targetHost, model, streamSettings, SessionHelper.getFallbackVersion(version), callback, retryAttempt, nextPairingVersion + 1);
                return;
            }

            // Retry the same version at most twice while the reason is 80108b10

            if (reason != null && reason.equals(RP_FAIL_JOIN_OTHER_SESSION) && retryCount < 2) {
                // retryCount is not reset by fallbacks, so at most two same-version retries happen
                // across the whole connect call; with values 0 and 1 a retry happens, and at 2 the
                // failure is reported.
                retryCount++;
                try {
                    response.close();
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
                retryPs4Session(targetHost, model, streamSettings, version, callback, retryAttempt, nextPairingVersion);
                return;
            }

            // Final failure: retryCount is cleared and the response code is read later by the
            // deferred listener, after close.
            stateNotifier.accept(ConnectionState.DISCONNECTED);
            retryCount = 0;
            response.close();
            resultNotifier.accept((ConnectionCallback) listener -> connectPs4Session(response, reason, (VelterexStreamListener) listener));
        } catch (final IOException e) {
            // Example: attempts with retryAttempt 0, 1 and 2 each retry after 2 seconds, and a
            // failure at 3 is reported, so at most four session requests are made for transport
            // errors.
            if (retryAttempt < 3) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException interruptedException) {
                    // The interrupt flag is restored and the failure is reported at once instead
                    // of retrying.
                    Thread.currentThread().interrupt();
                    stateNotifier.accept(ConnectionState.DISCONNECTED);
                    resultNotifier.accept((ConnectionCallback) listener -> connectPs4Ioe((VelterexStreamListener) listener));
                    return;
                }

                retryPs4Session(targetHost, model, streamSettings, version, callback, retryAttempt + 1, nextPairingVersion);
            } else {
                stateNotifier.accept(ConnectionState.DISCONNECTED);
                Log.error(e, "[STANDARD CONNECTION]: An IOException exception occurred while requesting session. URL: {}", url);
                resultNotifier.accept((ConnectionCallback) listener -> connectPs4Ioe((VelterexStreamListener) listener));
            }
        }
    }

    private void retryPs4Session(final String targetHost, final PSRegistrationModel model, final StreamSettings streamSettings, final String version, ConnectionCallback callback, final int retryAttempt, final int nextPairingVersion) {
        // When the supplier returns false, the chain stops here without any state change or result
        // dispatch; when it returns true, the session request recurses with the given counts.
        if ((Boolean) retryAllowed.get())
            requestSessionPs4(targetHost, model, streamSettings, version, callback, retryAttempt, nextPairingVersion);
    }

    private static void connectPs4Arg(VelterexStreamListener listener) {
        // Both request-build failures produce the same error type and the fixed message "GET
        // Session".
        listener.onFailure(new VelterexException(ILLEGAL_ARGUMENT_EXCEPTION, "GET Session"));
    }
    private static void connectPs4ArgUnknown(VelterexStreamListener listener) {
        listener.onFailure(new VelterexException(ILLEGAL_ARGUMENT_EXCEPTION, "GET Session"));
    }
    private static void connectPs4Nonce(VelterexStreamListener listener) {
        // Reported when a successful session response has no RP-Nonce header.
        listener.onFailure(new VelterexException(RP_NONCE_MISSING));
    }
    private static void connectPs4Session(Response response, String reason, VelterexStreamListener listener) {
        // Carries the HTTP status of the last session response and the console's reason header,
        // which may be empty.
        listener.onFailure(new VelterexException(response.code(), SESSION_RESPONSE_WAS_NOT_SUCCESSFUL, reason));
    }
    private static void connectPs4Ioe(VelterexStreamListener listener) {
        // Reported after transport retries are used up or the retry pause is interrupted.
        listener.onFailure(new VelterexException(IO_EXCEPTION_OCCURRED, "0xGET_SESSION_IO_EXCEPTION"));
    }

    /**
     * PS5 version and request data
     * Keys       |  Value-example
     * RP-Version | 1.0
     */
    private void requestSessionPs5(final String host, final PSRegistrationModel model, final StreamSettings streamSettings, final String version, ConnectionCallback callback, final int trial, final int fallback) {
        // Counters restart at 0 for each attempt, as in requestSessionPs4, because connectPs5
        // builds a new cipher from the new nonce. This path never changes version, and the
        // fallback argument is only passed on unchanged.
        cryptoCounter = 0;
        decryptCounter = 0;
        Request request;

        String url = String.format(Locale.UK, SessionHelper.getSessionUrlFormat(version), host, DEFAULT_PORT);
        // OkHttp rejects a malformed URL or header value with IllegalArgumentException; a build
        // failure is reported without any retry.
        try {
            request = new Request.Builder()
                    .url(url)
                    .header("Host", host + ":" + DEFAULT_PORT)
                    .header("User-Agent", "remoteplay Windows")
                    .header("Connection", "close")
                    .header("Content-Length", "0")
                    .header("RP-Registkey", model.getRegistrationKey())
                    .header("RP-Version", version)
                    .build();
        } catch (IllegalArgumentException e) {
            stateNotifier.accept(ConnectionState.DISCONNECTED);
            Log.error(e, "[STANDARD CONNECTION]: An IllegalArgumentException occurred during building the session request. URL: {}", url);

            resultNotifier.accept((ConnectionCallback) listener -> connectPs5Arg((VelterexStreamListener) listener));
            return;
        } catch (Exception e) {
            stateNotifier.accept(ConnectionState.DISCONNECTED);
            Log.error(e, "[STANDARD CONNECTION]: An unknown exception occurred during building the session request. URL: {}", url);

            resultNotifier.accept((ConnectionCallback) listener -> connectPs5ArgUnknown((VelterexStreamListener) listener));
            return;
        }

        try {
            Response response = ClientHolder.getClient().newCall(request).execute();

            if (response.isSuccessful()) {
                // The nonce is read before the response is closed.
                String rpNonce = response.header("RP-Nonce");
                response.close();

                // Any non-null nonce is passed to connectPs5 together with the version that
                // succeeded.
                if (rpNonce != null) {
                    connectPs5(rpNonce, host, model, streamSettings, version, callback);
                    return;
                }

                Log.warn("[STANDARD CONNECTION]: Session request was successful but RP-Nonce was missing. URL: {}", url);
                stateNotifier.accept(ConnectionState.DISCONNECTED);
                resultNotifier.accept((ConnectionCallback) listener -> connectPs5Nonce((VelterexStreamListener) listener));
                return;
            }

            String reason = response.header(RP_APPLICATION_REASON_LABEL, "");
            Log.warn("[STANDARD CONNECTION]: Session request was not successful. Reason: {}", reason);

            // If reason(rp-application-reason) is 80108b11
            if (reason != null && reason.equals(RP_FAIL_BLOCK_JOIN_OTHER_SESSION)) {
                stateNotifier.accept(ConnectionState.DISCONNECTED);
                retryCount = 0;
                response.close();
                resultNotifier.accept((ConnectionCallback) listener -> connectPs5SessionStatus(response, reason, (VelterexStreamListener) listener));
                return;
            }

            // Retry at most twice while the reason is 80108b10
            if (reason != null && reason.equals(RP_FAIL_JOIN_OTHER_SESSION) && retryCount < 2) {
                retryCount++;
                try {
                    response.close();
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
                // The retry runs inside this call, so the else branch below is skipped, and the
                // method returns after the retry chain finishes.
                retryPs5Session(host, model, streamSettings, version, callback, trial, fallback);
            } else {
                stateNotifier.accept(ConnectionState.DISCONNECTED);
                // retryCount is cleared so the next connect starts with the full retry allowance.
                retryCount = 0;
                response.close();
                resultNotifier.accept((ConnectionCallback) listener -> connectPs5Session(response, reason, (VelterexStreamListener) listener));
            }
        } catch (final IOException e) {
            // trial counts transport failures: values 0 to 2 retry after 2 seconds, and 3 reports
            // the failure, for at most four requests.
            if (trial < 3) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException interruptedException) {
                    // The interrupt flag is restored and the failure is reported at once instead
                    // of retrying.
                    Thread.currentThread().interrupt();
                    stateNotifier.accept(ConnectionState.DISCONNECTED);
                    resultNotifier.accept((ConnectionCallback) listener -> connectPs5Ioe((VelterexStreamListener) listener));
                    return;
                }

                retryPs5Session(host, model, streamSettings, version, callback, trial + 1, fallback);
            } else {
                stateNotifier.accept(ConnectionState.DISCONNECTED);
                Log.error(e, "[STANDARD CONNECTION]: An IOException exception occurred while requesting session. URL: {}", url);
                resultNotifier.accept((ConnectionCallback) listener -> connectPs5Ioe((VelterexStreamListener) listener));
            }
        }
    }

    private void retryPs5Session(final String host, final PSRegistrationModel model, final StreamSettings streamSettings, final String version, ConnectionCallback callback, final int trial, final int fallback) {
        // When the supplier returns false, nothing further is sent to stateNotifier or
        // resultNotifier for this attempt.
        if ((Boolean) retryAllowed.get())
            requestSessionPs5(host, model, streamSettings, version, callback, trial, fallback);
    }

    private static void connectPs5Arg(VelterexStreamListener listener) {
        // Both request-build failures produce the same error type and the fixed message "GET
        // Session".
        listener.onFailure(new VelterexException(ILLEGAL_ARGUMENT_EXCEPTION, "GET Session"));
    }
    private static void connectPs5ArgUnknown(VelterexStreamListener listener) {
        listener.onFailure(new VelterexException(ILLEGAL_ARGUMENT_EXCEPTION, "GET Session"));
    }
    private static void connectPs5Nonce(VelterexStreamListener listener) {
        listener.onFailure(new VelterexException(RP_NONCE_MISSING));
    }
    private static void connectPs5SessionStatus(Response response, String reason, VelterexStreamListener listener) {
        // Used for the 80108b11 reason; it builds the same exception as connectPs5Session.
        listener.onFailure(new VelterexException(response.code(), SESSION_RESPONSE_WAS_NOT_SUCCESSFUL, reason));
    }
    private static void connectPs5Session(Response response, String reason, VelterexStreamListener listener) {
        // Carries the last response code and the console's reason, which may be empty.
        listener.onFailure(new VelterexException(response.code(), SESSION_RESPONSE_WAS_NOT_SUCCESSFUL, reason));
    }
    private static void connectPs5Ioe(VelterexStreamListener listener) {
        // Reported after transport retries are used up or the retry pause is interrupted.
        listener.onFailure(new VelterexException(IO_EXCEPTION_OCCURRED, "0xGET_SESSION_IO_EXCEPTION"));
    }
}
