/*
 * Part of the stand-in console (see StandInConsole): one UDP port of the console's side. On 9297 it answers the
 * network test (handshake, bang without keys, echo, MTU probes); on 9296 it runs the stream: handshake,
 * protocol version, bang with its own ECDH key, stream info, ACKs, and it decrypts the controller feedback and
 * microphone audio it receives, and sends rumble, heartbeat and disconnect.
 */
package console;

import GK.velterex.proto.landano.Landano$ClientMtuCommand;
import GK.velterex.proto.landano.Landano$LandanoPayload;
import app.input.ByteUtils;
import app.input.HexUtils;
import chunk.IncomingControlPacket;
import com.google.protobuf.CodedOutputStream;
import crypto.Cipher2;
import crypto.CryptoUtils;
import io.bytes.BufferReader;
import io.bytes.BufferWriter;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import velterex.proto.Velterex$BigPayload;
import velterex.proto.Velterex$DisconnectPayload;
import velterex.proto.Velterex$VelterexMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

class ConsoleStream {
    private final StandInConsole console;
    private final DatagramSocket socket;
    private final boolean stream;
    private final SecureRandom random = new SecureRandom();
    private volatile SocketAddress client;
    private long clientTag;
    private long consoleTag;
    private long tsn;
    private byte[] appLocal;

    ConsoleStream(StandInConsole console, DatagramSocket socket, boolean stream) {
        this.console = console;
        this.socket = socket;
        this.stream = stream;
    }

