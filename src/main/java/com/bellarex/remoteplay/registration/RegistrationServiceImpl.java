/*
 * Registers the app with a console on the local network and reports the result to weakly held
 * listeners on the main thread. Each public start call spawns a worker thread that first finds the
 * console with a UDP probe to port 9295, falling back to the subnet broadcast address. It then
 * builds a request body from random bytes, a firmware-specific cipher and key bytes, and POSTs it
 * over HTTP. A successful response is decrypted into key/value headers that become a
 * PSRegistrationModel, while each failure path maps to an error code or a console-not-found
 * callback. Adding, removing and notifying listeners share the listener list under this object's
 * monitor.
 */
package com.bellarex.remoteplay.registration;

import io.bytes.Platform;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.input.ByteUtils;
import app.input.ClientHolder;
import app.input.SessionHelper;

import firmware.FirmwareVersion;

import app.pool.ConnectionCallback;

import crypto.Cipher2;

import logging.Log;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class RegistrationServiceImpl implements RegistrationService {

    /**
     * Holds WeakReference wrappers rather than the listeners themselves, so a listener with no
     * other strong reference is silently dropped. Every access goes through a synchronized method,
     * so worker threads and callers see one consistent list.
     */
    private final List listeners = new ArrayList();

    /**
     * Obtained once from ClientHolder when the service is constructed and reused for every
     * registration POST.
     */
    private final OkHttpClient httpClient = ClientHolder.getClient();

    /**
     * Walks the list, removes entries whose referent has been collected, and posts the callback
     * for each live listener to the main looper. Listeners therefore run on the UI thread after
     * this method returns, never on the registration worker. The posted lambda keeps a strong
     * reference to its listener until it runs.
     */
    private synchronized void notifyListeners(ConnectionCallback callback) {
        ListIterator weakIterator = listeners.listIterator();
        final Handler handler = new Handler(Looper.getMainLooper());
        while (weakIterator.hasNext()) {
            RegistrationListener listener = (RegistrationListener) ((WeakReference) weakIterator.next()).get();
            if (listener == null) {
                weakIterator.remove();
            } else {
                handler.post(() -> {
                    RegistrationServiceImpl.invokeListener(callback, listener);
                });
            }
        }
    }

    private void registerConsole(
            String hostAddress,
            String onlineId,
            long accountId,
            int psnPincode,
            String firmwareVersion,
            Platform platform,
            WifiManager wifiManager) {
        // A null address means neither the direct probe nor the subnet broadcast got a console
        // reply within its timeout, and that is reported as console-not-found rather than as an
        // error.
        InetAddress consoleAddress = findConsoleAddress(hostAddress, platform, wifiManager);
        if (consoleAddress == null) {
            notifyListeners((listener) -> notifyConsoleNotFound(onlineId, accountId, (RegistrationListener) listener));
            return;
        }

        String consoleHostString = getHostString(consoleAddress);
        // The same 480 random bytes seed the cipher and form the start of the request body, so one
        // array must serve both.
        byte[] randomBytes = new byte[480];
        new SecureRandom().nextBytes(randomBytes);

        Cipher2 cipher = SessionHelper.createCipher(firmwareVersion, platform, randomBytes, psnPincode);

        // Only these three firmware strings identify by account id and add an RP-Version header;
        // any other string, including the 8.0 used by legacy pairing, identifies by online id.
        boolean isLegacyPS4 = firmwareVersion.equals("1.0") || firmwareVersion.equals("10.0") || firmwareVersion.equals("9.0");

        Map headerMap = new HashMap();
        headerMap.put("Client-Type", SessionHelper.getPlatformName(firmwareVersion));
        if (isLegacyPS4) {
            // The account id is sent as its eight little-endian bytes, Base64-encoded with flag 2
            // (NO_WRAP) so that no line break enters the header value.
            headerMap.put("Np-AccountId", Base64.encodeToString(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(accountId).array(), 2));
        } else {
            headerMap.put("Np-Online-Id", onlineId);
        }

        // The body starts as the random bytes followed by the encrypted header block.
        byte[] encryptedHeaderBytes = ByteUtils.concatArrays(randomBytes, cipher.encrypt(ByteUtils.toHeaderBytes(headerMap), 0));
        // The key bytes chosen here are then written over fixed offsets of that body, in place.
        byte[] keyBytes = SessionHelper.selectKeyBytes(firmwareVersion, platform, randomBytes, cipher);
        byte[] requestBody;
        // For 1.0 and 10.0 the key must be at least 16 bytes: its second half goes to offset 199
        // and its first half to offset 401, both inside the 480-byte random prefix.
        if (firmwareVersion.equals("1.0") || firmwareVersion.equals("10.0")) {
            byte[] key1 = new byte[8];
            byte[] key2 = new byte[8];
            System.arraycopy(keyBytes, 0, key1, 0, 8);
            System.arraycopy(keyBytes, 8, key2, 0, 8);
            ByteBuffer buffer = ByteBuffer.wrap(encryptedHeaderBytes);
            ((Buffer) buffer).position(199);
            buffer.put(key2);
            ((Buffer) buffer).position(401);
            buffer.put(key1);
            requestBody = buffer.array();
        } else {
            // Every other firmware string places the whole key at offset 284, overwriting as many
            // body bytes as the key holds.
            ByteBuffer buffer = ByteBuffer.wrap(encryptedHeaderBytes);
            ((Buffer) buffer).position(284);
            buffer.put(keyBytes);
            requestBody = buffer.array();
        }
        // SessionHelper supplies the URL format for each firmware and platform, filled with the
        // console's textual address and port 9295; Locale.UK keeps number formatting fixed
        // whatever the device locale.
        String requestUrl = String.format(Locale.UK, SessionHelper.getRegisterUrlFormat(firmwareVersion, platform), consoleHostString, 9295);
        try {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(requestUrl)
                    .header("HOST", consoleHostString)
                    .header("User-Agent", "remoteplay Windows")
                    .header("Connection", "close")
                    .post(RequestBody.create(requestBody, null));
            // RP-Version is added only for the three firmware strings that also send the
            // account-id header.
            if (isLegacyPS4) {
                requestBuilder.header("RP-Version", firmwareVersion);
            }
            // Runs synchronously on the worker thread, so an unreachable console or a timeout
            // surfaces as an IOException below.
            Response response = httpClient.newCall(requestBuilder.build()).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    // The decrypted body is parsed as key/value header lines, using the same
                    // cipher instance that encrypted the request header.
                    Map responseHeader = ByteUtils.parseKeyValues(cipher.decrypt(body.bytes()));

                    String nickname;
                    String macNoDash;
                    String regKey;
                    boolean isPS5;
                    // The presence of PS5-Mac selects the PS5 key set; otherwise the PS4 keys are
                    // read, and any absent key simply yields null in the model.
                    if (responseHeader.containsKey("PS5-Mac")) {
                        nickname = (String) responseHeader.get("PS5-Nickname");
                        macNoDash = (String) responseHeader.get("PS5-Mac");
                        regKey = (String) responseHeader.get("PS5-RegistKey");
                        isPS5 = true;
                    } else {
                        nickname = (String) responseHeader.get("PS4-Nickname");
                        macNoDash = (String) responseHeader.get("PS4-Mac");
                        regKey = (String) responseHeader.get("PS4-RegistKey");
                        isPS5 = false;
                    }
                    // The AP-Name value becomes the model's name field.
                    String ssid = (String) responseHeader.get("AP-Name");
                    String rpKey = (String) responseHeader.get("RP-Key");

                    notifyListeners((listener) ->
                            notifyRegistered(nickname, ssid, macNoDash, regKey, rpKey, onlineId, accountId, isPS5, (RegistrationListener) listener)
                    );

                } else {
                    // A successful status with no body is reported as code 404 with reason
                    // EMPTY_RESPONSE_BODY.
                    Log.info("Registering was not successful. Reason: {}, URL: {}", "Response body was not available", requestUrl);
                    response.close();
                    notifyListeners((listener) ->
                            notifyEmptyResponse((RegistrationListener) listener)
                    );
                }
            } else {
                // A non-success status passes the HTTP code through to listeners. The reason is
                // the RP-Application-Reason header, or an empty string when that header is absent.
                String reason = response.header("RP-Application-Reason", "");
                Log.info("Registering was not successful. Reason: {}, URL: {}", reason, requestUrl);
                response.close();
                notifyListeners((listener) -> {
                    notifyHttpError(response, reason, (RegistrationListener) listener);
                });
            }

        } catch (IOException e) {
            // Network failures, timeouts included, are reported as code 408 with the exception
            // text.
            Log.error(e, "A IOException occurred while registering. URL: {}", requestUrl);
            notifyListeners((listener) -> {
                notifyIoError(e, (RegistrationListener) listener);
            });
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException, which OkHttp's request builder throws for an unparsable
            // URL, is reported as code 400.
            Log.error(e, "An IllegalArgumentException occurred while registering. URL: {}", requestUrl);
            notifyListeners((listener) ->
                    notifyIllegalArgument(e, (RegistrationListener) listener)
            );
        }
    }

    /**
     * Sends an ASCII probe (SRC3 for PS5, SRC2 otherwise) to UDP port 9295 and accepts the sender
     * of the first valid reply. It tries the given host first and then the Wi-Fi subnet broadcast,
     * each with a 3-second receive timeout, so a miss costs about 6 seconds. It returns null on
     * I/O failures and timeouts rather than throwing.
     */
    private InetAddress findConsoleAddress(String hostAddress, Platform platform, WifiManager wifiManager) {
        DatagramSocket diSocket;
        byte[] dataRequest;
        WifiManager.MulticastLock multicastLock = null;
        try {
            diSocket = new DatagramSocket();
            diSocket.setReuseAddress(true);
            diSocket.setSoTimeout(3_000);
            if (Platform.PS5.equals(platform)) {
                dataRequest = "SRC3".getBytes(StandardCharsets.US_ASCII);
            } else {
                dataRequest = "SRC2".getBytes(StandardCharsets.US_ASCII);
            }
            // The multicast lock is best effort: if it cannot be created or acquired, the error is
            // ignored and the probe still goes out.
            if (wifiManager != null) {
                try {
                    multicastLock = wifiManager.createMulticastLock("PSPLAY_MULTICAST_LOCK");
                    multicastLock.acquire();
                } catch (Exception e) {
                }
            }
            try {
                InetAddress hostInetAddress;
                try {
                    // An unresolvable host falls back to the limited broadcast address, and
                    // broadcast sending is enabled whenever the target is that address.
                    hostInetAddress = InetAddress.getByName(hostAddress);
                    if ("255.255.255.255".equals(hostAddress)) {
                        diSocket.setBroadcast(true);
                    }
                } catch (Exception e) {
                    hostInetAddress = InetAddress.getByName("255.255.255.255");
                    diSocket.setBroadcast(true);
                }
                diSocket.send(new DatagramPacket(dataRequest, dataRequest.length, hostInetAddress, 9295));
                byte[] dataResponse = new byte[256];
                try {
                    DatagramPacket packetResponse = new DatagramPacket(dataResponse, dataResponse.length);
                    diSocket.receive(packetResponse);
                    // A reply that is not a console response falls through to the broadcast
                    // attempt, just as a timeout does.
                    if (isConsoleResponse(packetResponse)) {
                        return packetResponse.getAddress();
                    }
                } catch (InterruptedIOException e2) {
                }
                // The second attempt uses the directed broadcast of the current Wi-Fi subnet;
                // without DHCP info there is no second attempt.
                InetAddress broadcast = findBroadcastAddress(wifiManager);
                if (broadcast == null) {
                    return null;
                }
                diSocket.send(new DatagramPacket(dataRequest, dataRequest.length, broadcast, 9295));
                byte[] dataResponse2 = new byte[256];
                try {
                    DatagramPacket packetResponse2 = new DatagramPacket(dataResponse2, dataResponse2.length);
                    diSocket.receive(packetResponse2);
                    if (isConsoleResponse(packetResponse2)) {
                        return packetResponse2.getAddress();
                    }
                    return null;
                } catch (InterruptedIOException e3) {
                    return null;
                }
            } catch (InterruptedIOException e4) {
                // an interrupted lookup or send ends the search without a log entry
                return null;
            } catch (IOException e4) {
                Log.warn(e4, "An IOException occurred while finding console during registration process");
                return null;
            } finally {
                // Runs on every return path of the outer try. Releasing the lock and closing the
                // socket swallow their own errors.
                try {
                    if (multicastLock != null) {
                        multicastLock.release();
                    }
                    diSocket.close();
                } catch (Exception e) {
                }
            }

        } catch (SocketException e) {
            // Only socket creation and option setting reach this handler, because later I/O errors
            // are caught inside.
            Log.warn(e, "A SocketException occurred while finding console during registration process");
            return null;
        }

    }

    private InetAddress findBroadcastAddress(WifiManager wifiManager) {
        if (wifiManager != null) {
            try {
                DhcpInfo dhcp = wifiManager.getDhcpInfo();
                if (dhcp != null) {
                    int i = dhcp.ipAddress;
                    int b = (i & dhcp.netmask) | (~dhcp.netmask);
                    byte[] p = new byte[4];
                    for (int k = 0; k < 4; k++) {
                        p[k] = (byte) ((b >> (k * 8)) & 255);
                    }
                    return InetAddress.getByAddress(p);
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    private String getHostString(InetAddress inetAddress) {
        String id = inetAddress.getHostAddress();
        if (id == null) {
            String str = inetAddress.toString();
            id = str.substring(Math.max(0, str.indexOf("/")) + 1).replace("/", "");
        }
        return id;
    }

    private boolean isConsoleResponse(DatagramPacket packet) {
        // A valid reply is at least 4 bytes long, comes from port 9295 and starts with RES2 or
        // RES3; the prefix is decoded with the platform default charset.
        return packet.getLength() >= 4 && packet.getPort() == 9295 && (new String(packet.getData(), 0, 4).equals("RES2") || new String(packet.getData(), 0, 4).equals("RES3"));
    }

    /**
     * Runs one posted callback against one listener on the main thread.
     */
    private static void invokeListener(ConnectionCallback connectionCallback, RegistrationListener listener) {
        connectionCallback.accept(listener);
    }

    /**
     * Legacy pairing reuses the modern path with the fixed firmware string 8.0, PS4 and account id
     * 0. The request therefore identifies by online id and carries no RP-Version header.
     */
    private void startLegacyPairing(String onlineId, String hostAddress, int psnPincode, WifiManager wifiManager) {
        Log.info("Start paring console for firmware < 7.0. Online-ID: {}, IP-Address: {}", onlineId, hostAddress);
        registerConsole(hostAddress, onlineId, 0, psnPincode, "8.0", Platform.PS4, wifiManager);
    }

    private void startPairing(
            FirmwareVersion firmware,
            Platform platform,
            String onlineId,
            long accountId,
            String hostAddress,
            int psnPincode,
            WifiManager wifiManager) {
        // Reduces the FirmwareVersion to the string that drives header choice, key placement and
        // the URL format in registerConsole.
        String firmwareVersion = SessionHelper.getFirmwareVersion(firmware);
        Log.info("Start paring console {}, for firmware {}, Online-ID: {}, Account-ID: {}, IP-Address: {}",
                platform.toString(), firmware, onlineId, accountId, hostAddress);
        registerConsole(hostAddress, onlineId, accountId, psnPincode, firmwareVersion, platform, wifiManager);
    }

    private static void notifyConsoleNotFound(String onlineId, long accountId, RegistrationListener listener) {
        listener.onConsoleNotFound(onlineId, accountId);
    }

    private static void notifyRegistered(
            String nickname,
            String ssid,
            String macNoDash,
            String regKey,
            String rpKey,
            String onlineId,
            long accountId,
            boolean isPS5,
            RegistrationListener listener) {

        // Argument order follows the model constructor, so the AP-Name value lands in name and the
        // MAC in mac.
        listener.onRegistered(new PSRegistrationModel(
                nickname,
                ssid,
                macNoDash,
                regKey,
                rpKey,
                onlineId,
                accountId,
                isPS5
        ));
    }

    /**
     * Apart from the HTTP path, this class picks the error codes itself: 404 for a missing body,
     * 408 for IOException and 400 for IllegalArgumentException. Only notifyHttpError passes on a
     * real HTTP status.
     */
    private static void notifyEmptyResponse(RegistrationListener listener) {
        listener.onError(404, "EMPTY_RESPONSE_BODY");
    }

    private static void notifyHttpError(Response response, String reason, RegistrationListener listener) {
        listener.onError(response.code(), reason);
    }

    private static void notifyIoError(IOException e, RegistrationListener listener) {
        listener.onError(408, e.toString());
    }

    private static void notifyIllegalArgument(IllegalArgumentException e, RegistrationListener listener) {
        listener.onError(400, e.toString());
    }

    @Override
    public void startRegistration(String ipAddress, String onlineId, long accountId, int psnPincode, Platform platform, WifiManager wifiManager, FirmwareVersion firmware) {
        // Returns immediately and reports results only through listeners. Each call starts its own
        // unpooled thread, so concurrent calls run in parallel and notify the same listeners.
        new Thread(() -> {
            startPairing(firmware, platform, onlineId, accountId, ipAddress, psnPincode, wifiManager);
        }).start();
    }

    @Override
    public synchronized void addListener(RegistrationListener listener) {
        // Duplicates are allowed: adding the same listener twice makes it notified twice, and
        // removeListener drops every matching entry.
        listeners.add(new WeakReference(listener));
    }

    @Override
    public void startLegacyRegistration(String ipAddress, String onlineId, int psnPincode, WifiManager wifiManager) {
        // Uses the same one-thread-per-call model as startRegistration, with results delivered
        // only through listeners.
        new Thread(() -> {
            startLegacyPairing(onlineId, ipAddress, psnPincode, wifiManager);
        }).start();
    }

    @Override
    public synchronized void removeListener(RegistrationListener listener) {
        // Removes every entry equal to the listener and prunes cleared references in the same
        // pass.
        Iterator weakIterator = listeners.iterator();
        while (weakIterator.hasNext()) {
            RegistrationListener evtListener = (RegistrationListener) ((WeakReference) weakIterator.next()).get();
            if (evtListener == null || Objects.equals(listener, evtListener)) {
                weakIterator.remove();
            }
        }
    }
}
