/*
 * Opens a connected UDP DatagramChannel to a console and runs a staged handshake, with up to three
 * attempts. On success it starts the threads that carry one stream session until stopStream. The
 * StreamHandler inner thread owns all socket reads: it answers control packets inline through
 * handleStreamPacket and passes video and audio datagrams to worker threads over the two bounded
 * queues. Workers derive a wrap-aware counter per media stream, feed frames to the frame source or
 * audio handler, and send feedback, loss reports and corrupt-frame notices back on the same
 * channel. Threads share the volatile running and paused flags, the pending request ids that
 * acknowledgements clear, and the listener list that every notify method walks.
 */
package app.remoteplay.session;

import velterex.proto.Velterex$ResolutionPayload;
import velterex.proto.Velterex$VelterexMessage;

import app.velterex.control.VelterexPackets;

import app.audio.AudioFrameHandler;
import app.audio.CongestionAudioFrameHandler;
import app.audio.OpusAudioFrameHandler;

import video.AdaptiveResolutionPolicy;
import video.FixedResolutionPolicy;
import video.FrameSource;

import android.os.Build;
import android.os.Process;

import org.bouncycastle.crypto.Mac;

import io.bytes.BufferReader;

import session.StreamSession;

import crypto.Cipher2;
import crypto.CryptoUtils;

import logging.Log;

import org.bouncycastle.crypto.modes.GCMModeCipher;
import org.bouncycastle.crypto.modes.GCMBlockCipher;

import org.bouncycastle.crypto.engines.AESEngine;

import org.bouncycastle.crypto.macs.GMac;

import app.input.ByteUtils;

import motion.MotionCommandQueue;

import haptics.HapticFrame;
import audio.AudioFrame;
import chunk.IncomingControlPacket;
import feedback.AudioFeedback;
import feedback.VideoFeedback;
import app.tlv.PacketRecord;
import stream.ConnectionMode;
import stream.StreamSettings;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs one Velterex stream over a connected UDP channel. After the handshake, one receive thread
 * sorts datagrams by type into the video and audio queues, and worker threads decrypt, decode and
 * answer them. Every worker loops while running is true and idles while paused is true.
 */
public class VelterexStreamConnection {

    /**
     * Created in startStreams and null until then, so the request and send methods below do
     * nothing before a stream has started; it reads the socket and sends control messages on its
     * own thread.
     */
    private StreamHandler streamHandler;

    private Thread feedbackThread;
    private Thread videoThread;
    private Thread audioThread;
    private Thread congestionThread;

    private Timer initTimer;

    /**
     * Tag of the controller-connect request still waiting for an acknowledgement, or -1 when none
     * is pending. handleStreamPacket resets it to -1 when a chunk of type 3 carries the same tag,
     * and the retry task then stops.
     */
    private volatile long controllerConnectId = -1;

    /**
     * Same scheme as controllerConnectId, for IDR requests: each send in scheduleIdrRequest sets
     * it, a matching type 3 chunk resets it to -1, and the throttle check there reads it.
     */
    private volatile long idrRequestId = -1;

    private volatile boolean running = false;
    private volatile boolean paused = false;

    /**
     * Each media stream keeps a wrap counter and the last 32-bit timestamp it saw; together they
     * extend the timestamp to the 64-bit counter used in its handle method. The worker that owns
     * the stream resets both when it starts.
     */
    private int videoWrapCounter = 0;
    private volatile long lastVideoTimestamp = 0;

    private int audioWrapCounter = 0;
    private volatile long lastAudioTimestamp = 0;

    private int hapticWrapCounter = 0;
    private volatile long lastHapticTimestamp = 0;

    /**
     * Delay in milliseconds before the init check timer in startStreams fires;
     * attemptVelterexConnect replaces it with a random value before each handshake.
     */
    private volatile int initDelay = 30000;

    /**
     * Fair bounded queues of raw datagrams, filled by the receive loop with offer. Once 1000 video
     * or 15 audio datagrams are waiting, new ones are dropped and the socket reader never blocks.
     */
    private final BlockingQueue videoQueue = new ArrayBlockingQueue(1000, true);
    private final BlockingQueue audioQueue = new ArrayBlockingQueue(15, true);
    private final List listeners = new ArrayList();

    VelterexStreamConnection() {
    }

    void addListener(VelterexEventListener listener) { this.listeners.add(listener); }

    /**
     * Only sets the flag. The receive loop then stops queueing media, and each worker clears its
     * queue, resets its decoder state and polls every 10 ms until resume.
     */
    void pause() {
        this.paused = true;
    }

    /**
     * Requests an IDR frame before clearing the flag, because while paused the video worker
     * emptied its queue and reset the frame source. scheduleIdrRequest checks running, not paused,
     * so the request goes out at once.
     */
    void resume() {
        requestIdrFrame();
        this.paused = false;
    }

    /**
     * Copies the field to a local so the null check and the call see the same handler; before
     * startStreams this does nothing.
     */
    void requestIdrFrame() {
        StreamHandler handler = this.streamHandler;
        if (handler != null) {
            handler.scheduleIdrRequest();
        }

    }

    /**
     * Starts the controller-connect send and its retry timer on the stream handler; the call is
     * ignored before startStreams.
     */
    void requestControllerConnect() {
        StreamHandler handler = this.streamHandler;
        if (handler != null) {
            handler.scheduleControllerConnect();
        }

    }

    /**
     * Sends the frame through the stream handler's shared Mac; the handler swallows send failures.
     */
    void sendControllerData(AudioFrame frame) {
        StreamHandler handler = this.streamHandler;
        if (handler != null) {
            handler.sendInput(frame);
        }

    }

    /**
     * Makes the handler send three packets built by VelterexPackets.sendDisconnect; does nothing
     * before startStreams.
     */
    void sendKeepAlive() {
        StreamHandler handler = this.streamHandler;
        if (handler != null) {
            handler.sendKeepAlives();
        }

    }

