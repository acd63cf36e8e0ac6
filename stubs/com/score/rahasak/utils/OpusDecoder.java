/*
 * Stand-in for the Opus JNI wrapper com.score.rahasak.utils (not served by Maven Central): the decoding is
 * handed on to the pure-Java Opus of io.github.jaredmdobson:concentus.
 */
package com.score.rahasak.utils;

import io.github.jaredmdobson.concentus.OpusException;

public class OpusDecoder {
    private io.github.jaredmdobson.concentus.OpusDecoder decoder;

    public void init(int sampleRate, int channels) {
        try {
            decoder = new io.github.jaredmdobson.concentus.OpusDecoder(sampleRate, channels);
        } catch (OpusException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Samples decoded per channel, or a negative Opus error code. */
    public int decode(byte[] encoded, short[] out, int frameSize) {
        try {
            return decoder.decode(encoded, 0, encoded.length, out, 0, frameSize, false);
        } catch (OpusException e) {
            return -1;
        }
    }

    public void close() {
        decoder = null;
    }
}
