/*
 * Stand-in console, discovery and wake-up (part of StandInConsole, on its UDP port 9295): answers a search
 * ("SRCH * HTTP/1.1") with its state, "620 Server Standby" or "200 Ok", its MAC as host-id and its nickname;
 * a wake-up ("WAKEUP * HTTP/1.1") whose user-credential is its registration key (hex, as a decimal number)
 * brings it out of standby. It starts awake unless told otherwise (--standby true).
 */
package console;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

public class DiscoveryResponder {
    private final StandInConsole console;
    public volatile boolean standby;

    DiscoveryResponder(StandInConsole console) {
        this.console = console;
    }

    void answer(DatagramSocket socket, DatagramPacket packet) throws IOException {
        String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
        if (message.startsWith("SRCH * HTTP/1.1")) {
            console.record(standby ? "search standby" : "search awake");
            byte[] reply = ((standby ? "HTTP/1.1 620 Server Standby\n" : "HTTP/1.1 200 Ok\n") + "host-id:" + console.mac
                    + "\nhost-type:PS5\nhost-name:" + console.nickname + "\nhost-request-port:" + StandInConsole.PORT
                    + "\ndevice-discovery-protocol-version:00030010\n").getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
        } else if (message.startsWith("WAKEUP * HTTP/1.1")) {
            String expected = "user-credential:" + Long.toUnsignedString(Long.parseUnsignedLong(console.registKey, 16));
            boolean match = message.contains("\n" + expected + "\n");
            console.record(match ? "wakeup" : "wakeup refused");
            if (match) {
                standby = false;
            }
        }
    }
}
