/*
 * Base type for handlers that turn incoming audio frames into playback, with a shared helper that
 * shuts a playback track down step by step.
 */
package app.audio;

import android.media.AudioTrack;

import audio.AudioFrame;

public abstract class AudioFrameHandler {

	abstract public void handlePacket(AudioFrame packet);

	abstract public void reset();

	abstract public void cleanup();

	/**
	 * Each call has its own try so a failure in pause, flush or stop still lets release run; a
	 * null track is skipped.
	 */
	void releaseTrack(AudioTrack track) {
		if (track != null) {
			try {
				track.pause();
			} catch (Exception ignore) {
			}
			try {
				track.flush();
			} catch (Exception ignore) {
			}
			try {
				track.stop();
			} catch (Exception ignore) {
			}
			try {
				track.release();
			} catch (Exception ignore) {
			}
		}
	}
}
