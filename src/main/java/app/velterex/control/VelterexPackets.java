/*
 * Runs the client side of a UDP control handshake with a console and then sends encrypted stream
 * packets over the same socket. performHandshake exchanges INIT and cookie chunks and creates the
 * StreamSession. The other handshake steps take that session and update it:
 * performBigPayloadHandshake stores two GMAC contexts, negotiateProtocol stores the protocol
 * version and startStream stores the stream info. Each wait starts a receiver on a daemon thread
 * before sending, and a list of predicates decides which replies count. Each send helper
 * serializes a packet, runs CryptoUtils.applyStreamCipher with a per-type code, and copies the
 * session counter to a per-type offset. The static protobuf builders are shared by every call of
 * the matching send method.
 */
package app.velterex.control;

import app.input.ByteUtils;
import app.input.ListUtils;
import app.input.ThreadUtils;
import app.remoteplay.session.VelterexChunkType;
import app.remoteplay.session.VelterexPacketType;

import velterex.proto.Velterex$BigPayload;
import velterex.proto.Velterex$ControllerConnectionPayload;
import velterex.proto.Velterex$CorruptFramePayload;
import velterex.proto.Velterex$DisconnectPayload;
import velterex.proto.Velterex$VelterexMessage;
import velterex.proto.Velterex$VelterexProtocolRequestPayload;

import session.StreamSession;

import commands.BangBuilder;
import commands.Commands;


import audio.AudioFrame;

import chunk.IncomingControlPacket;

import feedback.AudioFeedback;
import feedback.VideoFeedback;

import stream.StreamSettings;

import crypto.Cipher2;
import crypto.CryptoUtils;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.Mac;

import io.bytes.BufferReader;
import io.bytes.BufferWriter;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;

import org.bouncycastle.crypto.macs.GMac;

import app.predicate.PacketPredicate;

import org.bouncycastle.crypto.modes.GCMModeCipher;
import org.bouncycastle.crypto.modes.GCMBlockCipher;

import logging.Log;

import android.util.Base64;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Static helpers that build, protect and send Velterex packets over UDP and run the handshake steps.
 * Each step returns the session on success and null on failure, logging which check failed.
 */
public abstract class VelterexPackets {
    /**
     * Created once in the static block and reused on every sendCorruptFrame call. Each call sets
     * start and end again before build(), so values from an earlier call are overwritten.
     */
    private static final Velterex$VelterexMessage.Builder corruptFrameMessageBuilder;

    private static final Velterex$CorruptFramePayload.Builder corruptFramePayloadBuilder;

    /**
     * Reused by every sendDisconnect call, which sets the same fixed reason each time.
     */
    private static final Velterex$VelterexMessage.Builder disconnectMessageBuilder;

    private static final Velterex$DisconnectPayload.Builder disconnectPayloadBuilder;

    /**
     * Only the message type is ever set on this builder, so each IDR request serializes to the
     * same bytes.
     */
    private static final Velterex$VelterexMessage.Builder idrRequestMessageBuilder;

    /**
     * Reused by sendControllerConnection, which sets all three payload fields before each build.
     */
    private static final Velterex$VelterexMessage.Builder controllerConnectionMessageBuilder;

    private static final Velterex$ControllerConnectionPayload.Builder controllerConnectionPayloadBuilder;

    static {
        corruptFrameMessageBuilder = Velterex$VelterexMessage.newBuilder();
        corruptFramePayloadBuilder = Velterex$CorruptFramePayload.newBuilder();

        disconnectMessageBuilder = Velterex$VelterexMessage.newBuilder();
        disconnectPayloadBuilder = Velterex$DisconnectPayload.newBuilder();

        idrRequestMessageBuilder = Velterex$VelterexMessage.newBuilder();

        controllerConnectionMessageBuilder = Velterex$VelterexMessage.newBuilder();
        controllerConnectionPayloadBuilder = Velterex$ControllerConnectionPayload.newBuilder();
    }

    /**
     * Writes the feedback into a buffer sized from getSize(), and the result becomes the packet
     * body that buildFeedbackState changes in place.
     */
    private static byte[] serializeFeedbackState(VideoFeedback videoFeedback) {
        BufferWriter writer = new BufferWriter(videoFeedback.getSize());
        videoFeedback.writeTo(writer);
        return writer.toByteArray();
    }

    /**
     * The counter is copied into the bytes before applyStreamCipher runs, so the counter is part
     * of that call's input. buildControlPacket does these steps in the other order. Example:
     * FEEDBACK_STATE puts the counter at offset 4 and passes code 8.
     */
    private static byte[] buildFeedbackState(Mac sender, VideoFeedback videoFeedback, StreamSession streamSession, long counter, byte[] localGmacIV) {
        byte[] feedbackBytes = serializeFeedbackState(videoFeedback);
        byte[] counterBytes = ByteUtils.longToBytes(counter);
        VelterexPacketType packetType = VelterexPacketType.VELTEREX_PACKET_TYPE_FEEDBACK_STATE;
        System.arraycopy(counterBytes, 0, feedbackBytes, getPacketTypeOffset(packetType), counterBytes.length);
        int packetTypeCode = getPacketTypeCode(packetType);
        CryptoUtils.applyStreamCipher(sender, streamSession.getCipher(), counter, feedbackBytes, packetTypeCode, localGmacIV);
        return feedbackBytes;
    }

    /**
     * Maps a packet type to the code that applyStreamCipher receives. VIDEO and AUDIO share 10 and
     * the two feedback types share 8. Any unlisted type gives -1.
     */
    private static int getPacketTypeCode(VelterexPacketType packetType) {
        switch (packetType) {
            case VELTEREX_PACKET_TYPE_CONTROL:
                return 5;
            case VELTEREX_PACKET_TYPE_VIDEO:
            case VELTEREX_PACKET_TYPE_AUDIO:
                return 10;
            case VELTEREX_PACKET_TYPE_FEEDBACK_STATE:
            case VELTEREX_PACKET_TYPE_FEEDBACK_HISTORY:
                return 8;
            case VELTEREX_PACKET_TYPE_CONGESTION:
                return 7;
            default:
                return -1;
        }
    }

    /**
     * Gives the byte offset where the builders copy the counter. Example: a CONTROL packet gets
     * its counter from byte 9 on. For an unlisted type the -1 makes System.arraycopy throw
     * IndexOutOfBoundsException.
     */
    private static int getPacketTypeOffset(VelterexPacketType packetType) {
        switch (packetType) {
            case VELTEREX_PACKET_TYPE_CONTROL:
                return 9;
            case VELTEREX_PACKET_TYPE_VIDEO:
            case VELTEREX_PACKET_TYPE_AUDIO:
                return 14;
            case VELTEREX_PACKET_TYPE_FEEDBACK_STATE:
            case VELTEREX_PACKET_TYPE_FEEDBACK_HISTORY:
                return 4;
            case VELTEREX_PACKET_TYPE_CONGESTION:
                return 11;
            default:
                return -1;
        }
    }

    /**
     * Returns null for an empty array and for bytes protobuf cannot parse, so callers test for
     * null and never catch the parse error. An empty array never reaches parseFrom.
     */
    public static Velterex$VelterexMessage parseVelterexMessage(byte[] message) {
        Velterex$VelterexMessage velterexMessage = null;
        try {
            if (message.length > 0) {
                velterexMessage = Velterex$VelterexMessage.parseFrom(message);
            }
        } catch (InvalidProtocolBufferException ignored) {
        }
        return velterexMessage;
    }

