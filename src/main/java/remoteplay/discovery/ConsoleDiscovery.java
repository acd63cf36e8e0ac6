/*
 * Finds consoles on the local network over UDP and wakes one in standby, reporting each outcome to
 * registered listeners on the main thread. Every public start method hands its work to
 * runInBackground, which runs it on a fresh daemon thread and turns any thrown exception into
 * onError. A search sends one SRCH datagram, collects replies until a fixed deadline, and turns
 * each reply into a DiscoveredConsole through parse. deliver and post then queue the listener
 * calls on the main looper. A wake-up sends WAKEUP and then repeats direct searches until the
 * console reports a state other than standby.
 */
package remoteplay.discovery;

import app.input.ClientHolder;
import io.bytes.Platform;
import logging.Log;
import psn.PsnProfile;

import okhttp3.Request;
import okhttp3.Response;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Console discovery on the local network: a search datagram ("SRCH") to the console port, answered by
 * each console with its state (620 standby, 200 awake) and host id (MAC); a wake-up datagram ("WAKEUP")
 * carrying the registration key wakes a console in standby. Each call runs on its own thread; the
 * listeners hear the outcome on the main thread.
 */
public class ConsoleDiscovery implements DiscoveryApi {
    /**
     * Both the search and the wake-up datagram go to this port; replies come back to the sending
     * socket's own local port.
     */
    public static final int PORT = 9295;
    /**
     * wakeUp treats any other status code in a reply as awake.
     */
    public static final int STANDBY = 620;
    /**
     * Every message ends with this line, and each header line ends in a newline.
     */
    private static final String PROTOCOL_VERSION = "device-discovery-protocol-version:00030010\n";
    /**
     * This is the budget for the whole search, not for each reply, because the receive timeout is
     * recomputed from one deadline.
     */
    private static final int SEARCH_MS = 2000;
    /**
     * With a one-second pause after each search of up to two seconds, a console that never answers
     * is given at most about 15 × 3 s = 45 s.
     */
    private static final int WAKE_TRIES = 15;
    /**
     * Copy-on-write lets listeners be added or removed from any thread while post's loop on the
     * main thread walks a snapshot.
     */
    private final List<DiscoveryListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void addListener(DiscoveryListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(DiscoveryListener listener) {
        listeners.remove(listener);
    }

    /** Searches the address of the setting "discovery.address" (default the limited broadcast address). */
    @Override
    public void startBroadcastDiscovery() {
        // direct=false, so the search waits out the full SEARCH_MS to gather every console that
        // answers.
        runInBackground(() -> deliver(search(System.getProperty("discovery.address", "255.255.255.255"), false)));
    }

    @Override
    public void startDirectDiscovery(String address) {
        // direct=true, so the search returns at the first distinct console that answers.
        runInBackground(() -> deliver(search(address, true)));
    }

    @Override
    public void wakeUpConsole(String address, String registrationKey, Platform platform, boolean automaticConnection) {
        runInBackground(() -> wakeUp(address, registrationKey, platform, automaticConnection));
    }

    /** Wakes the console for a signed-in account: the account service must accept the access token first. */
    @Override
    public void wakeUpViaPsn(String address, String registrationKey, PsnProfile profile, Platform platform, boolean automaticConnection) {
        // The account check and the wake-up share one thread, so the wake-up only starts after a
        // successful response. A refused response raises DiscoveryException carrying the HTTP
        // code, which reaches onError.
        runInBackground(() -> {
            Request request = new Request.Builder().url(profile.getProfileUrl())
                    .header("Authorization", "Bearer " + profile.getAccessToken()).get().build();
            // try-with-resources closes the response before the datagrams start.
            try (Response response = ClientHolder.getClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new DiscoveryException("The account service refused the sign-in of " + Platform.toCode(platform), response.code());
                }
            }
            wakeUp(address, registrationKey, platform, automaticConnection);
        });
    }

