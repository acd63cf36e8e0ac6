/*
 * Checks VelterexPackets' packet builders and handshake over two UDP sockets bound to
 * TestConsole.HOST, plus Cipher2 on its own. One socket acts as the console, and the other is
 * handed to the code as the client. The first test sends two feedback packets and a
 * controller-connection packet and picks their bytes apart. The last test runs performHandshake
 * twice while a thread on the console socket answers with packets built by reply. The console
 * socket's 2000 ms timeout turns a missing packet into an exception instead of a hang.
 */
package app.velterex.control;

import static org.junit.Assert.*;

import app.input.ByteUtils;
import chunk.IncomingControlPacket;
import console.TestConsole;
import crypto.Cipher2;
import crypto.CryptoUtils;
import feedback.VideoFeedback;
import io.bytes.BufferReader;
import io.bytes.BufferWriter;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.GMac;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.StreamSession;
import velterex.proto.Velterex$VelterexMessage;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

/** The rules the stream rests on: key positions and packet layouts, and the handshake's checks of the console. */
@RunWith(RobolectricTestRunner.class)
public class VelterexPacketsTest {

    /**
     * Receives one datagram into a 2048-byte buffer and trims it to its real length, so the
     * assertions index only into the bytes that were sent.
     */
    private static byte[] receive(DatagramSocket socket) throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
        socket.receive(packet);
        return Arrays.copyOf(packet.getData(), packet.getLength());
    }

    /**
     * The length field counts the payload plus 12. The last constructor value, 777, comes back in
     * the handshake test as the window the client echoes.
     */
    private static void reply(DatagramSocket socket, InetSocketAddress to, int chunkType, long tag, byte[] payload) throws Exception {
        IncomingControlPacket packet = new IncomingControlPacket((byte) 0, 0x4823, (byte) chunkType, (byte) 0, (short) (payload.length + 12), tag, 777);
        packet.setPayload(payload);
        BufferWriter writer = new BufferWriter();
        packet.writeTo(writer);
        byte[] bytes = writer.toByteArray();
        socket.send(new DatagramPacket(bytes, bytes.length, to));
    }

    @Test
    public void eachPacketTakesTheNextKeyPositionAndDecryptsAtIt() throws Exception {
        InetAddress host = InetAddress.getByName(TestConsole.HOST);
        try (DatagramSocket console = new DatagramSocket(0, host); DatagramSocket client = new DatagramSocket(0, host)) {
            console.setSoTimeout(2000);
            // Connecting the client socket means packets sent on it without an address go to the
            // console socket.
            client.connect(console.getLocalSocketAddress());
            // Both numbers reappear in the controller-connection packet: 0x4823 as the returned id
            // and the tag, and 99 as the destination id.
            StreamSession session = new StreamSession(0x4823, 99);
            byte[] key = new byte[16];
            key[0] = 5;
            session.setGmacContextA(key);
            byte[] state = {1, 2, 3, 4, 5, 6};
            for (long keyPos = 0; keyPos < 2; keyPos++) {
                VideoFeedback feedback = new VideoFeedback();
                // A copy goes in, so state stays the plaintext to compare with, whatever the send
                // does to its input.
                feedback.update(1537, state.clone());
                VelterexPackets.sendFeedbackState(new GMac(GCMBlockCipher.newInstance(AESEngine.newInstance()), 32), feedback, client, session, new byte[16]);
                byte[] packet = receive(console);
                assertEquals(6, packet[0]);
                assertEquals(1537, ByteUtils.bytesToUnsignedShort(packet[1], packet[2]));
                // Bytes 4 to 7 carry the key position, 0 for the first packet and 1 for the
                // second, and the payload decrypts at 16 plus that position. For example, the
                // second packet shows 1 and decrypts at 17.
                assertEquals(keyPos, ByteUtils.bytesToUnsignedInt(packet[4], packet[5], packet[6], packet[7]));
                // The int at bytes 8 to 11 must be filled in, not left at zero.
                assertNotEquals(0, ByteUtils.bytesToInt(packet[8], packet[9], packet[10], packet[11]));
                byte[] data = Arrays.copyOfRange(packet, 12, packet.length);
                // The payload must differ from the plain state, so the bytes were changed before
                // sending.
                assertFalse(Arrays.equals(state, data));
                CryptoUtils.applyGmacLocalA(key, 16 + keyPos, data);
                assertArrayEquals(state, data);
            }

            long id = VelterexPackets.sendControllerConnection(new GMac(GCMBlockCipher.newInstance(AESEngine.newInstance()), 32), client, session);
            byte[] packet = receive(console);
            IncomingControlPacket chunk = new IncomingControlPacket();
            chunk.read(new BufferReader(packet, 0, packet.length));
            assertEquals(0x4823, id);
            assertEquals(99, chunk.getDestId());
            // In this layout bytes 9 to 12 hold the value 2, and the header takes 13 bytes, which
            // is why the chunk length is the packet length less 13.
            assertEquals(2, ByteUtils.bytesToUnsignedInt(packet[9], packet[10], packet[11], packet[12]));
            assertEquals(id, chunk.getTag());
            assertEquals(packet.length - 13, chunk.getLength());
            assertEquals(0, chunk.getPayloadType());
            // The chunk with payload type 0 holds a protobuf VelterexMessage, whose type must be
            // controller connection.
            assertEquals(Velterex$VelterexMessage.MessageType.CONTROLLERCONNECTION, Velterex$VelterexMessage.parseFrom(chunk.getPayload()).getType());
        }
    }

    @Test
    public void sessionCipherCountersAreIndependent() {
        Cipher2 cipher = new Cipher2(new byte[]{1}, new byte[]{2});
        byte[] id = "SessionId42".getBytes();
        // The same keys and counter give the same bytes twice. Decrypting at counter 3 restores
        // the id and decrypting at 2 does not, and a different second key changes the sealed
        // bytes.
        byte[] sealed = cipher.encrypt(id, 3);
        assertArrayEquals(sealed, cipher.encrypt(id, 3));
        assertArrayEquals(id, cipher.decrypt(sealed, 3));
        assertFalse(Arrays.equals(id, cipher.decrypt(sealed, 2)));
        assertFalse(Arrays.equals(sealed, new Cipher2(new byte[]{1}, new byte[]{3}).encrypt(id, 3)));
    }

    @Test
    public void handshakeRefusesAShortInitAckAndEchoesTheCookie() throws Exception {
        InetAddress host = InetAddress.getByName(TestConsole.HOST);
        try (DatagramSocket console = new DatagramSocket(0, host); DatagramSocket client = new DatagramSocket(0, host)) {
            console.setSoTimeout(2000);
            // Any blocking receive on the client socket gives up after 100 ms.
            client.setSoTimeout(100);
            InetSocketAddress consoleAddress = (InetSocketAddress) console.getLocalSocketAddress();
            // Answers the client's first packet with chunk type 2 and a 27-byte payload, one byte
            // short of the 28 the second round uses; the handshake must return null for it.
            Thread answers = new Thread(() -> {
                try {
                    receive(console);
                    reply(console, (InetSocketAddress) client.getLocalSocketAddress(), 2, 0xC0FFEE, new byte[27]);
                } catch (Exception ignored) {
                }
            });
            answers.start();
            assertNull(VelterexPackets.performHandshake(client, consoleAddress));
            // Waiting for the answering thread before the next round keeps it from taking that
            // round's packets.
            answers.join(2000);

            byte[] initAck = new byte[28];
            // The client echoes payload byte 11 as its tag: the cookie packet is later read with
            // tag 42.
            initAck[11] = 42;
            // A one-element array lets the lambda hand the captured packet back to the test
            // thread.
            byte[][] cookie = new byte[1][];
            answers = new Thread(() -> {
                try {
                    receive(console);
                    reply(console, (InetSocketAddress) client.getLocalSocketAddress(), 2, 0xC0FFEE, initAck);
                    // Skips client packets until one has 10 at byte 13, where the later read finds
                    // chunk type 10, and then answers it with chunk type 11 and no payload.
                    do {
                        cookie[0] = receive(console);
                    } while (cookie[0][13] != 10);
                    reply(console, (InetSocketAddress) client.getLocalSocketAddress(), 11, 0, new byte[0]);
                } catch (Exception ignored) {
                }
            });
            answers.start();
            StreamSession session = VelterexPackets.performHandshake(client, consoleAddress);
            answers.join(2000);
            // The tag 0xC0FFEE given to the first reply becomes the session id. It also comes back
            // as the cookie's destination id and as its first four payload bytes, and the window
            // 777 is echoed as well.
            assertEquals(0xC0FFEE, session.getSessionId());
            IncomingControlPacket chunk = new IncomingControlPacket();
            chunk.read(new BufferReader(cookie[0], 0, cookie[0].length));
            assertEquals(10, chunk.getChunkType());
            assertEquals(0xC0FFEE, chunk.getDestId());
            assertEquals(42, chunk.getTag());
            assertEquals(777, chunk.getWindow());
            assertEquals(0xC0FFEE, ByteUtils.readUnsignedInt(chunk.getPayload()));
        }
    }
}
