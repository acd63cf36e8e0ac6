/*
 * Decodes Opus frames carried in windows of encoded and parity slots and writes the PCM to a
 * streaming AudioTrack, while also measuring, per time interval, how many distinct packets arrived
 * and how many sequence numbers went missing. handlePacket checks the window header, counts the
 * packet for the current report window, lets rollReportWindow close that window when the interval
 * has passed, then hands each slot to decodeFrame with its real sequence number. decodeFrame drops
 * frames that isOutdated judges already played, and updateSequence moves lastSequence and
 * nextSequence forward within 0..65535. Finished reports wait in a small queue until a caller
 * takes them with takeReport.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseIntArray;

import com.score.rahasak.utils.OpusDecoder;

import io.bytes.BufferReader;

import errors.DecoderErrors;

import logging.Log;

import audio.AudioFrame;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class CongestionAudioFrameHandler extends AudioFrameHandler {

	/**
	 * One closed report window: packetCount is the number of distinct sequence numbers seen, and
	 * maxLoss is how far nextSequence advanced during the window minus that count, never below
	 * zero.
	 */
	public static class CongestionSample {
		public final int packetCount;
		public final int maxLoss;

		private CongestionSample(int packetCount, int maxLoss) {
			this.packetCount = packetCount;
			this.maxLoss = maxLoss;
		}
	}

	/**
	 * Error codes -2 and -4 are absorbed while consecutiveErrors is at most this, so 31 in a row
	 * pass quietly and the next one goes to DecoderErrors.
	 */
	private static final int MAX_ALLOWED_ERRORS = 30;
	// Largest Opus frame: 120 ms at 48 kHz
	private static final int MAX_SAMPLES_PER_FRAME = 5760;

	private final short[] outBuffer;
	private final OpusDecoder decoder;
	private final AudioTrack audioTrack;
	private final int sampleRate;
	private final int channels;
	private final int samplesPerFrame;
	/**
	 * Sequence numbers already counted in the current window, so a packet number that arrives
	 * twice adds to packetsInWindow once; cleared whenever a window closes.
	 */
	private final SparseIntArray seenSequences;
	/**
	 * Holds at most three reports; offer drops a new report when the queue is full, and the fair
	 * flag serves blocked takers in the order they waited.
	 */
	private final BlockingQueue<CongestionSample> reportQueue;
	private final int reportIntervalMs;

	/**
	 * -1 means nothing decoded yet, which makes isOutdated accept any number; otherwise
	 * nextSequence is lastSequence + 1 kept in 0..65535.
	 */
	private volatile int lastSequence = -1;
	private volatile int nextSequence = -1;
	private int consecutiveErrors = 0;
	/**
	 * Stays true until a packet numbered above 0x8000 arrives; while set, parity slots are decoded
	 * only when sequenceNumber + parityIndex is at least parityWindow + 1. Nothing sets it back,
	 * so reset leaves it cleared.
	 */
	private boolean wrapPending;

	// Congestion tracking fields
	private int packetsInWindow = 0;
	/**
	 * Stays -1 until handlePacket sees its first valid packet; after that, each closed window
	 * moves it to nextSequence.
	 */
	private int windowFirstSequence = -1;
	private long windowStartMs = -1;

	public CongestionAudioFrameHandler(byte[] metainf, int reportIntervalMs) {
		// Metadata is read as a channel byte, a bits-per-sample byte, the sample rate, the samples
		// per frame, and one more unsigned int that is read and discarded.
		BufferReader br = new BufferReader(metainf, 0, metainf.length);
		this.channels = br.readByte();
		int bitsPerSample = br.readByte();
		this.sampleRate = (int) br.readUnsignedInt();
		this.samplesPerFrame = (int) br.readUnsignedInt();
		br.readUnsignedInt();
		// Checked before the decoder and track are created, so bad metadata throws before any
		// native resource is opened.
		if (this.channels != 1 && this.channels != 2) {
			throw new IllegalArgumentException("Unsupported channel count: " + this.channels);
		}
		if (this.samplesPerFrame <= 0 || this.samplesPerFrame > MAX_SAMPLES_PER_FRAME) {
			throw new IllegalArgumentException("Unsupported samples per frame: " + this.samplesPerFrame);
		}
		this.wrapPending = true;
		this.decoder = createDecoder();
		this.audioTrack = createAudioTrack();
		this.audioTrack.play();
		// Room for one full frame across all channels, for example 960 samples in stereo needs
		// 1920 shorts.
		this.outBuffer = new short[samplesPerFrame * this.channels];
		this.seenSequences = new SparseIntArray();
		this.reportQueue = new ArrayBlockingQueue<>(3, true);
		this.reportIntervalMs = reportIntervalMs;
		Log.info("Initialized CongestionAudioFrameHandler, outBuffer size: {}, channels: {}, bits: {}, sampleRate: {}", outBuffer.length, channels, bitsPerSample, sampleRate);
	}

	/**
	 * This runs only when a packet arrives, so a silent stream closes no window and queues no
	 * report. It runs before the decode loop, so nextSequence still reflects frames decoded from
	 * earlier packets. Wrap example: first 65530, next 4 gives 65536 - 65530 + 4 = 10 expected.
	 */
	private void rollReportWindow() {
		// The first call only starts the clock, so the first window closes no sooner than
		// reportIntervalMs after the first valid packet.
		if (windowStartMs == -1) {
			windowStartMs = SystemClock.elapsedRealtime();
		}
		long now = SystemClock.elapsedRealtime();
		if ((now - windowStartMs) >= reportIntervalMs) {
			// Without wrap, for example first 100, next 150 and 45 packets counted, 50 are
			// expected and maxLoss is 5.
			int expectedInWindow = (nextSequence < windowFirstSequence)
				? (65536 - windowFirstSequence + nextSequence)
				: (nextSequence - windowFirstSequence);
			// Clamped because distinct numbers counted can exceed the advance of nextSequence,
			// which would otherwise give a negative loss.
			int maxLoss = Math.max(expectedInWindow - packetsInWindow, 0);
			reportQueue.offer(new CongestionSample(packetsInWindow, maxLoss));
			windowStartMs = now;
			packetsInWindow = 0;
			// The next window counts from where decoding has reached, so each sequence number
			// falls into one window's expected range.
			windowFirstSequence = nextSequence;
			seenSequences.clear();
		}
	}

	private AudioTrack createAudioTrack(){
		int minSize = AudioTrack.getMinBufferSize(sampleRate, channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
		// If the queried minimum is not positive, the mono size is tried next and a fixed 9600
		// bytes is the last resort.
		if (minSize <= 0) {
			minSize = AudioTrack.getMinBufferSize(sampleRate, channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
			if (minSize <= 0) {
				Log.warn("Minimum buffer size was smaller than 1. Try with mono channel. SampleRate: {}, Channels: {}, MinBufSize: {}", sampleRate, channels, minSize);
				minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
				if (minSize <= 0) {
					Log.warn("Use fallback min buffer size because CHANNEL_OUT_MONO returned: {}", minSize);
					minSize = 9600;
				}
			}
		}

		AudioAttributes.Builder aaBuilder = new AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_GAME);
		AudioFormat audioFormat = new AudioFormat.Builder()
			.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
			.setSampleRate(sampleRate)
			.setChannelMask(this.channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO).build();
		// The low-latency flag is set only on API 24 and 25; from API 26 the builder's performance
		// mode asks for low latency instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			aaBuilder.setFlags(AudioAttributes.FLAG_LOW_LATENCY);
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			AudioTrack.Builder builder = new AudioTrack.Builder()
				.setAudioFormat(audioFormat)
				.setAudioAttributes(aaBuilder.build())
				.setTransferMode(AudioTrack.MODE_STREAM)
				.setBufferSizeInBytes(minSize);
			builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
			return builder.build();
		}
		// Below API 26 the constructor gets the same attributes, format, buffer size and streaming
		// mode as the builder path.
		return new AudioTrack(aaBuilder.build(), audioFormat, minSize, AudioTrack.MODE_STREAM, 0);
	}

	private OpusDecoder createDecoder() {
		OpusDecoder decoder = new OpusDecoder();
		decoder.init(sampleRate, channels);
		return decoder;
	}

	/**
	 * The expected next number, or any number before the first decode, is accepted; otherwise the
	 * distance back to lastSequence and the distance forward from it, both mod 65535, are
	 * compared. Example: last 10 and seq 8 give 2 against 65533, so it is outdated; seq 20 gives
	 * 65525 against 10, so it is played.
	 */
	private boolean isOutdated(int sequenceNumber) {
		if (sequenceNumber == this.nextSequence ||
			this.nextSequence == -1) {
			return false;
		}
		if (this.lastSequence == sequenceNumber) {
			return true;
		}
		int lastSeqDiff = (this.lastSequence - sequenceNumber) % (65535);
		lastSeqDiff = (lastSeqDiff < 0)? lastSeqDiff + 65535: lastSeqDiff;
		int seqDiff = (sequenceNumber - this.lastSequence) %  (65535);
		seqDiff = (seqDiff < 0)? seqDiff + 65535: seqDiff;
		return lastSeqDiff <= seqDiff;
	}

	/**
	 * Copies slot packetNo, starting at packetNo * encodedBytes, out of the payload, decodes it
	 * into outBuffer and writes the result. The sequence advances even when decoding fails, so a
	 * parity copy of the same number is later treated as outdated.
	 */
	private void decodeFrame(byte[] payload, int sequenceNumber, int encodedBytes, int packetNo) {
		if (isOutdated(sequenceNumber)) {
			return;
		}

		byte[] encodedData = new byte[encodedBytes];
		System.arraycopy(payload, packetNo * encodedBytes, encodedData, 0, encodedBytes);
		int decodedPackets = decoder.decode(encodedData, outBuffer, samplesPerFrame);
		if (decodedPackets < 0) {
			// Decoder errors -2 and -4 are tolerated up to a limit
			if ((decodedPackets == -2 ||
				decodedPackets == -4)  &&
				this.consecutiveErrors <= MAX_ALLOWED_ERRORS) {
				this.consecutiveErrors++;
			} else {
				// Any other negative code, or -2 or -4 past the limit, goes here;
				// consecutiveErrors is not raised further, so every later error also lands here
				// until a frame decodes.
				DecoderErrors.onDecodeError(decodedPackets);
			}
		} else {
			this.consecutiveErrors = 0;
			// The decoder's return value times channels is the number of shorts to write, for
			// example 960 in stereo writes 1920.
			audioTrack.write(outBuffer, 0, decodedPackets * channels);
		}
		updateSequence(sequenceNumber);
	}

	/**
	 * The wrap keeps numbers in 0..65535: after 65535, nextSequence becomes 0.
	 */
	private void updateSequence(int sequenceNumber) {
		this.lastSequence = sequenceNumber;
		this.nextSequence = lastSequence + 1;
		if (this.nextSequence > 0xffff) {
			this.nextSequence = this.nextSequence - 0xFFFF - 1;
		}
	}

	@Override
	public void cleanup() {
		try {
			if (decoder != null) {
				decoder.close();
			}
			releaseTrack(audioTrack);
		} catch (Exception e) {
			Log.error(e, "Unknown exception during audio frame handler cleanup");
		}
	}

	@Override
	public void handlePacket(AudioFrame packet) {
		int sequenceNumber = packet.getSequenceNumber();
		// The low nibble is the count of encoded slots and the high nibble the count of parity
		// slots, each 0 to 15, so 0x21 means one encoded and two parity.
		int encodedWindow = packet.getWindowInfo() & 0x0F;
		int parityWindow = packet.getWindowInfo() >> 4 & 0x0F;
		int encodedBytes = packet.getEncodedBytes();
		int totalPackets = encodedWindow + parityWindow;
		byte[] payload = packet.getPayload();
		// A packet whose slot count or payload length disagrees with its header is dropped before
		// any state changes, so it also stays out of the report counts.
		if (totalPackets != packet.getPacketCount()) {
			return;
		}
		if ((packet.getPacketCount() * encodedBytes) != payload.length) {
			return;
		}

		if (windowFirstSequence == -1) {
			windowFirstSequence = sequenceNumber;
		}
		// The window is rolled before this packet is counted, so a packet that closes a window is
		// counted in the new one.
		rollReportWindow();
		if (seenSequences.get(sequenceNumber, -1) == -1){
			packetsInWindow++;
			seenSequences.append(sequenceNumber, sequenceNumber);
		}

		// A packet past 0x8000 lifts the start-of-stream limit on parity slots for good.
		if (sequenceNumber > 0x8000) {
			this.wrapPending = false;
		}
		// Encoded slot i carries sequenceNumber + i; parity slot j carries sequenceNumber - (j +
		// parityWindow), so seq 100 with two parity slots maps them to 98 and then 97.
		for (int packetNo = 0; packetNo < totalPackets; packetNo++) {
			if (packetNo < encodedWindow) {
				int actualSeq = sequenceNumber + packetNo;
				decodeFrame(payload, actualSeq, encodedBytes, packetNo);
			} else if (!this.wrapPending ||
				(packet.getSequenceNumber() + packetNo - encodedWindow) >= parityWindow + 1) {
				int parityIndex = packetNo - encodedWindow;
				int actualSeq = sequenceNumber - (parityIndex + parityWindow);
				decodeFrame(payload, actualSeq, encodedBytes, packetNo);
			}
		}
	}

	@Override
	public void reset() {
		this.lastSequence = -1;
		this.nextSequence = -1;
		this.windowStartMs = -1;
		this.packetsInWindow = 0;
		this.windowFirstSequence = -1;
		this.seenSequences.clear();
	}

	/**
	 * Blocks until a report is queued and throws InterruptedException if the waiting thread is
	 * interrupted.
	 */
	public CongestionSample takeReport() throws InterruptedException {
		return reportQueue.take();
	}
}
