/*
 * Decodes Opus frames carried in windows of encoded and parity slots and streams the PCM to an
 * AudioTrack. The constructor reads channel count, sample rate and frame size from metadata,
 * rejects unsupported values, then opens the decoder and starts the track. handlePacket checks the
 * window header and gives each slot to decodeFrame with its real sequence number; decodeFrame
 * skips numbers isOutdated considers already played, and updateSequence advances lastSequence and
 * nextSequence within 0..65535. reset only clears the sequence pair, so the next frame is accepted
 * whatever its number.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import com.score.rahasak.utils.OpusDecoder;

import io.bytes.BufferReader;

import errors.DecoderErrors;

import logging.Log;

import audio.AudioFrame;

public class OpusAudioFrameHandler extends AudioFrameHandler {

	/**
	 * Up to 31 consecutive -2 or -4 decoder errors are absorbed before they reach DecoderErrors.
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
	 * -1 means no frame decoded yet; nextSequence otherwise stays lastSequence + 1 wrapped into
	 * 0..65535.
	 */
	private volatile int lastSequence = -1;
	private volatile int nextSequence = -1;
	private int consecutiveErrors = 0;
	/**
	 * Cleared by the first packet above 0x8000 and never set again; while true, some parity slots
	 * at the start of the stream are skipped.
	 */
	private boolean wrapPending;

	public OpusAudioFrameHandler(byte[] metainf) {
		// Fields are read in order: channel byte, bits byte, sample rate, samples per frame, then
		// an unsigned int that is discarded.
		BufferReader br = new BufferReader(metainf, 0, metainf.length);
		this.channels = br.readByte();
		int bitsPerSample = br.readByte();
		this.sampleRate = (int) br.readUnsignedInt();
		this.samplesPerFrame = (int) br.readUnsignedInt();
		br.readUnsignedInt();
		// Validation runs before the decoder and track exist, so bad metadata throws without
		// opening them.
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
		// Sized for one frame over all channels, for example 960 samples in stereo gives 1920
		// shorts.
		this.outBuffer = new short[samplesPerFrame * this.channels];
		Log.info("Initialized AudioFrameHandler, outBuffer size: {}, channels: {}, bits: {}, sampleRate: {}", outBuffer.length, channels, bitsPerSample, sampleRate);
	}
	private AudioTrack createAudioTrack(){
		int minSize = AudioTrack.getMinBufferSize(sampleRate, channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
		// A non-positive query result leads to a mono query and then to a fixed 9600 bytes.
		if (minSize <= 0) {
			minSize = AudioTrack.getMinBufferSize(sampleRate, channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
			if (minSize <= 0) {
				Log.warn("Minimum buffer size was smaller than 1. Try with mono channel. SampleRate: {}, Channels: {}, MinBufSize: {}", sampleRate, channels, minSize);
				// fallback to mono
				minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
				if (minSize <= 0) {
					// fallback to default buffer size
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
		// API 24 and 25 get the attribute flag; API 26 and later use the builder's low-latency
		// performance mode instead.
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
		return new AudioTrack(aaBuilder.build(), audioFormat, minSize, AudioTrack.MODE_STREAM, 0);
	}

	private OpusDecoder createDecoder() {
		OpusDecoder decoder = new OpusDecoder();
		decoder.init(sampleRate, channels);
		return decoder;
	}

	/**
	 * The expected next number and any number before the first decode are always played.
	 */
	private boolean isOutdated(int sequenceNumber) {
		if (sequenceNumber == this.nextSequence ||
			this.nextSequence == -1) {
			return false;
		}
		// Expecting wrap arounds also check for previous sequence
		if (this.lastSequence == sequenceNumber) {
			return true;
		}
		//Handle wrap around
		int lastSeqDiff = (this.lastSequence - sequenceNumber) % (65535);
		lastSeqDiff = (lastSeqDiff < 0)? lastSeqDiff + 65535: lastSeqDiff;
		int seqDiff = (sequenceNumber - this.lastSequence) %  (65535);
		seqDiff = (seqDiff < 0)? seqDiff + 65535: seqDiff;
		return lastSeqDiff <= seqDiff;
	}

	/**
	 * The sequence advances even after a failed decode, so a later parity copy of that number is
	 * skipped.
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
				// Reached by any other negative code and by every later error once the limit is
				// passed, until a successful decode resets the count.
				DecoderErrors.onDecodeError(decodedPackets);
			}
		} else {
			this.consecutiveErrors = 0;
			// Amount of packets * channels is the amount of shorts to play
			audioTrack.write(outBuffer, 0, decodedPackets * channels);
		}
		updateSequence(sequenceNumber);
	}

	/**
	 * 65535 wraps to 0, so numbers stay within 0..65535.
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
		// Low nibble counts encoded slots and high nibble parity slots, so 0x21 is one encoded and
		// two parity.
		int encodedWindow = packet.getWindowInfo() & 0x0F;
		int parityWindow = packet.getWindowInfo() >> 4 & 0x0F;
		int encodedBytes = packet.getEncodedBytes();
		int totalPackets = encodedWindow + parityWindow;
		byte[] payload = packet.getPayload();
		// Packets whose slot count or payload size disagree with the header are dropped silently.
		if (totalPackets != packet.getPacketCount()) {
			return;
		}
		if ((packet.getPacketCount() * encodedBytes) != payload.length) {
			return;
		}
		if (sequenceNumber > 0x8000) {
			this.wrapPending = false;
		}
		for (int packetNo = 0; packetNo < totalPackets; packetNo++) {
			if (packetNo < encodedWindow) {
				// feed forward by actual sequence number
				int actualSeq = sequenceNumber + packetNo;
				decodeFrame(payload, actualSeq, encodedBytes, packetNo);
			} else if (!this.wrapPending ||
				(packet.getSequenceNumber() + packetNo - encodedWindow) >= parityWindow + 1) {
				// feed backward by actual sequence
				int parityIndex = packetNo - encodedWindow;
				// Seq 100 with two parity slots maps them to 98 and then 97, each still filtered
				// by isOutdated.
				int actualSeq = sequenceNumber - (parityIndex + parityWindow);
				decodeFrame(payload, actualSeq, encodedBytes, packetNo);
			}
		}
	}

	@Override
	public void reset() {
		this.lastSequence = -1;
		this.nextSequence = -1;
	}
}