    private void wakeUp(String address, String registrationKey, Platform platform, boolean automaticConnection) throws Exception {
        long credential;
        try {
            // The key is read as unsigned 64-bit hex and resent in decimal; for example "ff" is
            // sent as "255". Null input, non-hex text and more than 16 digits all end as the 400
            // error.
            credential = Long.parseUnsignedLong(registrationKey, 16);
        } catch (NumberFormatException | NullPointerException e) {
            throw new DiscoveryException("Invalid registration key", 400);
        }
        String wakeUp = "WAKEUP * HTTP/1.1\nclient-type:vr\nauth-type:R\nmodel:w\napp-type:r\nuser-credential:"
                + Long.toUnsignedString(credential) + "\n" + PROTOCOL_VERSION;
        Log.info("Waking {} at {}", Platform.toCode(platform), address);
        // This socket only sends and is closed before polling starts; each search opens its own
        // socket.
        try (DatagramSocket socket = new DatagramSocket()) {
            send(socket, InetAddress.getByName(address), wakeUp);
        }
        // The console takes a while to come up; it is asked until it answers awake.
        for (int i = 0; i < WAKE_TRIES; i++) {
            // A direct search yields at most one console per try.
            for (DiscoveredConsole console : search(address, true)) {
                if (console.getDeviceType() != STANDBY) {
                    // The address passed in is reported, not the address the reply came from.
                    post(listener -> listener.onConnectToAddress(address, automaticConnection));
                    return;
                }
            }
            Thread.sleep(1000);
        }
        // Reached only after every try saw standby or no reply.
        post(DiscoveryListener::onNoConsoleFound);
    }

    /** The consoles that answer a search sent to the address within SEARCH_MS; a direct search ends at the first. */
    private List<DiscoveredConsole> search(String address, boolean direct) throws IOException {
        List<DiscoveredConsole> found = new ArrayList<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            send(socket, InetAddress.getByName(address), "SRCH * HTTP/1.1\n" + PROTOCOL_VERSION);
            long end = System.currentTimeMillis() + SEARCH_MS;
            // One buffer is reused for every reply; each packet is copied into a String before the
            // next receive.
            byte[] buffer = new byte[1024];
            while (System.currentTimeMillis() < end) {
                // Clamped to at least 1 ms because a timeout of 0 would block forever. For
                // example, at 1500 ms into the search the timeout is 500 ms.
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    // Running out of time is the normal end of a search, not an error.
                    break;
                }
                DiscoveredConsole console = parse(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8),
                        packet.getAddress().getHostAddress());
                // Repeat replies from the same sender are dropped, and non-console replies neither
                // count nor end a direct search.
                if (console != null && found.stream().noneMatch(c -> c.getAddress().equals(console.getAddress()))) {
                    found.add(console);
                    if (direct) {
                        break;
                    }
                }
            }
        }
        return found;
    }

    /** "HTTP/1.1 620 Server Standby" and "key:value" lines; null when it is no console's answer. */
    static DiscoveredConsole parse(String reply, String address) {
        String[] lines = reply.split("\n");
        // For "HTTP/1.1 620 Server Standby", status[1] is "620". An empty reply splits to a single
        // field and yields null.
        String[] status = lines[0].trim().split(" ");
        if (status.length < 2 || !status[0].startsWith("HTTP/")) {
            return null;
        }
        Map<String, String> values = new LinkedHashMap<>();
        // Every line is scanned, the status line included. Only a colon after the first character
        // splits a line, and a later repeated key overwrites an earlier one.
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                values.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        try {
            // host-id stays null when the reply lacks it, while the name and type fall back to "".
            return new DiscoveredConsole(values.get("host-id"), address, Integer.parseInt(status[1]),
                    values.getOrDefault("host-name", ""), values.getOrDefault("host-type", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void send(DatagramSocket socket, InetAddress address, String message) throws IOException {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(bytes, bytes.length, address, PORT));
    }

    private void deliver(List<DiscoveredConsole> found) {
        // An empty result is reported as onNoConsoleFound rather than as an empty list.
        if (found.isEmpty()) {
            post(DiscoveryListener::onNoConsoleFound);
        } else {
            post(listener -> listener.onDevicesFound(found));
        }
    }

    private void post(Consumer<DiscoveryListener> call) {
        // Each outcome is a single main-thread task that calls every listener present when it
        // runs.
        mainHandler.post(() -> {
            for (DiscoveryListener listener : listeners) {
                call.accept(listener);
            }
        });
    }

    /**
     * Unlike Runnable, this interface lets the work throw checked exceptions such as IOException
     * and InterruptedException.
     */
    private interface Task {
        void run() throws Exception;
    }

    private void runInBackground(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (DiscoveryException e) {
                post(listener -> listener.onError(e));
            } catch (Exception e) {
                Log.error(e, "Console discovery failed");
                DiscoveryException error = new DiscoveryException(e.toString(), 0);
                post(listener -> listener.onError(error));
            }
        }, "console-discovery");
        // As a daemon thread, a pending search does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }
}