    /**
     * Returns the first packet in list order that passes the chunk type, flag and size tests, or
     * null. Unlike isInitialDataChunk it does not look at the packet type byte.
     */
    private static IncomingControlPacket findDataChunk(List packets) {
        if (packets.isEmpty()) {
            return null;
        }
        for (IncomingControlPacket packet : (List<IncomingControlPacket>) packets) {
            // The same bounds, 18 to 25, as isInitialDataChunk.
            if (packet.getChunkType() != VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue() || packet.getChunkFlags() != 1 || packet.getLength() < 18 || packet.getLength() > 25) {
                continue;
            }
            return packet;
        }
        return null;
    }

    /**
     * Predicate for the last big-payload fragment. It accepts any packet whose payload parses to a
     * message passing hasValidBang, with no chunk or size test.
     */
    private static Boolean isBangPacket(IncomingControlPacket packet) {
        Velterex$VelterexMessage message = parseVelterexMessage(packet.getPayload());
        return message != null && hasValidBang(message);
    }

    /**
     * Compares tags only. sendAndAwaitAck uses it so that a reply counts as the ack when it
     * carries the tag of the packet that was sent.
     */
    private static Boolean hasSameTag(IncomingControlPacket expected, IncomingControlPacket actual) {
        return actual.getTag() == expected.getTag();
    }

    /**
     * Used by startStream's first wait. It accepts a packet whose payload parses to a message
     * passing isValidStreamInfo.
     */
    private static Boolean isStreamInfoPacket(IncomingControlPacket packet) {
        Velterex$VelterexMessage message = parseVelterexMessage(packet.getPayload());
        return message != null && isValidStreamInfo(message);
    }

    /**
     * Same test as isStreamInfoPacket. startStream uses it for the reply it waits for after
     * sending its own ack.
     */
    private static Boolean isStreamInfoReply(IncomingControlPacket packet) {
        Velterex$VelterexMessage message = parseVelterexMessage(packet.getPayload());
        return message != null && isValidStreamInfo(message);
    }

    /**
     * Always true, so each wait in negotiateProtocol's resend loop ends at the first control
     * packet that arrives.
     */
    private static Boolean acceptAnyPacket(IncomingControlPacket packet) {
        return Boolean.TRUE;
    }

    /**
     * Always true. receiveOne uses it to take whichever control packet arrives first.
     */
    private static Boolean acceptAnyChunk(IncomingControlPacket packet) {
        return Boolean.TRUE;
    }

    /**
     * Blocks on the socket until count datagrams have been counted, then returns every packet that
     * matched. A datagram is parsed only when its first byte equals the CONTROL type value. A
     * packet is added once for each predicate it matches, so with two matching predicates it
     * appears twice. The first three datagrams that match nothing are not counted, and later ones
     * are. Example: with count 1, four non-matching datagrams in a row end the call with an empty
     * list. Any IOException gives an empty result.
     */
    private static ReceiveResult receivePackets(int count, java.net.DatagramSocket socket, List predicates) {
        try {
            List packets = new java.util.ArrayList();
            int idx = 0;
            int noPacketCount = 0;
            while (idx < count) {
                // A new 65000-byte buffer is used for each datagram. DatagramSocket.receive drops
                // the bytes of a longer datagram that do not fit.
                byte[] data = new byte[65000];
                DatagramPacket packet = new DatagramPacket(data, 0, data.length);
                socket.receive(packet);
                byte[] receivedData = packet.getData();
                boolean hasPacket = false;
                if (receivedData.length > 0 && receivedData[0] == VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
                    IncomingControlPacket controlPacket = new IncomingControlPacket();
                    // Reads only the received length, not the whole buffer, so bytes past the
                    // datagram are never parsed.
                    BufferReader reader = new BufferReader(packet.getData(), 0, packet.getLength());
                    controlPacket.read(reader);
                    for (PacketPredicate pred : (List<PacketPredicate>) predicates) {
                        if (pred.apply(controlPacket).booleanValue()) {
                            packets.add(controlPacket);
                            hasPacket = true;
                        }
                    }
                    // Unmatched packets are not counted, at most three times in total.
                    if (!hasPacket && noPacketCount < 3) {
                        // Undoing the idx++ below leaves this datagram out of the count.
                        idx--;
                        noPacketCount++;
                    }
                } else if (noPacketCount < 3) {
                    idx--;
                    noPacketCount++;
                }
                idx++;
            }
            return new ReceiveResult(packets);
        } catch (IOException ignored) {
            return new ReceiveResult();
        }
    }