    /**
     * Returns true once one attempt completes every handshake stage and starts the stream threads.
     * Each of up to three attempts opens a fresh blocking channel with a 1000 ms socket timeout
     * and a 524288-byte receive buffer. After three failed attempts it returns false and tells no
     * listener. An unresolvable host, or an IOException thrown by a handshake stage, ends the loop
     * and is reported through onError.
     */
    public boolean connect(String consoleId, String host, int port, Cipher2 cipher, StreamSettings settings) {
        boolean connected = false;

        try {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(host), port);

            for (int attempt = 0; attempt < 3; ++attempt) {
                DatagramChannel channel = null;

                try {
                    channel = DatagramChannel.open();
                    channel.connect(address);
                    channel.configureBlocking(true);
                    channel.socket().setReuseAddress(true);
                    channel.socket().setSoTimeout(1000);

                    // On SDK 24 and later the buffer size is set as a channel option; older
                    // releases set it through the socket view instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        channel.setOption(StandardSocketOptions.SO_RCVBUF, 524288);
                    } else {
                        DatagramSocket socket = channel.socket();
                        if (socket != null) {
                            socket.setReceiveBufferSize(524288);
                        }
                    }
                } catch (IOException e) {
                    // Channel setup failed, close it and wait before the next attempt
                    if (channel != null) {
                        try {
                            channel.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // The channel is closed before this pause, so a failed setup leaves no open
                    // channel behind. An interrupt during the sleep ends connect with false
                    // through the InterruptedException catch.
                    Thread.sleep(500L);
                    continue;
                }

                // close is true, so a failed attempt leaves its channel closed and the next
                // iteration opens a new one; a successful attempt hands the channel over to the
                // stream threads.
                connected = this.attemptVelterexConnect(channel, address, consoleId, cipher, settings, attempt, true);
                if (connected) {
                    return connected;
                }
            }

            return connected;
        } catch (UnknownHostException e) {
            Log.error(e, "An UnknownHostException occurred while staring the stream connection");
            this.notifyConnectionFailure(new VelterexException(VelterexException.VelterexErrorType.UNKNOWN_HOST_EXCEPTION, "Stream connection"));
            return connected;
        } catch (IOException e) {
            Log.error(e, "An IOException occurred while staring the stream connection");
            this.notifyConnectionFailure(new VelterexException(VelterexException.VelterexErrorType.IO_EXCEPTION_OCCURRED, "Stream connection"));
            return connected;
        } catch (InterruptedException e) {
            // An interrupt during any retry sleep returns false and notifies no listener.
            return connected;
        }
    }



    /**
     * Signs and sends a congestion report. Only the congestion thread calls this, and it passes
     * its own Mac and 16-byte scratch array.
     */
    private void sendControlPacket(Mac sender, byte[] packet, DatagramChannel channel, StreamSession stream, byte[] scratch) {
        VelterexPackets.sendCongestionPacket(sender, packet, channel.socket(), stream, scratch);
    }

    /**
     * Runs on the receive thread for each type 0 datagram. A chunk of type 0 is acknowledged with
     * its tag before anything else. The payload then takes the first branch that matches: a parsed
     * HEARTBEAT gets an idle notice, a DISCONNECT notifies listeners, unparsed payload types 7 and
     * 11 become listener events, and a type 3 chunk whose tag matches a pending request clears
     * that request id.
     */
    private void handleStreamPacket(Mac sender, IncomingControlPacket packet, DatagramChannel channel, StreamSession stream, byte[] scratch) {
        if (packet.getChunkType() == 0) {
            VelterexPackets.sendDataChunk(sender, packet.getTag(), channel.socket(), stream, scratch);
        }

        Velterex$VelterexMessage message = VelterexPackets.parseVelterexMessage(packet.getPayload());
        if (message != null && message.getType().equals(Velterex$VelterexMessage.MessageType.HEARTBEAT)) {
            VelterexPackets.sendIdleNotice(sender, channel.socket(), stream, scratch);
        } else if (message != null && message.getType().equals(Velterex$VelterexMessage.MessageType.DISCONNECT)) {
            Log.info("Received disconnect payload control message, closing connection");
            this.notifyDisconnect();
        } else if (message == null && packet.getPayloadType() == 7) {
            byte[] payload = packet.getPayload();
            if (payload.length == 3 && payload[0] == 0) {
                this.notifyByteCommand(payload[1], payload[2]);
            }
        } else if (message == null && packet.getPayloadType() == 11) {
            byte[] payload = packet.getPayload();
            // Needs exactly 25 bytes. Each result is 10 bytes: one single byte (index 1 or index
            // 2) followed by nine adjacent bytes, indices 5 to 13 for the first and 15 to 23 for
            // the second. Indices 0, 3, 4, 14 and 24 are not used.
            if (payload.length == 25) {
                byte[] first = new byte[]{payload[1], payload[5], payload[6], payload[7], payload[8], payload[9], payload[10], payload[11], payload[12], payload[13]};
                byte[] second = new byte[]{payload[2], payload[15], payload[16], payload[17], payload[18], payload[19], payload[20], payload[21], payload[22], payload[23]};
                this.notifyFeedbackData(first, second);
            }
        } else if (packet.getChunkType() == 3 && packet.getTag() == this.controllerConnectId) {
            this.controllerConnectId = -1L;
        } else if (packet.getChunkType() == 3 && packet.getTag() == this.idrRequestId) {
            this.idrRequestId = -1L;
        }

    }
    private void sendAudioFeedback(Mac sender, AudioFeedback feedback, DatagramChannel channel, StreamSession stream, byte[] scratch) {
        VelterexPackets.sendFeedbackHistory(sender, feedback, channel.socket(), stream, scratch);
    }

    private void sendVideoFeedback(Mac sender, VideoFeedback feedback, DatagramChannel channel, StreamSession stream, byte[] scratch) {
        VelterexPackets.sendFeedbackState(sender, feedback, channel.socket(), stream, scratch);
    }

    /**
     * Extends the 32-bit timestamp to a 64-bit counter, passes the payload through
     * applyGmacRemoteA with it, then hands the frame to the audio handler.
     */
    private void handleAudioFrame(AudioFrame frame, StreamSession stream, AudioFrameHandler handler) {
        long timestamp = frame.getTimestamp();

        // A drop of more than 4e9 means the 32-bit timestamp wrapped. Example: last 4294967000 and
        // now 100 give -4294966900, so the counter becomes 1 and the value below is 1 * 4294967296
        // + 100 + 16 = 4294967412. Smaller backward steps, such as reordered packets, do not count
        // as a wrap.
        if (timestamp - lastAudioTimestamp < (long) (-4e9)) {
            Log.debug("Wrap around occurred in audio. Wrap around counter: {}", ++audioWrapCounter);
        }
        // Haptic and video frames use the same formula, including the added 16. Audio and haptic
        // keep separate wrap counters but both use applyGmacRemoteA; video uses applyGmacRemoteB.
        CryptoUtils.applyGmacRemoteA(stream.getCipherState(), ((long)audioWrapCounter * 4294967296L + timestamp + 16L), frame.getPayload());
        lastAudioTimestamp = timestamp;
        handler.handlePacket(frame);
    }