    void run() throws IOException {
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
            socket.receive(datagram);
            client = datagram.getSocketAddress();
            try {
                handle(Arrays.copyOf(datagram.getData(), datagram.getLength()));
            } catch (IOException | RuntimeException e) {
                console.record((stream ? "stream" : "network-test") + " dropped a datagram: " + e);
            }
        }
    }

    private void handle(byte[] data) throws IOException {
        if (data[0] == 0) {
            IncomingControlPacket packet = new IncomingControlPacket();
            packet.read(new BufferReader(data, 0, data.length));
            onControl(packet);
        } else if (!stream && data[0] == 3) {
            send(data);
        } else if (stream && appLocal != null && (data[0] == 1 || data[0] == 6)) {
            byte[] state = Arrays.copyOfRange(data, 12, data.length);
            CryptoUtils.applyGmacLocalA(appLocal, 16 + ByteUtils.readUnsignedInt(Arrays.copyOfRange(data, 4, 8)), state);
            console.record((data[0] == 1 ? "feedback-history " : "feedback-state ") + HexUtils.toHex(state));
        } else if (stream && appLocal != null && (data[0] & 0x0F) == 3) {
            byte[] audio = Arrays.copyOfRange(data, 18, data.length);
            CryptoUtils.applyGmacLocalB(appLocal, 16 + ByteUtils.readUnsignedInt(Arrays.copyOfRange(data, 14, 18)), audio);
            console.record("audio " + HexUtils.toHex(audio));
        }
    }

    private void onControl(IncomingControlPacket packet) throws IOException {
        switch (packet.getChunkType()) {
            case 1: // INIT: answer with this session's tag and a cookie tag
                clientTag = packet.getTag();
                consoleTag = random.nextInt() & 0xFFFFFFFFL;
                tsn = random.nextInt() & 0x7FFFFFFFL;
                byte[] initAck = ByteUtils.concatArrays(new byte[]{0, 100, 0, 100}, ByteUtils.longToBytes(tsn),
                        ByteUtils.longToBytes(random.nextInt()), new byte[16]);
                sendChunk(2, 0, consoleTag, 102400, initAck);
                break;
            case 10: // COOKIE
                sendChunk(11, 0, consoleTag, 0, new byte[0]);
                break;
            case 0:
                if (packet.getPayloadType() == 0) {
                    onMessage(packet, Velterex$VelterexMessage.parseFrom(packet.getPayload()));
                }
                break;
            default: // the client's ACKs
                break;
        }
    }

    private void onMessage(IncomingControlPacket packet, Velterex$VelterexMessage message) throws IOException {
        switch (message.getType()) {
            case TAKIONPROTOCOLREQUEST:
                List<Integer> versions = message.getVelterexProtocolRequest().getSupportedVelterexVersionsList();
                int version = versions.isEmpty() ? 9 : versions.get(versions.size() - 1);
                sendData(concat(field(1, 32), bytesField(32, field(1, version))));
                return;
            case BIG:
                if (stream) {
                    bang(message.getBigPayload());
                } else {
                    sendData(concat(field(1, 1), bytesField(3, bangPayload(null, null))));
                }
                return;
            case LANDANO:
                Landano$LandanoPayload landano = message.getLandanoPayload();
                if (landano.getCommand() == Landano$LandanoPayload.CommandType.CLIENT_MTU_COMMAND && landano.getClientMtuCommand().getState()) {
                    Landano$ClientMtuCommand request = landano.getClientMtuCommand();
                    sendData(Velterex$VelterexMessage.newBuilder().setType(Velterex$VelterexMessage.MessageType.LANDANO)
                            .setLandanoPayload(Landano$LandanoPayload.newBuilder().setCommand(Landano$LandanoPayload.CommandType.CLIENT_MTU_COMMAND)
                                    .setClientMtuCommand(Landano$ClientMtuCommand.newBuilder().setId(request.getId()).setMtuReq(request.getMtuReq()).setState(true).build()))
                            .build().toByteArray());
                    return;
                }
                ack(packet);
                if (landano.getCommand() == Landano$LandanoPayload.CommandType.MTU_COMMAND) {
                    byte[] video = new byte[Math.max(23, landano.getMtuCommand().getMtuReq() - 28)];
                    video[0] = 2;
                    send(video);
                }
                return;
            case DISCONNECT:
                console.record((stream ? "disconnect " : "network-test disconnect ") + message.getDisconnectPayload().getReason());
                break;
            case CONTROLLERCONNECTION:
                console.record("controller-connect " + message.getControllerConnectionPayload().getControllerType());
                break;
            default:
                console.record("message " + message.getType());
                break;
        }
        ack(packet);
    }

    /** Mirrors the client's key agreement: the nonce comes out of the launch spec, encrypted by the session cipher. */
    private void bang(Velterex$BigPayload big) throws IOException {
        Cipher2 cipher = console.sessionCipher;
        byte[] spec = Base64.getDecoder().decode(big.getLaunchSpec());
        byte[] keystream = cipher.encrypt(new byte[spec.length], 0);
        for (int i = 0; i < spec.length; i++) {
            spec[i] ^= keystream[i];
        }
        String launchSpec = new String(spec, StandardCharsets.UTF_8);
        byte[] nonce = Base64.getDecoder().decode(launchSpec.substring(launchSpec.indexOf("nonce=") + 6));
        byte[] clientKey = big.getEcdhPubKey().toByteArray();
        if (!big.getSessionKey().equals(console.sessionId) || !Arrays.equals(big.getEcdhSig().toByteArray(), CryptoUtils.aesCtrEncrypt(nonce, clientKey))) {
            console.record("bang refused");
            return;
        }
        AsymmetricCipherKeyPair keys = CryptoUtils.generateEcKeyPair(big.getClientVersion());
        byte[] secret = CryptoUtils.ecdhSharedSecret(keys.getPrivate(), CryptoUtils.ecPublicKeyFromBytes(clientKey, big.getClientVersion()), big.getClientVersion());
        appLocal = CryptoUtils.localGmacContext(nonce, secret);
        byte[] publicKey = CryptoUtils.encodePublicKey(keys);
        console.record("bang " + launchSpec.substring(0, launchSpec.indexOf(";nonce=")));
        sendData(concat(field(1, 1), bytesField(3, bangPayload(publicKey, CryptoUtils.aesCtrEncrypt(nonce, publicKey)))));
        byte[] resolution = concat(field(1, 640), field(2, 360), bytesField(3, new byte[16]));
        byte[] audioHeader = ByteUtils.concatArrays(new byte[]{2, 16}, ByteUtils.longToBytes(48000), ByteUtils.longToBytes(480), new byte[4]);
        sendData(concat(field(1, 13), bytesField(15, concat(bytesField(1, resolution), bytesField(2, audioHeader), field(3, 30000), field(4, 30000)))));
    }

    private static byte[] bangPayload(byte[] publicKey, byte[] signature) throws IOException {
        byte[] payload = concat(field(1, 9), field(2, 1), field(3, 1), field(4, 1), bytesField(5, new byte[0]));
        return publicKey == null ? payload : concat(payload, bytesField(8, publicKey), bytesField(9, signature));
    }

    /** A rumble: data type 7, then 0 and the two motor values. */
    void rumble(int first, int second) throws IOException {
        sendChunk(0, 1, nextTsn(), 65536, new byte[]{7, 0, (byte) first, (byte) second});
    }

    void heartbeat() throws IOException {
        sendData(field(1, 3));
    }

    void disconnect(String reason) throws IOException {
        sendData(Velterex$VelterexMessage.newBuilder().setType(Velterex$VelterexMessage.MessageType.DISCONNECT)
                .setDisconnectPayload(Velterex$DisconnectPayload.newBuilder().setReason2(reason)).build().toByteArray());
    }

    private void ack(IncomingControlPacket packet) throws IOException {
        sendChunk(3, 0, packet.getTag(), 102400, new byte[4]);
    }

    /** A DATA chunk holding a VelterexMessage (data type 0). */
    private void sendData(byte[] message) throws IOException {
        sendChunk(0, 1, nextTsn(), 65536, ByteUtils.concatArrays(new byte[1], message));
    }

    private synchronized long nextTsn() {
        return tsn++;
    }

    private void sendChunk(int chunkType, int flags, long tag, long window, byte[] payload) throws IOException {
        IncomingControlPacket packet = new IncomingControlPacket((byte) 0, clientTag, (byte) chunkType, (byte) flags, (short) (payload.length + 12), tag, window);
        packet.setPayload(payload);
        BufferWriter writer = new BufferWriter();
        packet.writeTo(writer);
        send(writer.toByteArray());
    }

    private void send(byte[] data) throws IOException {
        if (client != null) {
            socket.send(new DatagramPacket(data, data.length, client));
        }
    }

    private static byte[] field(int number, int value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeUInt32(number, value);
        coded.flush();
        return out.toByteArray();
    }

    private static byte[] bytesField(int number, byte[] value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeByteArray(number, value);
        coded.flush();
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        return ByteUtils.concatArrays(parts);
    }
}