    /**
     * Sends the launch spec, the session key and a fresh EC public key in one BIG message, waits
     * for the console's BANG reply and checks it. It then stores two GMAC contexts, derived from
     * the nonce and the ECDH shared secret, in the session. Each failed check logs a numbered
     * message and returns null. The 16 random nonce bytes are used three times: Base64-encoded in
     * the launch spec, as key input to aesCtrEncrypt to sign the local public key, and in the
     * derivation of both contexts.
     */
    public static StreamSession performBigPayloadHandshake(java.net.DatagramSocket socket, InetSocketAddress remoteAddr, Cipher2 cipher2, String sessionId, StreamSession streamSession, StreamSettings streamSettings) {
        byte[] rbNonce = new byte[16];
        new SecureRandom().nextBytes(rbNonce);
        // Flag 2 is Android's Base64.NO_WRAP, so the nonce string has no line breaks inside the
        // launch spec.
        String launchSpecNonce = new String(Base64.encode(rbNonce, 2));
        // The key pair depends on the client version, and the same version is passed again when
        // the peer key is decoded and the shared secret is computed.
        AsymmetricCipherKeyPair ecKeyPair = CryptoUtils.generateEcKeyPair(streamSession.getClientVersion());
        byte[] ecPublicKeyBytes = CryptoUtils.encodePublicKey(ecKeyPair);
        // This value is sent as the signature field. The reply's signature is checked below with
        // the same aesCtrEncrypt call applied to the peer's key.
        byte[] buffer = CryptoUtils.aesCtrEncrypt(rbNonce, ecPublicKeyBytes);
        String launchSpec = BangBuilder.build(streamSettings, launchSpecNonce);
        byte[] launchSpecBytes = launchSpec.getBytes(StandardCharsets.UTF_8);
        // cipher2 encrypts an all-zero array from position 0, so the launch spec always uses the
        // start of its output. The XOR loop needs encrypted to be at least as long as
        // launchSpecBytes.
        byte[] raw = new byte[launchSpecBytes.length];
        byte[] encrypted = cipher2.encrypt(raw, 0);
        // The launch spec is XORed with the cipher's key stream.
        byte[] encryptedLaunchSpec = new byte[launchSpecBytes.length];
        for (int i = 0; i < launchSpecBytes.length; i++) {
            encryptedLaunchSpec[i] = (byte) (encrypted[i] ^ launchSpecBytes[i]);
        }
        byte[] encodedLaunchSpec = Base64.encode(encryptedLaunchSpec, 2);
        // The encrypted key field is sent as an empty byte string.
        byte[] encryptedKey = new byte[0];
        Velterex$BigPayload.Builder bigPayloadBuilder = Velterex$BigPayload.newBuilder().setClientVersion2(streamSession.getClientVersion()).setSessionKey2(sessionId).setLaunchSpecBytes2(ByteString.copyFrom(encodedLaunchSpec)).setEncryptedKey2(ByteString.copyFrom(encryptedKey)).setEcdhPubKey2(ByteString.copyFrom(ecPublicKeyBytes)).setEcdhSig2(ByteString.copyFrom(buffer));
        Velterex$VelterexMessage bigPayloadMessage = Velterex$VelterexMessage.newBuilder().setBigPayload(bigPayloadBuilder).setType(Velterex$VelterexMessage.MessageType.BIG).build();
        // A single zero byte precedes the protobuf bytes. Every protobuf control message built in
        // this class uses the same prefix.
        byte[] payloadBytes = ByteUtils.concatArrays(new byte[1], bigPayloadMessage.toByteArray());
        // The chunk length is the payload plus 12. Example: 300 payload bytes give 312. The cast
        // to short wraps for values above 32767.
        short length = (short) (payloadBytes.length + 12);
        // Chunk flags 1, tag from getSequence and window 65536. In the single-datagram path the
        // session sequence is advanced only after the packet is built.
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, length, streamSession.getSequence(), 65536L);
        controlPacket.setPayload(payloadBytes);
        byte[] packetBytes = serializeControl(controlPacket);
        int mtu = streamSettings.getMtu();
        ReceiveResult receiveResult = null;
        // The serialized packet plus 28 must fit within the MTU to go as one datagram. Example: an
        // MTU of 1400 allows at most 1372 packet bytes.
        if (packetBytes.length + 28 <= mtu) {
            streamSession.nextSequence();
            receiveResult = sendAndAwait(socket, remoteAddr, packetBytes, 1, ListUtils.asList((PacketPredicate) data -> VelterexPackets.isBigPayloadChunk((IncomingControlPacket) data)));
        } else {
            // Too large for one datagram: send in fragments, only the last one awaits the reply.
            int fragmentSize = mtu - 46 - 7;
            int remaining = payloadBytes.length;
            int offset = 0;
            int fragmentIdx = 1;
            int chunkSize = fragmentSize;
            boolean lastFragment = false;
            // The first pass is never marked last, because lastFragment is set at the bottom of a
            // pass and applies to the next fragment. Each fragment takes its own tag from
            // nextSequence.
            do {
                byte[] fragment = new byte[chunkSize];
                System.arraycopy(payloadBytes, offset, fragment, 0, chunkSize);
                fragmentIdx++;
                short fragmentLength = (short) (fragment.length + 12);
                // Only the last fragment has chunk flags 1 and waits for a reply. The earlier
                // fragments go out through sendPacket with flags 0.
                if (lastFragment) {
                    IncomingControlPacket fragmentPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, fragmentLength, streamSession.nextSequence(), 65536L);
                    fragmentPacket.setPayload(fragment);
                    byte[] fragmentBytes = serializeControl(fragmentPacket);
                    // fragmentIdx starts at 1 and is bumped before each send. The peer answers the
                    // whole payload with a single bang reply. Example: 3000 payload bytes in
                    // 1347-byte fragments send 1347, 1347 and 306 bytes, and this call waits
                    // for 1 packet.
                    receiveResult = sendAndAwait(socket, remoteAddr, fragmentBytes, 1, ListUtils.asList((PacketPredicate) data -> VelterexPackets.isBangPacket((IncomingControlPacket) data)));
                } else {
                    IncomingControlPacket fragmentPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 0, fragmentLength, streamSession.nextSequence(), 65536L);
                    fragmentPacket.setPayload(fragment);
                    byte[] fragmentBytes = serializeControl(fragmentPacket);
                    sendPacket(socket, fragmentBytes);
                }
                // remaining and offset move by the size just sent, so the next arraycopy starts
                // where this fragment ended.
                remaining -= chunkSize;
                offset += chunkSize;
                // Once what remains fits in one fragment it becomes the final chunk. The loop ends
                // when remaining reaches zero.
                if (remaining > fragmentSize) {
                    chunkSize = fragmentSize;
                } else {
                    chunkSize = remaining;
                    lastFragment = true;
                }
            } while (remaining > 0);
        }
        // receiveResult stays null if no send that waits for a reply took place, and it is empty
        // if sendAndAwait's attempts got nothing. Both cases lead to log 1.
        if (receiveResult != null && receiveResult.hasPackets()) {
            // findBigPayloadChunk uses the same bounds, 100 to 400, as isBigPayloadChunk.
            IncomingControlPacket bangAckPacket = findBigPayloadChunk(receiveResult.packets);
            if (bangAckPacket == null) {
                Log.i("Velterex big payload control message not successful, 2");
                return null;
            }
            // Unlike findBigPayloadChunk, isBigPayloadChunk also checks the packet type byte.
            if (!isBigPayloadChunk(bangAckPacket)) {
                Log.i("Velterex big payload control message not successful, 3");
                return null;
            }
            Velterex$VelterexMessage message = parseVelterexMessage(bangAckPacket.getPayload());
            if (message == null) {
                Log.i("Velterex big payload control message not successful, 4");
                return null;
            }
            if (!hasValidBang(message)) {
                Log.i("Velterex big payload control message not successful, 5");
                return null;
            }
            // Acks the BANG chunk with chunk type 3, its tag and window 102400. The ack is
            // serialized in plain form and sent before the signature is checked.
            byte[] ackPayload = Commands.ackCommand;
            short ackLength = (short) (ackPayload.length + 12);
            IncomingControlPacket ackPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 3, (byte) 0, ackLength, bangAckPacket.getTag(), 102400L);
            ackPacket.setPayload(ackPayload);
            byte[] ackBytes = serializeControl(ackPacket);
            sendRaw(socket, remoteAddr, ackBytes);
            byte[] ecdhPub = message.getBangPayload().getEcdhPubKey().toByteArray();
            // The console signs its key as the client signs its own, so only a peer that read the
            // nonce from the encrypted launch spec can have sent it.
            if (!Arrays.equals(message.getBangPayload().getEcdhSig().toByteArray(), CryptoUtils.aesCtrEncrypt(rbNonce, ecdhPub))) {
                Log.i("Velterex big payload control message not successful, 6");
                return null;
            }
            // Decodes the peer key and runs ECDH with the same client version that produced the
            // local key pair.
            ECPublicKeyParameters ecdhPubKeyObj = CryptoUtils.ecPublicKeyFromBytes(ecdhPub, streamSession.getClientVersion());
            byte[] sharedSecret = CryptoUtils.ecdhSharedSecret(ecKeyPair.getPrivate(), ecdhPubKeyObj, streamSession.getClientVersion());
            // Both contexts come from the same nonce and shared secret. The local one is stored as
            // context A and the remote one as context B.
            byte[] local = CryptoUtils.localGmacContext(rbNonce, sharedSecret);
            byte[] remote = CryptoUtils.remoteGmacContext(rbNonce, sharedSecret);
            streamSession.setGmacContextA(local);
            streamSession.setGmacContextB(remote);
            return streamSession;
        }
        Log.i("Velterex big payload control message not successful, 1");
        return null;
    }

    /**
     * Starts the receiver before each send so that a fast reply is not missed. Makes at most four
     * attempts and stops at the first non-empty result, at a send IOException, or when the
     * receiver fails. Each attempt waits until receivePackets returns. The method returns an empty
     * result, never null.
     */
    private static ReceiveResult sendAndAwait(java.net.DatagramSocket socket, InetSocketAddress remoteAddr, byte[] data, int count, List predicates) {
        ReceiveResult receiveResult = null;
        for (int retries = 0; retries <= 3; retries++) {
            Future future = startReceiver(socket, count, predicates);
            try {
                DatagramPacket packet = new DatagramPacket(data, 0, data.length, remoteAddr);
                socket.send(packet);
            } catch (IOException ignored) {
                break;
            }
            try {
                receiveResult = (ReceiveResult) future.get();
            } catch (ExecutionException | InterruptedException ignored) {
                break;
            }
            if (receiveResult.hasPackets()) {
                break;
            }
        }
        if (receiveResult == null) {
            receiveResult = new ReceiveResult();
        }
        return receiveResult;
    }

    /**
     * Single-reply form of sendAndAwait, used by the handshake and stream-start steps.
     */
    private static ReceiveResult sendAndAwaitOnce(java.net.DatagramSocket socket, InetSocketAddress remoteAddr, byte[] data, List predicates) {
        return sendAndAwait(socket, remoteAddr, data, 1, predicates);
    }

    /**
     * Reads the counter once so that both steps use the same value. The frame payload is changed
     * in place by applyGmacLocalB at position 16 + counter; for example, counter 5 gives 21. The
     * packet is then built with a zeroed 16-byte array as its IV argument.
     */
    public static void sendAudioPacket(Mac sender, java.net.DatagramSocket socket, StreamSession streamSession, AudioFrame audioFrame) {
        long counter = streamSession.getCounter();
        byte[] data = audioFrame.getPayload();
        CryptoUtils.applyGmacLocalB(streamSession.getCipher(), 16L + counter, data);
        byte[] packet = buildAudioPacket(sender, audioFrame, streamSession, counter, new byte[16]);
        sendPacket(socket, packet);
    }

    /**
     * Changes the caller's array in place. applyStreamCipher runs first, then the counter is
     * copied to offset 11, so those bytes hold the counter whatever the cipher step left there.
     * Offset 11 and code 7 come from the CONGESTION cases.
     */
    public static void sendCongestionPacket(Mac sender, byte[] bytes, java.net.DatagramSocket socket, StreamSession streamSession, byte[] key) {
        long counter = streamSession.getCounter();
        VelterexPacketType packetType = VelterexPacketType.VELTEREX_PACKET_TYPE_CONGESTION;
        int packetTypeCode = getPacketTypeCode(packetType);
        CryptoUtils.applyStreamCipher(sender, streamSession.getCipher(), counter, bytes, packetTypeCode, key);
        byte[] counterBytes = ByteUtils.longToBytes(counter);
        System.arraycopy(counterBytes, 0, bytes, getPacketTypeOffset(packetType), counterBytes.length);
        sendPacket(socket, bytes);
    }

    /**
     * Acks the given tag with chunk type 3 and window 102400. Unlike the handshake acks it goes
     * through buildControlPacket, so it passes through applyStreamCipher with the caller's key.
     */
    public static void sendDataChunk(Mac sender, long tag, java.net.DatagramSocket socket, StreamSession streamSession, byte[] key) {
        byte[] ackPayload = Commands.ackCommand;
        short length = (short) (ackPayload.length + 12);
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 3, (byte) 0, length, tag, 102400L);
        controlPacket.setPayload(ackPayload);
        byte[] packet = buildControlPacket(sender, controlPacket, streamSession, key);
        sendPacket(socket, packet);
    }

    /**
     * The packet is built once, so every resend carries the same counter and bytes. An empty
     * result ends the loop at once. A new round of up to four sends follows only when the first
     * packet returned has a different tag from the sent one, and there are at most three rounds.
     */
    private static ReceiveResult sendAndAwaitAck(Mac sender, java.net.DatagramSocket socket, InetSocketAddress remoteAddr, IncomingControlPacket controlPacket, StreamSession streamSession) {
        byte[] packetBytes = buildControlPacket(sender, controlPacket, streamSession, new byte[16]);
        ReceiveResult receiveResult = null;
        for (int attempt = 0; attempt < 3; attempt++) {
            receiveResult = sendAndAwait(socket, remoteAddr, packetBytes, 1, ListUtils.asList((PacketPredicate) data -> hasSameTag(controlPacket, (IncomingControlPacket) data)));
            if (receiveResult.hasPackets() && receiveResult.getFirstPacket().getTag() != controlPacket.getTag()) {
                continue;
            }
            break;
        }
        return receiveResult;
    }

    /**
     * Builds the packet the same way as sendAndAwaitAck, but sends it once to remoteAddr and does
     * not wait.
     */
    private static void sendControlNoReply(Mac sender, java.net.DatagramSocket socket, InetSocketAddress remoteAddr, IncomingControlPacket controlPacket, StreamSession streamSession) {
        byte[] packetBytes = buildControlPacket(sender, controlPacket, streamSession, new byte[16]);
        sendRaw(socket, remoteAddr, packetBytes);
    }

    /**
     * Takes a new sequence first and returns it, so the caller can match the peer's ack by tag.
     * Announces controller 0 as connected, with the controller type set below.
     */
    public static long sendControllerConnection(Mac sender, java.net.DatagramSocket socket, StreamSession streamSession) {
        long nextSequence = streamSession.nextSequence();
        Velterex$ControllerConnectionPayload.Builder payloadBuilder = controllerConnectionPayloadBuilder;
        payloadBuilder.setControllerId(0).setConnected(true).setControllerType(Velterex$ControllerConnectionPayload.ControllerType.DUALSENSE);
        Velterex$VelterexMessage.Builder messageBuilder = controllerConnectionMessageBuilder.setControllerConnectionPayload(payloadBuilder).setType(Velterex$VelterexMessage.MessageType.CONTROLLERCONNECTION);
        Velterex$VelterexMessage message = messageBuilder.build();
        byte[] packetBytes = ByteUtils.concatArrays(new byte[1], message.toByteArray());
        short length = (short) (packetBytes.length + 12);
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, length, nextSequence, 65536L);
        controlPacket.setPayload(packetBytes);
        byte[] sendPacket = buildControlPacket(sender, controlPacket, streamSession, new byte[16]);
        sendPacket(socket, sendPacket);
        return nextSequence;
    }

    /**
     * Reports the frame range start to end in a CORRUPTFRAME message with window 131072. The tag
     * comes from nextSequence and is not returned.
     */
    public static void sendCorruptFrame(Mac sender, java.net.DatagramSocket socket, StreamSession streamSession, int start, int end, byte[] key) {
        Velterex$CorruptFramePayload.Builder payloadBuilder = corruptFramePayloadBuilder;
        payloadBuilder.setStart(start).setEnd(end);
        Velterex$VelterexMessage.Builder messageBuilder = corruptFrameMessageBuilder.setCorruptPayload(payloadBuilder).setType(Velterex$VelterexMessage.MessageType.CORRUPTFRAME);
        Velterex$VelterexMessage message = messageBuilder.build();
        byte[] packetBytes = ByteUtils.concatArrays(new byte[1], message.toByteArray());
        short length = (short) (packetBytes.length + 12);
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, length, streamSession.nextSequence(), 131072L);
        controlPacket.setPayload(packetBytes);
        byte[] sendPacket = buildControlPacket(sender, controlPacket, streamSession, key);
        sendPacket(socket, sendPacket);
    }

    /**
     * Sends a fixed reason string with a zeroed IV argument. No reply is awaited, and send errors
     * are dropped.
     */
    public static void sendDisconnect(Mac sender, java.net.DatagramSocket socket, StreamSession streamSession) {
        Velterex$DisconnectPayload.Builder payloadBuilder = disconnectPayloadBuilder;
        payloadBuilder.setReason2("Client Disconnecting");
        Velterex$VelterexMessage.Builder messageBuilder = disconnectMessageBuilder.setDisconnectPayload(payloadBuilder).setType(Velterex$VelterexMessage.MessageType.DISCONNECT);
        Velterex$VelterexMessage message = messageBuilder.build();
        byte[] packetBytes = ByteUtils.concatArrays(new byte[1], message.toByteArray());
        short length = (short) (packetBytes.length + 12);
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, length, streamSession.nextSequence(), 65536L);
        controlPacket.setPayload(packetBytes);
        byte[] sendPacket = buildControlPacket(sender, controlPacket, streamSession, new byte[16]);
        sendPacket(socket, sendPacket);
    }

    /**
     * Same steps as sendFeedbackState but for audio feedback. applyGmacLocalA runs at position 16
     * + counter, then the packet uses the FEEDBACK_HISTORY offset 4 and code 8.
     */
    public static void sendFeedbackHistory(Mac sender, AudioFeedback audioFeedback, java.net.DatagramSocket socket, StreamSession streamSession, byte[] key) {
        long counter = streamSession.getCounter();
        byte[] data = audioFeedback.getData();
        CryptoUtils.applyGmacLocalA(streamSession.getCipher(), 16L + counter, data);
        byte[] packet = buildFeedbackHistoryPacket(sender, audioFeedback, streamSession, counter, key);
        sendPacket(socket, packet);
    }

    /**
     * Reads the counter once. applyGmacLocalA changes the feedback data in place at position 16 +
     * counter, and buildFeedbackState then uses that same counter.
     */
    public static void sendFeedbackState(Mac sender, VideoFeedback videoFeedback, java.net.DatagramSocket socket, StreamSession streamSession, byte[] key) {
        long counter = streamSession.getCounter();
        byte[] data = videoFeedback.getData();
        CryptoUtils.applyGmacLocalA(streamSession.getCipher(), 16L + counter, data);
        byte[] packet = buildFeedbackState(sender, videoFeedback, streamSession, counter, key);
        sendPacket(socket, packet);
    }

    /**
     * Sends Commands.idleCommand as a data chunk with flags 1, a new sequence and window 65536,
     * encrypted with the caller's key.
     */
    public static void sendIdleNotice(Mac sender, java.net.DatagramSocket socket, StreamSession streamSession, byte[] key) {
        byte[] ackPayload = Commands.idleCommand;
        short length = (short) (ackPayload.length + 12);
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, length, streamSession.nextSequence(), 65536L);
        controlPacket.setPayload(ackPayload);
        byte[] sendPacket = buildControlPacket(sender, controlPacket, streamSession, key);
        sendPacket(socket, sendPacket);
    }

    /**
     * The IDR request has only its type set. The sequence used as its tag is returned so the
     * caller can match the reply.
     */
    public static long sendIdrRequest(Mac sender, java.net.DatagramSocket socket, StreamSession streamSession) {
        long nextSequence = streamSession.nextSequence();
        Velterex$VelterexMessage.Builder messageBuilder = idrRequestMessageBuilder.setType(Velterex$VelterexMessage.MessageType.IDRREQUEST);
        Velterex$VelterexMessage message = messageBuilder.build();
        byte[] packetBytes = ByteUtils.concatArrays(new byte[1], message.toByteArray());
        short length = (short) (packetBytes.length + 12);
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, length, nextSequence, 65536L);
        controlPacket.setPayload(packetBytes);
        byte[] sendPacket = buildControlPacket(sender, controlPacket, streamSession, new byte[16]);
        sendPacket(socket, sendPacket);
        return nextSequence;
    }

    /**
     * Addresses remoteAddr on every packet, so it also works on a socket that is not connected.
     * Send errors are ignored.
     */
    private static void sendRaw(java.net.DatagramSocket socket, InetSocketAddress remoteAddr, byte[] data) {
        try {
            DatagramPacket packet = new DatagramPacket(data, 0, data.length, remoteAddr);
            socket.send(packet);
        } catch (IOException ignored) {
        }
    }

    /**
     * The packet has no address. DatagramSocket.send then needs a connected socket and throws
     * IllegalArgumentException otherwise. That exception and any I/O error are caught and ignored.
     */
    private static void sendPacket(java.net.DatagramSocket socket, byte[] data) {
        try {
            DatagramPacket packet = new DatagramPacket(data, 0, data.length);
            socket.send(packet);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends an INIT chunk (type 1) and waits for an INIT_ACK of 40 to 60 bytes. Then it sends a
     * type-10 chunk carrying the peer's cookie and waits for a COOKIE_ACK. Both packets are sent
     * in plain serialized form. A failure at either step returns null.
     */
    public static StreamSession performHandshake(java.net.DatagramSocket socket, InetSocketAddress remoteAddr) {
        // The local tag is read from the same four bytes that end the payload, so the tag and that
        // payload field always agree.
        long randomInt = ByteUtils.readUnsignedInt(new byte[]{0, 0, 72, 35});
        byte[] payload = ByteUtils.concatArrays(new byte[]{0, 100}, new byte[]{0, 100}, new byte[]{0, 0, 72, 35});
        short length = (short) (payload.length + 12);
        // The destination is 0 because no peer id is known yet. Chunk type 1, flags 0, window
        // 102400.
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, 0L, (byte) 1, (byte) 0, length, randomInt, 102400L);
        controlPacket.setPayload(payload);
        byte[] sendPacket = serializeControl(controlPacket);
        ReceiveResult result = sendAndAwaitOnce(socket, remoteAddr, sendPacket, ListUtils.asList((PacketPredicate) data -> isInitAck((IncomingControlPacket) data)));
        if (!result.hasPackets()) {
            Log.i("Velterex initControl message was not successful");
            return null;
        }
        IncomingControlPacket firstPacket = result.getFirstPacket();
        byte[] firstPacketPayload = firstPacket.getPayload();
        BufferReader reader = new BufferReader(firstPacketPayload, 0, firstPacketPayload.length);
        // Reads from the INIT_ACK payload: the unsigned int at offset 8 becomes the tag of the
        // next chunk, and every byte from offset 28 on is copied into the cookie payload.
        reader.setPosition(8);
        long tag = reader.readUnsignedInt();
        reader.setPosition(28);
        byte[] remaining = reader.readRemaining();
        byte[] initialSequenceBytes = ByteUtils.longToBytes(firstPacket.getTag());
        byte[] tagBytes = ByteUtils.longToBytes(firstPacket.getDestId());
        // The cookie payload is the peer's tag, the peer's destId, the peer's tag again, then the
        // copied bytes. Each of the first three parts is as long as ByteUtils.longToBytes makes
        // it.
        byte[] cookiePayload = ByteUtils.concatArrays(initialSequenceBytes, tagBytes, initialSequenceBytes, remaining);
        short length2 = (short) (cookiePayload.length + 12);
        // Addressed to the peer's tag and carrying the window that the INIT_ACK reported.
        IncomingControlPacket cookiePacket = new IncomingControlPacket((byte) 0, firstPacket.getTag(), (byte) 10, (byte) 0, length2, tag, firstPacket.getWindow());
        cookiePacket.setPayload(cookiePayload);
        byte[] sendCookiePacket = serializeControl(cookiePacket);
        ReceiveResult cookieResult = sendAndAwaitOnce(socket, remoteAddr, sendCookiePacket, ListUtils.asList((PacketPredicate) data -> isCookieAck((IncomingControlPacket) data)));
        if (!cookieResult.hasPackets()) {
            Log.i("Velterex cookieControl message was not successful");
            return null;
        }
        // The session is created only after COOKIE_ACK, from the local tag and the tag of the
        // INIT_ACK.
        StreamSession streamSession = new StreamSession(randomInt, firstPacket.getTag());
        return streamSession;
    }

    /**
     * Waits for the console's stream info, stores it and acks it. Then it sends the audio info
     * command and the audio info ack command, and each needs a reply carrying its tag. Returns the
     * session only when both replies arrive, and null otherwise. The GMac created here is used for
     * every encrypted packet this call sends.
     */
    public static StreamSession startStream(java.net.DatagramSocket socket, InetSocketAddress remoteAddr, StreamSession streamSession) {
        ReceiveResult receiveResult = receiveAwait(socket, 1, ListUtils.asList((PacketPredicate) data -> isStreamInfoPacket((IncomingControlPacket) data)));
        BlockCipher keyStore = AESEngine.newInstance();
        GCMModeCipher cryptoContext = GCMBlockCipher.newInstance(keyStore);
        // GMac over AES-GCM with a 32-bit MAC size, so each MAC is 4 bytes.
        GMac cryptoSender = new GMac(cryptoContext, 32);
        // If no stream info arrived, an ack is sent and the method waits for a stream-info reply
        // instead.
        if (!receiveResult.hasPackets()) {
            byte[] ackPayload = Commands.ackCommand;
            short length = (short) (ackPayload.length + 12);
            IncomingControlPacket ackPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 3, (byte) 0, length, receiveResult.getFirstPacket().getTag(), 102400L);
            ackPacket.setPayload(ackPayload);
            byte[] ackData = serializeControl(ackPacket);
            receiveResult = sendAndAwaitOnce(socket, remoteAddr, ackData, ListUtils.asList((PacketPredicate) data -> isStreamInfoReply((IncomingControlPacket) data)));
            if (!receiveResult.hasPackets()) {
                Log.i("Velterex bang ack message not successful");
                return null;
            }
        }
        IncomingControlPacket streamInfoPacket = receiveResult.getFirstPacket();
        // Size test of 50 to 400 on whichever packet was received. A packet that fails it leads to
        // log 1.
        if (isStreamInfoChunk(streamInfoPacket)) {
            Velterex$VelterexMessage message = parseVelterexMessage(streamInfoPacket.getPayload());
            if (message == null) {
                Log.i("Velterex stream info control message not successful, 2");
                return null;
            }
            if (!isValidStreamInfo(message)) {
                Log.i("Velterex stream info control message not successful, 3");
                return null;
            }
            // Stored before the ack is sent, so the session holds the stream info even when a
            // later step fails.
            streamSession.setStreamInfo(message.getStreamInfoPayload());
            byte[] ackPayload = Commands.ackCommand;
            short length = (short) (ackPayload.length + 12);
            IncomingControlPacket echoAckPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 3, (byte) 0, length, streamInfoPacket.getTag(), 102400L);
            echoAckPacket.setPayload(ackPayload);
            // This ack goes through buildControlPacket with a zeroed IV argument, unlike the plain
            // acks of the earlier steps.
            sendControlNoReply(cryptoSender, socket, remoteAddr, echoAckPacket, streamSession);
            byte[] audioInfoPayload = Commands.audioInfoCommand;
            short audioLength = (short) (audioInfoPayload.length + 12);
            // audioTag is taken once and reused by every retry, so a reply to any attempt matches
            // the tag.
            long audioTag = streamSession.nextSequence();
            IncomingControlPacket audioPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, audioLength, audioTag, 589824L);
            audioPacket.setPayload(audioInfoPayload);
            receiveResult = sendAndAwaitAck(cryptoSender, socket, remoteAddr, audioPacket, streamSession);
            if (!receiveResult.hasPackets()) {
                // Up to three more attempts: count becomes 1, 2 and 3, and the loop stops at 3.
                // Each attempt also does sendAndAwaitAck's own resends.
                int count = 0;
                do {
                    IncomingControlPacket retryAudioPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, audioLength, audioTag, 589824L);
                    retryAudioPacket.setPayload(audioInfoPayload);
                    receiveResult = sendAndAwaitAck(cryptoSender, socket, remoteAddr, retryAudioPacket, streamSession);
                } while (!receiveResult.hasPackets() && ++count < 3);
            }
            boolean hasAudioAck = receiveResult.hasPackets();
            if (!hasAudioAck) {
                Log.i("Velterex stream audio info control message not successful");
            } else {
                byte[] audioAckPayload = Commands.audioInfoAckCommand;
                short audioAckLength = (short) (audioAckPayload.length + 12);
                // A new sequence, separate from audioTag, and reused by every retry of this
                // message.
                long audioAckTag = streamSession.nextSequence();
                IncomingControlPacket audioAckPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, audioAckLength, audioAckTag, 589824L);
                audioAckPacket.setPayload(audioAckPayload);
                receiveResult = sendAndAwaitAck(cryptoSender, socket, remoteAddr, audioAckPacket, streamSession);
                if (!receiveResult.hasPackets()) {
                    // Up to three more attempts after the first. The loop breaks as soon as a
                    // tagged reply arrives.
                    int currentAttempt = 0;
                    do {
                        IncomingControlPacket retryAudioPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, audioAckLength, audioAckTag, 589824L);
                        retryAudioPacket.setPayload(audioAckPayload);
                        receiveResult = sendAndAwaitAck(cryptoSender, socket, remoteAddr, retryAudioPacket, streamSession);
                        if (receiveResult.hasPackets()) {
                            break;
                        }
                        currentAttempt++;
                    } while (currentAttempt < 3);
                }
                hasAudioAck = receiveResult.hasPackets();
                if (hasAudioAck) {
                    return streamSession;
                } else {
                    Log.i("Velterex stream info oack control message not successful");
                }
            }
            return null;
        } else {
            Log.i("Velterex stream info control message not successful, 1");
            return null;
        }
    }

    /**
     * Offers protocol versions 9 through 14 with window 1376256 and waits for a short data chunk
     * carrying the ack. Stores the chosen version, then acks with the session id as tag. Returns
     * the session once the version is stored, whatever happens in the resend loop below.
     */
    public static StreamSession negotiateProtocol(java.net.DatagramSocket socket, InetSocketAddress remoteAddr, StreamSession streamSession) {
        Velterex$VelterexProtocolRequestPayload.Builder payloadBuilder = Velterex$VelterexProtocolRequestPayload.newBuilder().addSupportedVelterexVersions(9).addSupportedVelterexVersions(10).addSupportedVelterexVersions(11).addSupportedVelterexVersions(12).addSupportedVelterexVersions(13).addSupportedVelterexVersions(14);
        Velterex$VelterexMessage.Builder messageBuilder = Velterex$VelterexMessage.newBuilder().setVelterexProtocolRequest(payloadBuilder).setType(Velterex$VelterexMessage.MessageType.TAKIONPROTOCOLREQUEST);
        Velterex$VelterexMessage message = messageBuilder.build();
        byte[] packetBytes = ByteUtils.concatArrays(new byte[1], message.toByteArray());
        short length = (short) (packetBytes.length + 12);
        long sequence = streamSession.nextSequence();
        IncomingControlPacket controlPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 0, (byte) 1, length, sequence, 1376256L);
        controlPacket.setPayload(packetBytes);
        byte[] sendPacket = serializeControl(controlPacket);
        // Waits for a data chunk of 18 to 25 bytes, which findDataChunk then picks.
        ReceiveResult result = sendAndAwait(socket, remoteAddr, sendPacket, 1, ListUtils.asList((PacketPredicate) data -> isInitialDataChunk((IncomingControlPacket) data)));
        if (!result.hasPackets()) {
            Log.i("Velterex protocol request result was not successful");
            return null;
        }
        IncomingControlPacket dataChunkPacket = findDataChunk(result.packets);
        if (dataChunkPacket == null) {
            Log.i("Velterex protocol request ack message not successful, 1");
            return null;
        }
        // This message is parsed from the chunk that findDataChunk picked, which can differ from
        // the first packet the predicate accepted.
        Velterex$VelterexMessage ackMessage = parseVelterexMessage(dataChunkPacket.getPayload());
        if (ackMessage == null) {
            Log.i("Velterex protocol request ack message not successful, 2");
            return null;
        }
        if (!hasValidProtocolAck(ackMessage)) {
            Log.i("Velterex protocol request ack message not successful, 3");
            return null;
        }
        // hasValidProtocolAck has confirmed that the version field is present, so this read always
        // finds a set field.
        streamSession.setProtocolVersion(ackMessage.getVelterexProtocolRequestAck().getVelterexProtocolVersion());
        byte[] ackPayloadBytes = Commands.ackCommand;
        short ackLength = (short) (ackPayloadBytes.length + 12);
        IncomingControlPacket ackPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 3, (byte) 0, ackLength, streamSession.getSessionId(), 102400L);
        ackPacket.setPayload(ackPayloadBytes);
        byte[] ackData = serializeControl(ackPacket);
        sendRaw(socket, remoteAddr, ackData);
        // If any control packet arrives after the ack, the ack is sent again. The loop stops at
        // the first empty wait or after three resends.
        ReceiveResult checkResult = receiveOne(socket);
        if (checkResult.hasPackets()) {
            int retryCount = 0;
            do {
                IncomingControlPacket retryPacket = new IncomingControlPacket((byte) 0, streamSession.getSessionId(), (byte) 3, (byte) 0, (short) (Commands.ackCommand.length + 12), streamSession.getSessionId(), 102400L);
                retryPacket.setPayload(Commands.ackCommand);
                byte[] retryData = serializeControl(retryPacket);
                checkResult = sendAndAwait(socket, remoteAddr, retryData, 1, ListUtils.asList((PacketPredicate) data -> acceptAnyPacket((IncomingControlPacket) data)));
                retryCount++;
            } while (retryCount < 3 && checkResult.hasPackets());
        }
        return streamSession;
    }

    /**
     * Waits for one counted datagram with an always-true predicate and sends nothing. A failed or
     * interrupted receiver gives an empty result.
     */
    private static ReceiveResult receiveOne(java.net.DatagramSocket socket) {
        try {
            return (ReceiveResult) startReceiver(socket, 1, Collections.singletonList((PacketPredicate) data -> acceptAnyChunk((IncomingControlPacket) data))).get();
        } catch (ExecutionException | InterruptedException ignored) {
            return new ReceiveResult();
        }
    }

    /**
     * Waits without sending anything. Failure of the receiver task gives an empty result, never
     * null.
     */
    private static ReceiveResult receiveAwait(java.net.DatagramSocket socket, int count, List predicates) {
        try {
            return (ReceiveResult) startReceiver(socket, count, predicates).get();
        } catch (ExecutionException | InterruptedException ignored) {
            return new ReceiveResult();
        }
    }

    /**
     * Runs receivePackets on a daemon thread so that a blocked receive does not keep the JVM
     * running. Callers block on get(). If starting the thread throws, the method returns
     * ThreadUtils.newFutureTask wrapping an empty result.
     */
    private static Future startReceiver(java.net.DatagramSocket socket, int count, List predicates) {
        try {
            FutureTask task = new FutureTask(() -> receivePackets(count, socket, predicates));
            Thread thread = ThreadUtils.newDaemonThread(task);
            thread.start();
            return task;
        } catch (Exception ignored) {
            return ThreadUtils.newFutureTask(new ReceiveResult());
        }
    }

    /**
     * Accepts CONTROL packets that are data chunks with flags 1 and a length from 100 to 400
     * inclusive. Example: length 99 is rejected and 400 is accepted.
     */
    private static boolean isBigPayloadChunk(IncomingControlPacket controlPacket) {
        if (controlPacket.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
            return false;
        }
        if (controlPacket.getChunkType() != VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue() || controlPacket.getChunkFlags() != 1 || controlPacket.getLength() < 100 || controlPacket.getLength() > 400) {
            return false;
        }
        return true;
    }

    /**
     * All six tests must pass. The two accepted flags are only tested for presence, and their
     * values are never read. The key and signature must be present and non-empty.
     */
    private static boolean hasValidBang(Velterex$VelterexMessage message) {
        if (!message.hasBangPayload()) {
            return false;
        }
        if (!Velterex$VelterexMessage.MessageType.BANG.equals(message.getType())) {
            return false;
        }
        if (!message.getBangPayload().hasVersionAccepted()) {
            return false;
        }
        if (!message.getBangPayload().hasEncryptedKeyAccepted()) {
            return false;
        }
        if (!message.getBangPayload().hasEcdhPubKey() || message.getBangPayload().getEcdhPubKey().isEmpty()) {
            return false;
        }
        if (!message.getBangPayload().hasEcdhSig() || message.getBangPayload().getEcdhSig().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Tests only the packet type, the chunk type and flags 0. There is no length range.
     */
    private static boolean isCookieAck(IncomingControlPacket controlPacket) {
        if (controlPacket.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
            return false;
        }
        if (controlPacket.getChunkType() != VelterexChunkType.VELTEREX_CHUNK_TYPE_COOKIE_ACK.getValue() || controlPacket.getChunkFlags() != 0) {
            return false;
        }
        return true;
    }

    /**
     * Length must be from 40 to 60 inclusive, and flags must be 0.
     */
    private static boolean isInitAck(IncomingControlPacket controlPacket) {
        if (controlPacket.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
            return false;
        }
        if (controlPacket.getChunkType() != VelterexChunkType.VELTEREX_CHUNK_TYPE_INIT_ACK.getValue() || controlPacket.getChunkFlags() != 0 || controlPacket.getLength() < 40 || controlPacket.getLength() > 60) {
            return false;
        }
        return true;
    }

    /**
     * Length must be from 50 to 400 inclusive. startStream applies this test to the packet it
     * received.
     */
    private static boolean isStreamInfoChunk(IncomingControlPacket controlPacket) {
        if (controlPacket.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
            return false;
        }
        if (controlPacket.getChunkType() != VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue() || controlPacket.getChunkFlags() != 1 || controlPacket.getLength() < 50 || controlPacket.getLength() > 400) {
            return false;
        }
        return true;
    }

    /**
     * The version field must be present because negotiateProtocol reads it right after this test.
     */
    private static boolean hasValidProtocolAck(Velterex$VelterexMessage message) {
        if (!message.hasVelterexProtocolRequestAck()) {
            return false;
        }
        if (!Velterex$VelterexMessage.MessageType.TAKIONPROTOCOLREQUESTACK.equals(message.getType())) {
            return false;
        }
        if (!message.getVelterexProtocolRequestAck().hasVelterexProtocolVersion()) {
            return false;
        }
        return true;
    }

    /**
     * Same chunk and length tests as findDataChunk, plus the packet type byte.
     */
    private static boolean isInitialDataChunk(IncomingControlPacket controlPacket) {
        if (controlPacket.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
            return false;
        }
        if (controlPacket.getChunkType() != VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue() || controlPacket.getChunkFlags() != 1 || controlPacket.getLength() < 18 || controlPacket.getLength() > 25) {
            return false;
        }
        return true;
    }

    /**
     * Requires the STREAMINFO type, at least one resolution and an audio header of exactly 14
     * bytes.
     */
    private static boolean isValidStreamInfo(Velterex$VelterexMessage message) {
        if (!message.hasStreamInfoPayload()) {
            return false;
        }
        if (!Velterex$VelterexMessage.MessageType.STREAMINFO.equals(message.getType())) {
            return false;
        }
        if (message.getStreamInfoPayload().getResolutionList().isEmpty()) {
            return false;
        }
        if (!message.getStreamInfoPayload().hasAudioHeader()) {
            return false;
        }
        if (message.getStreamInfoPayload().getAudioHeader().size() != 14) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first packet in list order that is a data chunk with flags 1 and a length from
     * 100 to 400, or null. It does not test the packet type.
     */
    private static IncomingControlPacket findBigPayloadChunk(List packets) {
        if (packets.isEmpty()) {
            return null;
        }
        for (IncomingControlPacket packet : (List<IncomingControlPacket>) packets) {
            if (packet.getChunkType() != VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue() || packet.getChunkFlags() != 1 || packet.getLength() < 100 || packet.getLength() > 400) {
                continue;
            }
            return packet;
        }
        return null;
    }

    /**
     * Writes the frame into a buffer sized from getSize(). buildAudioPacket then changes this
     * array in place.
     */
    private static byte[] serializeAudio(AudioFrame audioFrame) {
        BufferWriter writer = new BufferWriter(audioFrame.getSize());
        audioFrame.writeTo(writer);
        return writer.toByteArray();
    }

    /**
     * Copies the counter at offset 14 before applyStreamCipher runs with code 10. sendAudioPacket
     * always passes a zeroed 16-byte array as the IV argument.
     */
    private static byte[] buildAudioPacket(Mac sender, AudioFrame audioFrame, StreamSession streamSession, long counter, byte[] remoteGmacIV) {
        byte[] audioBytes = serializeAudio(audioFrame);
        byte[] counterBytes = ByteUtils.longToBytes(counter);
        VelterexPacketType packetType = VelterexPacketType.VELTEREX_PACKET_TYPE_AUDIO;
        System.arraycopy(counterBytes, 0, audioBytes, getPacketTypeOffset(packetType), counterBytes.length);
        int packetTypeCode = getPacketTypeCode(packetType);
        CryptoUtils.applyStreamCipher(sender, streamSession.getCipher(), counter, audioBytes, packetTypeCode, remoteGmacIV);
        return audioBytes;
    }

    /**
     * Plain serialization with no cipher step. The handshake steps send their packets in this
     * form.
     */
    private static byte[] serializeControl(IncomingControlPacket controlPacket) {
        BufferWriter writer = new BufferWriter(controlPacket.getSize());
        controlPacket.writeTo(writer);
        return writer.toByteArray();
    }

    /**
     * Reads the counter itself. applyStreamCipher runs first, then bytes from offset 9 are
     * overwritten with the counter, so the packet carries the counter in plain form at that
     * position.
     */
    private static byte[] buildControlPacket(Mac sender, IncomingControlPacket controlPacket, StreamSession streamSession, byte[] remoteGmacIV) {
        long counter = streamSession.getCounter();
        byte[] controlBytes = serializeControl(controlPacket);
        VelterexPacketType packetType = VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL;
        int packetTypeCode = getPacketTypeCode(packetType);
        CryptoUtils.applyStreamCipher(sender, streamSession.getCipher(), counter, controlBytes, packetTypeCode, remoteGmacIV);
        byte[] counterBytes = ByteUtils.longToBytes(counter);
        System.arraycopy(counterBytes, 0, controlBytes, getPacketTypeOffset(packetType), counterBytes.length);
        return controlBytes;
    }

    private static byte[] serializeFeedbackHistory(AudioFeedback audioFeedback) {
        BufferWriter writer = new BufferWriter(audioFeedback.getSize());
        audioFeedback.writeTo(writer);
        return writer.toByteArray();
    }

    /**
     * Copies the counter at offset 4 before the cipher step, with code 8, the same layout as
     * FEEDBACK_STATE.
     */
    private static byte[] buildFeedbackHistoryPacket(Mac sender, AudioFeedback audioFeedback, StreamSession streamSession, long counter, byte[] localGmacIV) {
        byte[] feedbackBytes = serializeFeedbackHistory(audioFeedback);
        byte[] counterBytes = ByteUtils.longToBytes(counter);
        VelterexPacketType packetType = VelterexPacketType.VELTEREX_PACKET_TYPE_FEEDBACK_HISTORY;
        System.arraycopy(counterBytes, 0, feedbackBytes, getPacketTypeOffset(packetType), counterBytes.length);
        int packetTypeCode = getPacketTypeCode(packetType);
        CryptoUtils.applyStreamCipher(sender, streamSession.getCipher(), counter, feedbackBytes, packetTypeCode, localGmacIV);
        return feedbackBytes;
    }

    /**
     * Holds the packets that one receive matched. Failed waits use an empty list rather than null.
     */
    private static class ReceiveResult {
        private final List packets;

        /**
         * Returns a new empty packet when nothing was received, so callers get a non-null object
         * even after a failed wait.
         */
        private IncomingControlPacket getFirstPacket() {
            if (packets.isEmpty()) {
                return new IncomingControlPacket();
            }
            return (IncomingControlPacket) packets.get(0);
        }

        /**
         * Also returns false for a null list.
         */
        private boolean hasPackets() {
            return packets != null && !packets.isEmpty();
        }

        private ReceiveResult() {
            packets = new ArrayList();
        }

        private ReceiveResult(List packets) {
            this.packets = packets;
        }
    }
}