    /**
     * Derives the counter the same way as handleAudioFrame, using the haptic wrap state. The
     * decoded data reaches listeners only when it is non-null and exactly HapticFrame.SIZE bytes
     * long.
     */
    private void handleHapticFrame(AudioFrame frame, StreamSession stream, HapticFrame hapticFrame) {
        long timestamp = frame.getTimestamp();

        if (timestamp - lastHapticTimestamp < (long) (-4e9)) {
            Log.debug("Wrap around occurred in haptic. Wrap around counter: {}", ++hapticWrapCounter);
        }

        CryptoUtils.applyGmacRemoteA(stream.getCipherState(), ((long)hapticWrapCounter * 4294967296L + timestamp + 16L), frame.getPayload());
        lastHapticTimestamp = timestamp;

        byte[] hapticData = hapticFrame.decode(frame);
        if (hapticData != null && hapticData.length == HapticFrame.SIZE) {
            this.notifyHapticData(hapticData);
        }
    }

    /**
     * Runs on the video worker. It derives the counter from the video wrap state, passes the
     * payload through applyGmacRemoteB and feeds the packet to the frame source. When the source
     * reports a lost frame, it sends a corrupt-frame notice.
     */
    private void handleVideoFrame(Mac sender, PacketRecord packet, DatagramChannel channel, StreamSession stream, FrameSource frameSource, byte[] scratch) {
        long timestamp = packet.getTimestamp();

        if (timestamp - lastVideoTimestamp < (long) (-4e9)) {
            Log.debug("Wrap around occurred in video. Wrap around counter: {}", ++videoWrapCounter);
        }
        CryptoUtils.applyGmacRemoteB(stream.getCipherState(), ((long)videoWrapCounter * 4294967296L + timestamp + 16L), packet.getPayload());
        lastVideoTimestamp = timestamp;

        // The frame index is read before and after handlePacket so that a FRAME_LOST report can
        // carry both values; nothing is sent while the index after the packet is still 0.
        int countBefore = frameSource.getFrameIndex();
        FrameSource.FrameEvent frameEvent = frameSource.handlePacket(packet);
        int countAfter = frameSource.getFrameIndex();

        if (FrameSource.FrameEvent.FRAME_LOST.equals(frameEvent)) {
            if (countAfter > 0) {
                VelterexPackets.sendCorruptFrame(sender, channel.socket(), stream, countBefore, countAfter, scratch);
            }
        }
    }

    /**
     * Body of the audio worker in full streams. It resets the audio and haptic wrap state, drops
     * the first five datagrams and anything else that arrives in the next 500 ms, then decodes one
     * queued datagram per pass until running is false. The handler is cleaned up on every exit
     * path, including interruption by stopThreads.
     */
    private void runAudioHandler(AudioFrameHandler handler, boolean hapticsEnabled, StreamSession stream) {
        try {
            // On Android's niceness scale a lower value means more urgent; without permission the
            // thread keeps its default priority.
            Process.setThreadPriority(-16);
        } catch (SecurityException e) {
        }

        ByteBuffer buffer = ByteBuffer.allocate(15000);
        BufferReader reader = new BufferReader(buffer);
        AudioFrame frame = new AudioFrame();
        this.audioWrapCounter = 0;
        this.lastAudioTimestamp = 0;
        this.hapticWrapCounter = 0;
        this.lastHapticTimestamp = 0;

        try {
            HapticFrame hapticFrame = new HapticFrame();

            int skipped;
            // These takes block until five datagrams have arrived, so the worker waits here for
            // audio to begin; an interrupt from stopThreads ends it quietly.
            for(skipped = 0; skipped < 5; ++skipped) {
                this.audioQueue.take();
            }

            Thread.sleep(500L);
            this.audioQueue.clear();

            do {
                if (this.paused) {
                    this.audioQueue.clear();
                    handler.reset();
                    Thread.sleep(10L);
                } else {
                    // The reader wraps this one buffer, so it is cleared, filled and flipped
                    // before each frame.read. The receive loop reads into a buffer of the same
                    // 15000 bytes, so a queued datagram always fits.
                    buffer.clear();
                    byte[] data = (byte[])this.audioQueue.take();
                    buffer.put(data);
                    buffer.flip();
                    frame.read(reader);
                    // With haptics on, payloads longer than 80 bytes are handled as haptic frames
                    // and all others as audio; with haptics off every frame goes to the audio
                    // handler.
                    if (hapticsEnabled && frame.getPayloadLength() > 80) {
                        this.handleHapticFrame(frame, stream, hapticFrame);
                    } else {
                        this.handleAudioFrame(frame, stream, handler);
                    }
                }
            } while(this.running);
        } catch (InterruptedException e) {
            // Ignored
        } catch (Exception e) {
            // Any other failure is reported through onClosed with the exception text; interruption
            // is the normal stop path and reports nothing.
            Log.error(e, "The audio stream handler throw an exception");
            this.notifyStreamError(new VelterexException(VelterexException.VelterexErrorType.AUDIO_STREAM_HANDLER_EXCEPTION, e.toString()));
        } finally {
            if (handler != null) {
                handler.cleanup();
            }

        }

    }

