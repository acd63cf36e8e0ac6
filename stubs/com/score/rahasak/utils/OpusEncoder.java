/*
 * Stand-in for the Opus JNI wrapper com.score.rahasak.utils (not served by Maven Central): the encoding is
 * handed on to the pure-Java Opus of io.github.jaredmdobson:concentus, at a constant bitrate.
 */
package com.score.rahasak.utils;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusException;

public class OpusEncoder {
    private io.github.jaredmdobson.concentus.OpusEncoder encoder;

    /** application: Opus' codes 2048 (VoIP), 2049 (audio), 2051 (restricted low delay). */
    public void init(int sampleRate, int channels, int application) {
        OpusApplication mode = application == 2048 ? OpusApplication.OPUS_APPLICATION_VOIP
                : application == 2051 ? OpusApplication.OPUS_APPLICATION_RESTRICTED_LOWDELAY : OpusApplication.OPUS_APPLICATION_AUDIO;
        try {
            encoder = new io.github.jaredmdobson.concentus.OpusEncoder(sampleRate, channels, mode);
            encoder.setBitrate(32000);
            encoder.setUseVBR(false);
        } catch (OpusException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Bytes written to out, or a negative Opus error code. */
    public int encode(short[] pcm, int frameSize, byte[] out) {
        try {
            return encoder.encode(pcm, 0, frameSize, out, 0, out.length);
        } catch (OpusException e) {
            return -1;
        }
    }

    public void close() {
        encoder = null;
    }
}
