package errors;

import logging.Log;

/** Where audio decoders report a failed decode. */
public final class DecoderErrors {

    private DecoderErrors() {
    }

    public static void onDecodeError(int code) {
        Log.warn("Audio decoder returned error {}", code);
    }
}