    /**
     * Congestion worker, started only when congestion control is on. Each pass adds up the
     * received and lost counts from the video policy and from the audio handler, estimates losses
     * from a loss ratio, and sends a 15-byte report. Bytes 3-4 of the report hold the received
     * count and bytes 5-6 the estimate.
     */
    private void runCongestionHandler(AdaptiveResolutionPolicy policy, CongestionAudioFrameHandler audioHandler, DatagramChannel channel, StreamSession stream) {
        try {
            Process.setThreadPriority(5);
        } catch (SecurityException e) {
        }

        // Byte 0 stays 5 in every report; bytes 3 to 14 are rewritten on each pass.
        byte[] packet = new byte[]{5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        Log.info("Starting congestion thread");

        try {
            GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
            Mac sender = new GMac(context, 32);
            byte[] scratch = new byte[16];
            // lossRatio stays 0 until the first recalculation, so the first report always carries
            // an estimate of 0.
            double lossRatio = 0.0D;
            int receivedTotal = 0;
            int lostTotal = 0;
            int sampleCount = 0;

            do {
                if (this.paused) {
                    // While paused no report is sent, and sampleCount restarts at 0. The first
                    // pass after resume therefore again uses the old ratio.
                    Thread.sleep(10L);
                    sampleCount = 0;
                } else {
                    AdaptiveResolutionPolicy.Sample videoStats = policy.pollStats();
                    CongestionAudioFrameHandler.CongestionSample audioStats = audioHandler.takeReport();
                    int received = videoStats.received + audioStats.packetCount;
                    int lost = videoStats.lost + audioStats.maxLoss;
                    receivedTotal += received;
                    lostTotal += lost;
                    // The first recalculation happens on the second pass and covers both passes.
                    // After that, sampleCount is 1 at the start of each pass, so each later ratio
                    // comes from that pass alone. Example: 60 video and 20 audio received with 15
                    // and 5 lost give 80 and 20, a ratio of 0.25 and an estimate of (int)(80 *
                    // 0.25) = 20. A pass with nothing received gives 0/0, which is NaN, and the
                    // int cast below turns that into 0.
                    if (sampleCount >= 1) {
                        lossRatio = (double)lostTotal / (double)receivedTotal;
                        receivedTotal = 0;
                        lostTotal = 0;
                        sampleCount = 0;
                    }

                    int estimatedLost = (int)((double)received * lossRatio);
                    byte[] receivedBytes = ByteUtils.shortToBytes(received);
                    byte[] lostBytes = ByteUtils.shortToBytes(estimatedLost);
                    packet[3] = receivedBytes[0];
                    packet[4] = receivedBytes[1];
                    packet[5] = lostBytes[0];
                    packet[6] = lostBytes[1];
                    packet[7] = 0;
                    packet[8] = 0;
                    packet[9] = 0;
                    packet[10] = 0;
                    packet[11] = 0;
                    packet[12] = 0;
                    packet[13] = 0;
                    packet[14] = 0;
                    // No sleep happens in this loop, so the report rate follows how long pollStats
                    // and takeReport take to return.
                    this.sendControlPacket(sender, packet, channel, stream, scratch);
                    ++sampleCount;
                }
            } while(this.running);
        } catch (InterruptedException e) {
            // Ignored
        } catch (Exception e) {
            Log.error(e, "The congestion handle throw an exception");
        }

    }


    /**
     * Feedback worker. It drains commands from the shared MotionCommandQueue singleton and sends
     * type 6 commands as video feedback and type 1 commands as audio feedback, each with its own
     * sequence number. Polling with a 200 ms timeout lets it see a cleared running flag even when
     * no commands arrive. The shared queue is cleared both at start and on exit, so commands do
     * not carry over between sessions.
     */
    private void runFeedbackHandler(StreamSession stream, DatagramChannel channel) {
        try {
            Process.setThreadPriority(-9);
        } catch (SecurityException e) {
        }

        VideoFeedback videoFeedback = new VideoFeedback();
        AudioFeedback audioFeedback = new AudioFeedback();
        MotionCommandQueue commandQueue = MotionCommandQueue.getInstance();
        commandQueue.clearQueue();
        // Data length for type 6 commands, chosen by the session's feedback format. A type 6
        // command must carry at least this many bytes after its type byte; otherwise arraycopy
        // throws and the worker stops with an onClosed report.
        int bufferLength = commandQueue.getBufferLength(stream.getFeedbackFormat());
        BlockingQueue queue = commandQueue.getQueue();

        try {
            GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
            Mac sender = new GMac(context, 32);
            byte[] scratch = new byte[16];
            int audioSequence = 0;
            // With these starting values, the first video feedback alone uses sequence 1537. The
            // count is already 256, so after that send the sequence moves to 1538 and the count
            // restarts at 0. From then on each sequence value covers 256 sends before advancing,
            // and it wraps from 65534 to 0.
            int videoSequence = 1537;
            int videoPacketCount = 256;

            do {
                byte[] command = (byte[]) queue.poll((long)200, TimeUnit.MILLISECONDS);
                // Commands shorter than 3 bytes, and unknown type bytes, are dropped.
                if (command != null && command.length >= 3) {
                    if (command[0] == 6) {
                        byte[] data = new byte[bufferLength];
                        System.arraycopy(command, 1, data, 0, bufferLength);
                        videoFeedback.update(videoSequence, data);
                        this.sendVideoFeedback(sender, videoFeedback, channel, stream, scratch);
                        ++videoPacketCount;
                        if (videoPacketCount >= 256) {
                            ++videoSequence;
                            if (videoSequence > 65534) {
                                videoSequence = 0;
                            }

                            videoPacketCount = 0;
                        }
                    } else if (command[0] == 1) {
                        // Everything after the type byte is passed on, and the audio sequence
                        // advances on every send, wrapping from 65534 to 0.
                        byte[] data = new byte[command.length - 1];
                        System.arraycopy(command, 1, data, 0, command.length - 1);
                        audioFeedback.update(audioSequence, data);
                        this.sendAudioFeedback(sender, audioFeedback, channel, stream, scratch);
                        ++audioSequence;
                        if (audioSequence > 65534) {
                            audioSequence = 0;
                        }
                    }
                }
            } while(this.running);
        } catch (InterruptedException e) {
            // Ignored
        } catch (Exception e) {
            Log.error(e, "The feedback handle throw an exception");
            this.notifyStreamError(new VelterexException(VelterexException.VelterexErrorType.FEEDBACK_HANDLER_EXCEPTION, e.toString()));
        } finally {
            commandQueue.clearQueue();
        }
    }

    /**
     * Audio worker for gamepad-only streams, created only when haptics are on. Only frames whose
     * payload is exactly HapticFrame.SIZE bytes are processed, as haptic data; all other frames
     * are dropped. The audio handler is only reset on pause and cleaned up at exit. Unlike
     * runAudioHandler, this worker skips no start-up datagrams.
     */
    private void runGamepadAudioHandler(AudioFrameHandler handler, StreamSession stream) {
        try {
            Process.setThreadPriority(-16);
        } catch (SecurityException e) {
        }

        ByteBuffer buffer = ByteBuffer.allocate(15000);
        BufferReader reader = new BufferReader(buffer);
        AudioFrame frame = new AudioFrame();
        this.hapticWrapCounter = 0;
        this.lastHapticTimestamp = 0;

        try {
            HapticFrame hapticFrame = new HapticFrame();

            do {
                if (this.paused) {
                    this.audioQueue.clear();
                    handler.reset();
                    Thread.sleep(10L);
                } else {
                    buffer.clear();
                    byte[] data = (byte[])this.audioQueue.take();
                    buffer.put(data);
                    buffer.flip();
                    frame.read(reader);
                    if (frame.getPayloadLength() == HapticFrame.SIZE) {
                        this.handleHapticFrame(frame, stream, hapticFrame);
                    }
                }
            } while(this.running);
        } catch (InterruptedException e) {
            // Ignored
        } catch (Exception e) {
            Log.error(e, "The gamepad audio stream handler throw an exception");
            this.notifyStreamError(new VelterexException(VelterexException.VelterexErrorType.AUDIO_STREAM_HANDLER_EXCEPTION, e.toString()));
        } finally {
            if (handler != null) {
                handler.cleanup();
            }

        }

    }


    /**
     * Video worker. It resets the video wrap state, reuses one buffer and one PacketRecord for
     * every datagram, and releases the frame source on every exit path.
     */
    private void runVideoHandler(FrameSource frameSource, DatagramChannel channel, StreamSession stream) {
        try {
            Process.setThreadPriority(-16);
        } catch (SecurityException e) {
        }

        ByteBuffer buffer = ByteBuffer.allocate(15000);
        BufferReader reader = new BufferReader(buffer);
        PacketRecord packet = new PacketRecord();
        this.videoWrapCounter = 0;
        this.lastVideoTimestamp = 0;

        try {
            GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
            Mac sender = new GMac(context, 32);
            byte[] scratch = new byte[16];

            do {
                // While paused, queued packets are discarded and the frame source is reset, so
                // frame assembly starts fresh after resume; resume requests an IDR frame for that
                // reason.
                if (this.paused) {
                    this.videoQueue.clear();
                    frameSource.reset();
                    Thread.sleep(10L);
                } else {
                    buffer.clear();
                    byte[] data = (byte[])this.videoQueue.take();
                    buffer.put(data);
                    buffer.flip();
                    packet.read(reader);
                    this.handleVideoFrame(sender, packet, channel, stream, frameSource, scratch);
                }
            } while(this.running);
        } catch (InterruptedException e) {
            // Ignored
        } catch (Exception e) {
            Log.error(e, "The video stream handle throw an exception");
            this.notifyStreamError(new VelterexException(VelterexException.VelterexErrorType.VIDEO_STREAM_HANDLER_EXCEPTION, e.toString()));
        } finally {
            frameSource.release();
        }

    }

    /**
     * Called on the audio worker; every listener receives the same array instance.
     */
    private void notifyHapticData(byte[] data) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((VelterexEventListener)iterator.next()).onDataReceived(data);
        }

    }

    /**
     * Called on the receive thread with the two 10-byte arrays taken from a payload type 11
     * packet.
     */
    private void notifyFeedbackData(byte[] first, byte[] second) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((VelterexEventListener)iterator.next()).onKeysReceived(first, second);
        }

    }

    private void notifyByteCommand(byte first, byte second) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((VelterexEventListener)iterator.next()).onControlEvent(first, second);
        }

    }

    /**
     * Called when a DISCONNECT control message arrives. It calls onConnected on each listener and
     * leaves stopping the stream to them.
     */
    private void notifyDisconnect() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((VelterexEventListener)iterator.next()).onConnected();
        }

    }

    /**
     * Reports through onError. Used for connect failures and for unexpected exceptions in either
     * receive loop.
     */
    private void notifyConnectionFailure(VelterexException error) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((VelterexEventListener)iterator.next()).onError(error);
        }

    }

    /**
     * Reports through onClosed. Used by worker failures, by audio setup failure and by the init
     * check timer.
     */
    private void notifyStreamError(VelterexException error) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((VelterexEventListener)iterator.next()).onClosed(error);
        }

    }

    /**
     * Builds every thread before starting any of them, sets running and paused, then starts them.
     * Congestion control is on when bitrate is -1 or the mode is AUTO or START. It selects
     * CongestionAudioFrameHandler and AdaptiveResolutionPolicy and adds the congestion thread;
     * otherwise OpusAudioFrameHandler and FixedResolutionPolicy are used. Gamepad-only streams get
     * no video or congestion thread, and an audio thread only when haptics are on.
     */
    private void startStreams(DatagramChannel channel, StreamSession stream, boolean gamepadOnly, boolean hapticsEnabled, int bitrate, ConnectionMode mode, boolean remotePlayReady, int resolution) {
        this.feedbackThread = this.createFeedbackThread(channel, stream);
        boolean congestion = false;
        if (bitrate == -1 || Objects.equals(mode, ConnectionMode.AUTO) || Objects.equals(mode, ConnectionMode.START)) {
            congestion = true;
        }

        Log.debug("Start stream with congestion {}", congestion ? "yes" : "no");
        // When the console did not report itself ready, a one-shot timer stops the stream and
        // reports the error after initDelay ms, unless running is already false by then;
        // stopThreads cancels this timer.
        if (!remotePlayReady) {
            Log.info("Remote Play status was false, console was not initialized correctly");
            this.initTimer = new Timer();
            this.initTimer.schedule(new TimerTask() {
                public void run() {
                    if (VelterexStreamConnection.this.running) {
                        VelterexStreamConnection.this.stopStream();
                        VelterexStreamConnection.this.notifyStreamError(new VelterexException(VelterexException.VelterexErrorType.RP_WAS_NOT_INITIALIZED_CORRECTLY, "The console reported a video decoder hardware problem, graphics card of your console could be defective"));
                    }

                }
            }, (long) initDelay);
        }

        byte[] audioHeader;
        AudioFrameHandler audioHandler = null;
        if (gamepadOnly) {
            if (hapticsEnabled) {
                try {
                    audioHeader = stream.getStreamInfo().getAudioHeader().toByteArray();
                    this.audioThread = this.createGamepadAudioThread(stream, new OpusAudioFrameHandler(audioHeader));
                } catch (Exception e) {
                    // In gamepad-only mode a setup failure is only logged; no listener is told.
                    Log.error(e, "The gamepad audio stream handler could not be initialized");
                }
            } else {
                this.audioThread = null;
            }
        } else {
            try {
                audioHeader = stream.getStreamInfo().getAudioHeader().toByteArray();
                if (congestion) {
                    audioHandler = new CongestionAudioFrameHandler(audioHeader, 1000);
                } else {
                    audioHandler = new OpusAudioFrameHandler(audioHeader);
                }

                this.audioThread = this.createAudioThread(stream, audioHandler, hapticsEnabled);
            } catch (Exception e) {
                Log.error(e, "The audio stream handler could not be initialized");
                this.notifyStreamError(new VelterexException(VelterexException.VelterexErrorType.AUDIO_STREAM_HANDLER_EXCEPTION, e.toString()));
            }

            List<Velterex$ResolutionPayload> resolutionList = stream.getStreamInfo().getResolutionList();
            Object frameSource;
            if (congestion) {
                AdaptiveResolutionPolicy policy = new AdaptiveResolutionPolicy(resolutionList, 1000, resolution);
                frameSource = policy;
                // In congestion mode audioHandler was created above as a
                // CongestionAudioFrameHandler, which this cast relies on. The same policy object
                // is both the video frame source and the stats source for the congestion thread.
                this.congestionThread = this.createCongestionThread(channel, stream, policy, (CongestionAudioFrameHandler)audioHandler);
            } else {
                frameSource = new FixedResolutionPolicy(resolutionList, resolution);
            }

            this.videoThread = this.createVideoThread(channel, stream, (FrameSource)frameSource);
        }

        // The handler is assigned before any thread starts, so the request methods find it as soon
        // as the threads are running.
        this.streamHandler = this.createStreamHandler(channel, stream, gamepadOnly);
        // running must be true before the threads start, because every worker loop is a do-while
        // that exits after its first pass if it sees false.
        this.running = true;
        this.paused = false;
        if (!gamepadOnly) {
            this.videoThread.start();
            if (this.audioThread != null) {
                this.audioThread.start();
            }

            if (this.congestionThread != null && congestion) {
                this.congestionThread.start();
            }
        } else if (this.audioThread != null) {
            this.audioThread.start();
        }

        // The feedback and receive threads start last in both modes.
        this.feedbackThread.start();
        this.streamHandler.start();
    }

    /**
     * Runs the handshake stages in order on the given channel: init, protocol negotiation only
     * when haptics are enabled, the big payload exchange with cipher and console id, then
     * startStream. Each stage returns a new StreamSession or null. On null, the channel is closed
     * when close is true, the stage is logged with the attempt number, and the method waits 150 ms
     * and returns false. Only a completed startStream starts the threads and returns true.
     * Exceptions from any stage reach connect after the finally block has closed the channel.
     */
    private boolean attemptVelterexConnect(DatagramChannel channel, InetSocketAddress address, String console_id, Cipher2 cipher, StreamSettings settings, int retryCount, boolean close) throws IOException, InterruptedException {
        boolean connected = false;

        try {
            // Gives this attempt a random init check delay of 14218 to 116333 ms, since
            // nextInt(102116) returns 0 to 102115.
            initDelay = new Random().nextInt(102116) + 14218;
        } catch (Exception e) {
        }

        try {
            StreamSession stream = VelterexPackets.performHandshake(channel.socket(), address);
            if (stream == null) {
                if (close) {
                    channel.disconnect();
                    channel.close();
                }

                Log.warn("Velterex send init control message not successful. Retry count: {}", retryCount);
                Thread.sleep(150L);
                return false;
            }

            if (settings.isHapticsEnabled()) {
                stream = VelterexPackets.negotiateProtocol(channel.socket(), address, stream);
                if (stream == null) {
                    if (close) {
                        channel.disconnect();
                        channel.close();
                    }

                    Log.warn("Velterex send velterex protocol request message not successful. Retry count: {}", retryCount);
                    Thread.sleep(150L);
                    return false;
                }
            }

            stream = VelterexPackets.performBigPayloadHandshake(channel.socket(), address, cipher, console_id, stream, settings);
            if (stream == null) {
                if (close) {
                    channel.disconnect();
                    channel.close();
                }

                Log.warn("Velterex send big bang control message not successful. Retry count: {}", retryCount);
                Thread.sleep(150L);
                return false;
            }

            StreamSession startedStream = VelterexPackets.startStream(channel.socket(), address, stream);
            if (startedStream != null) {
                Log.info("Velterex finished successfully");
                this.startStreams(channel, startedStream, settings.isGamepadOnly(), settings.isHapticsEnabled(), settings.getBitrate(), settings.getConnectionMode(), settings.isRemotePlayReady(), settings.getResolution());
                connected = true;
                return true;
            }

            if (close) {
                channel.disconnect();
                channel.close();
            }

            Log.warn("Velterex send stream info message not successful. Retry count: {}", retryCount);
            Thread.sleep(150L);
            return false;
        } finally {
            // The channel stays open only when the stream was started
            if (!connected && channel != null && close) {
                channel.disconnect();
                channel.close();
            }
        }
    }

    /**
     * Can be called from any thread, including the init check timer. It does not close the channel
     * itself; that happens when the interrupted receive thread runs closeResources.
     */
    void stopStream() {
        Log.info("Called stop stream connection");
        this.stopThreads();
        this.clearQueues();
    }

    private void stopThreads() {
        // Cleared first, so every loop exits at its next check and the retry timer tasks cancel
        // themselves on their next run.
        this.running = false;
        if (this.streamHandler != null) {
            try {
                // Interrupting a thread that is blocked in DatagramChannel.read closes the channel
                // and raises ClosedByInterruptException, an AsynchronousCloseException, which the
                // receive loops log as an outside close. Workers blocked in take, poll or sleep
                // get InterruptedException and end quietly.
                this.streamHandler.interrupt();
            } catch (SecurityException e) {
            }
        }

        if (this.videoThread != null) {
            try {
                this.videoThread.interrupt();
            } catch (SecurityException e) {
            }
        }

        if (this.audioThread != null) {
            try {
                this.audioThread.interrupt();
            } catch (SecurityException e) {
            }
        }

        if (this.feedbackThread != null) {
            try {
                this.feedbackThread.interrupt();
            } catch (SecurityException e) {
            }
        }

        if (this.congestionThread != null) {
            try {
                this.congestionThread.interrupt();
            } catch (SecurityException e) {
            }
        }

        if (this.initTimer != null) {
            try {
                this.initTimer.cancel();
            } catch (SecurityException e) {
            }
        }

    }

    private void clearQueues() {
        this.videoQueue.clear();
        this.audioQueue.clear();
    }

    /**
     * All worker threads are daemons, so they do not keep the process alive; none of them is
     * started here.
     */
    private Thread createAudioThread(StreamSession stream, AudioFrameHandler handler, boolean hapticsEnabled) {
        Thread thread = new Thread(() -> {
            this.runAudioHandler(handler, hapticsEnabled, stream);
        });
        thread.setDaemon(true);
        thread.setName("AudioHandlerThread");
        return thread;
    }

    private Thread createCongestionThread(DatagramChannel channel, StreamSession stream, AdaptiveResolutionPolicy policy, CongestionAudioFrameHandler audioHandler) {
        Thread thread = new Thread(() -> {
            this.runCongestionHandler(policy, audioHandler, channel, stream);
        });
        thread.setDaemon(true);
        thread.setName("CongestionHandlerThread");
        return thread;
    }

    private Thread createFeedbackThread(DatagramChannel channel, StreamSession stream) {
        Thread thread = new Thread(() -> {
            this.runFeedbackHandler(stream, channel);
        });
        thread.setDaemon(true);
        thread.setName("FeedbackHandlerThread");
        return thread;
    }

    private Thread createGamepadAudioThread(StreamSession stream, AudioFrameHandler handler) {
        Thread thread = new Thread(() -> {
            this.runGamepadAudioHandler(handler, stream);
        });
        thread.setDaemon(true);
        thread.setName("GamepadAudioHandlerThread");
        return thread;
    }

    private StreamHandler createStreamHandler(DatagramChannel channel, StreamSession stream, boolean gamepad) {
        StreamHandler handler = new StreamHandler(channel, stream, gamepad);
        handler.setDaemon(true);
        handler.setName("StreamHandlerThread");
        return handler;
    }

    private Thread createVideoThread(DatagramChannel channel, StreamSession stream, FrameSource frameSource) {
        Thread thread = new Thread(() -> {
            this.runVideoHandler(frameSource, channel, stream);
        });
        thread.setDaemon(true);
        thread.setName("VideoHandlerThread");
        return thread;
    }

    /**
     * Receive thread for one session. It also owns the retry timers for controller-connect and IDR
     * requests and the Mac used for input sends. Its own running flag goes false only in
     * closeResources, and after that no new request is scheduled.
     */
    private class StreamHandler extends Thread {
        private final DatagramChannel channel;
        private final StreamSession session;
        private final boolean gamepad;
        /**
         * Used only by sendInput; the timer tasks and the receive loops build their own GMac
         * instances.
         */
        private final Mac sender = new GMac(GCMBlockCipher.newInstance(AESEngine.newInstance()), 32);
        private volatile boolean running = true;

        /**
         * Each request kind has its own Timer, current task and lock. closeResources clears the
         * flag before taking a lock, and scheduling checks the flag under the same lock, so no
         * task is scheduled on a timer that closeResources has already cancelled.
         */
        private final Timer controllerTimer = new Timer();
        private TimerTask controllerTimerTask;
        /**
         * Set to -1 before the first timer run. Each resend increments it first, so a request gets
         * up to 16 resends (counts 0 to 15) before the task gives up.
         */
        private volatile int controllerRetries = 0;
        private final Object controllerLock = new Object();

        private final Timer idrTimer = new Timer();
        private TimerTask idrTimerTask;
        /**
         * Starts at -1 for each request and increments before each resend, so an IDR request gets
         * up to 4 resends (counts 0 to 3).
         */
        private volatile int idrRetries = 0;
        /**
         * System.nanoTime of the latest scheduled IDR request, read by the 150 ms throttle.
         */
        private volatile long lastIdrRequestTime = 0;
        private final Object idrLock = new Object();

        private StreamHandler(DatagramChannel channel, StreamSession session, boolean gamepad) {
            this.channel = channel;
            this.session = session;
            this.gamepad = gamepad;
        }

        /**
         * Clears the handler's own flag before taking either lock, then closes the channel and
         * cancels both timers along with their current tasks; both receive loops call it from
         * their finally block.
         */
        private void closeResources() {
            this.running = false;
            if (this.channel != null) {
                try {
                    this.channel.close();
                } catch (IOException e) {
                }
            }

            synchronized(this.idrLock) {
                this.idrTimer.cancel();
                if (this.idrTimerTask != null) {
                    this.idrTimerTask.cancel();
                }
            }

            synchronized(this.controllerLock) {
                this.controllerTimer.cancel();
                if (this.controllerTimerTask != null) {
                    this.controllerTimerTask.cancel();
                }
            }

        }

        /**
         * Replaces any pending retry task and resets the retry count. It then schedules resends
         * every 150 ms, starting 66 ms from now, and sends the first request, storing its tag in
         * controllerConnectId. The task stops when an acknowledgement returns that id to -1, when
         * the stream stops, or when the resend budget runs out. If scheduling or sending throws,
         * one more send is made without a timer.
         */
        private void scheduleControllerConnect() {
            synchronized(this.controllerLock) {
                try {
                    if (!VelterexStreamConnection.this.running) {
                        return;
                    }

                    if (!this.running) {
                        return;
                    }

                    if (this.controllerTimerTask != null) {
                        this.controllerTimerTask.cancel();
                    }

                    this.controllerRetries = -1;
                    this.controllerTimerTask = new TimerTask() {
                        public void run() {
                            if (VelterexStreamConnection.this.running) {
                                // -1 means the acknowledgement has arrived. The first send below
                                // must store its tag before the first run 66 ms later, or the task
                                // stops at once.
                                if (VelterexStreamConnection.this.controllerConnectId == -1L) {
                                    this.cancel();
                                    Log.info("Received controller connected command");
                                } else if (StreamHandler.this.controllerRetries < 15) {
                                    ++StreamHandler.this.controllerRetries;
                                    Log.warn("Resend controller connected command. Tried {} times", StreamHandler.this.controllerRetries);
                                    GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                                    Mac retrySender = new GMac(context, 32);
                                    // Each resend stores its new tag, so only an acknowledgement
                                    // of the latest send clears the request.
                                    StreamHandler.this.outer().controllerConnectId = VelterexPackets.sendControllerConnection(retrySender, StreamHandler.this.channel.socket(), StreamHandler.this.session);
                                } else {
                                    Log.warn("No answer received when sending controller connection message. Tried {} times", StreamHandler.this.controllerRetries);
                                    this.cancel();
                                }

                            } else {
                                this.cancel();
                            }
                        }
                    };
                    this.controllerTimer.scheduleAtFixedRate(this.controllerTimerTask, 66L, 150L);
                    GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                    VelterexStreamConnection.this.controllerConnectId = VelterexPackets.sendControllerConnection(new GMac(context, 32), this.channel.socket(), this.session);
                } catch (Exception e) {
                    GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                    VelterexStreamConnection.this.controllerConnectId = VelterexPackets.sendControllerConnection(new GMac(context, 32), this.channel.socket(), this.session);
                }

            }
        }

        /**
         * Input sends reuse this handler's Mac; any failure drops that frame without a report.
         */
        private void sendInput(AudioFrame frame) {
            try {
                VelterexPackets.sendAudioPacket(this.sender, this.channel.socket(), this.session, frame);
            } catch (Exception e) {
            }

        }

        /**
         * Stops after the first send that throws.
         */
        private void sendKeepAlives() {
            for(int attempt = 0; attempt < 3; ++attempt) {
                try {
                    GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                    VelterexPackets.sendDisconnect(new GMac(context, 32), this.channel.socket(), this.session);
                } catch (Exception e) {
                    break;
                }
            }

        }

        /**
         * Raises the thread priority, then runs the receive loop for the session type until
         * running goes false or the channel closes.
         */
        public void run() {
            try {
                Process.setThreadPriority(-18);
            } catch (SecurityException e) {
            }

            if (this.gamepad) {
                this.runGamepadLoop();
            } else {
                this.runStreamLoop();
            }

        }

        /**
         * Works like scheduleControllerConnect, plus a throttle: while a request is unacknowledged
         * and the last one was scheduled less than 150 ms ago, the call returns without sending.
         * Example: for an unanswered request at t = 0, a call at 100 ms returns, while a call at
         * 200 ms cancels the old task and starts over. The exception path sends once and does not
         * keep the returned tag.
         */
        private void scheduleIdrRequest() {
            synchronized(this.idrLock) {
                try {
                    if (!VelterexStreamConnection.this.running) {
                        return;
                    }

                    if (!this.running) {
                        return;
                    }

                    long elapsed = System.nanoTime() - this.lastIdrRequestTime;
                    if (VelterexStreamConnection.this.idrRequestId != -1L && elapsed < 150000000L) {
                        return;
                    }

                    if (this.idrTimerTask != null) {
                        this.idrTimerTask.cancel();
                    }

                    this.idrRetries = -1;
                    this.idrTimerTask = new TimerTask() {
                        public void run() {
                            if (!VelterexStreamConnection.this.running) {
                                this.cancel();
                            } else if (VelterexStreamConnection.this.idrRequestId == -1L) {
                                this.cancel();
                            } else if (StreamHandler.this.idrRetries < 3) {
                                ++StreamHandler.this.idrRetries;
                                GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                                Mac retrySender = new GMac(context, 32);
                                StreamHandler.this.outer().idrRequestId = VelterexPackets.sendIdrRequest(retrySender, StreamHandler.this.channel.socket(), StreamHandler.this.session);
                            } else {
                                Log.warn("No answer received when sending idr request message. Tried {} times", StreamHandler.this.idrRetries);
                                this.cancel();
                            }

                        }
                    };
                    this.lastIdrRequestTime = System.nanoTime();
                    this.idrTimer.scheduleAtFixedRate(this.idrTimerTask, 66L, 150L);
                    GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                    VelterexStreamConnection.this.idrRequestId = VelterexPackets.sendIdrRequest(new GMac(context, 32), this.channel.socket(), this.session);
                } catch (Exception e) {
                    GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                    VelterexPackets.sendIdrRequest(new GMac(context, 32), this.channel.socket(), this.session);
                }

            }
        }

        /**
         * Gamepad-only receive loop. Type 0 control datagrams of at least 16 bytes are handled
         * inline, and type 3 audio datagrams of at least 18 bytes are queued unless paused. Every
         * other type is dropped, including video.
         */
        private void runGamepadLoop() {
            try {
                ByteBuffer buffer;
                // A direct buffer is preferred; if allocateDirect throws
                // IndexOutOfBoundsException, a heap buffer of the same 15000 bytes is used. read
                // silently drops any part of a datagram that does not fit.
                try {
                    buffer = ByteBuffer.allocateDirect(15000);
                } catch (IndexOutOfBoundsException e) {
                    buffer = ByteBuffer.allocate(15000);
                }

                GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                Mac loopSender = new GMac(context, 32);
                BufferReader reader = new BufferReader(buffer);
                IncomingControlPacket packet = new IncomingControlPacket();
                // 0 disables the timeout on the socket view; in blocking mode the read below waits
                // until a datagram arrives or the channel closes.
                this.channel.socket().setSoTimeout(0);
                byte[] scratch = new byte[16];

                do {
                    buffer.clear();
                    this.channel.read(buffer);
                    buffer.flip();
                    int limit = buffer.limit();
                    if (VelterexStreamConnection.this.running && limit > 0) {
                        // The low four bits of the first byte give the datagram type. The position
                        // is then reset, so the reader parses the datagram from byte 0.
                        byte type = (byte)(buffer.get() & 15);
                        buffer.position(0);
                        if (type != 0) {
                            if (type == 3 && limit >= 18 && !VelterexStreamConnection.this.paused) {
                                byte[] data = reader.readRemaining();
                                VelterexStreamConnection.this.audioQueue.offer(data);
                            }
                        } else if (limit >= 16) {
                            packet.read(reader);
                            VelterexStreamConnection.this.handleStreamPacket(loopSender, packet, this.channel, this.session, scratch);
                        }
                    }
                } while(VelterexStreamConnection.this.running);
            } catch (AsynchronousCloseException e) {
                Log.info("Streaming gamepad handler will get closed, socket was closed from outside");
            } catch (Exception e) {
                Log.error(e, "An unknown streaming exception occurred in the gamepad streaming handler thread");
                VelterexStreamConnection.this.notifyConnectionFailure(new VelterexException(VelterexException.VelterexErrorType.UNKNOWN_STREAM_EXCEPTION, "Stream handler thread"));
            } finally {
                Log.debug("Gamepad stream handler will be closed, finally block is called, isStreamHandlerStarted {}", VelterexStreamConnection.this.running);
                this.closeResources();
            }

        }

        /**
         * Receive loop for full streams. Type 0 control datagrams of at least 16 bytes are handled
         * inline. Type 2 video datagrams of at least 23 bytes and type 3 audio datagrams of at
         * least 18 bytes are copied out and offered to their queues unless paused. All other
         * types, and shorter datagrams, are dropped.
         */
        private void runStreamLoop() {
            try {
                ByteBuffer buffer;
                try {
                    buffer = ByteBuffer.allocateDirect(15000);
                } catch (IndexOutOfBoundsException e) {
                    buffer = ByteBuffer.allocate(15000);
                }

                GCMModeCipher context = GCMBlockCipher.newInstance(AESEngine.newInstance());
                Mac loopSender = new GMac(context, 32);
                BufferReader reader = new BufferReader(buffer);
                IncomingControlPacket packet = new IncomingControlPacket();
                this.channel.socket().setSoTimeout(0);
                byte[] scratch = new byte[16];

                do {
                    buffer.clear();
                    this.channel.read(buffer);
                    buffer.flip();
                    int limit = buffer.limit();
                    if (VelterexStreamConnection.this.running && limit > 0) {
                        byte type = (byte)(buffer.get() & 15);
                        buffer.position(0);
                        if (type == 0) {
                            if (limit >= 16) {
                                packet.read(reader);
                                VelterexStreamConnection.this.handleStreamPacket(loopSender, packet, this.channel, this.session, scratch);
                            }
                        } else if (type == 2) {
                            if (limit >= 23 && !VelterexStreamConnection.this.paused) {
                                byte[] data = reader.readRemaining();
                                // offer returns false when the queue is full and drops this
                                // datagram, so the receive thread never waits on a slow worker.
                                VelterexStreamConnection.this.videoQueue.offer(data);
                            }
                        } else if (type == 3 && limit >= 18 && !VelterexStreamConnection.this.paused) {
                            byte[] data = reader.readRemaining();
                            VelterexStreamConnection.this.audioQueue.offer(data);
                        }
                    }
                } while(VelterexStreamConnection.this.running);
            } catch (AsynchronousCloseException e) {
                Log.info("Streaming handler will get closed, socket was closed from outside");
            } catch (Exception e) {
                // Any other failure is reported through onError; in every case the finally block
                // closes the channel and the timers.
                Log.error(e, "An unknown streaming exception occurred in the streaming handler thread");
                VelterexStreamConnection.this.notifyConnectionFailure(new VelterexException(VelterexException.VelterexErrorType.UNKNOWN_STREAM_EXCEPTION, "Stream handler thread"));
            } finally {
                Log.debug("Stream handler will be closed, finally block is called, isStreamHandlerStarted {}", VelterexStreamConnection.this.running);
                this.closeResources();
            }

        }

        /**
         * Lets the anonymous timer tasks write the request ids on the outer instance.
         */
        final VelterexStreamConnection outer() {
            return VelterexStreamConnection.this;
        }
    }

}
