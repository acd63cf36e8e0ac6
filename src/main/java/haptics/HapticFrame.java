package haptics;

import audio.AudioFrame;

/** Haptic samples carried in an audio packet: a decrypted 120-byte payload is one haptic frame. */
public class HapticFrame {
    public static final int SIZE = 120;

    public byte[] decode(AudioFrame frame) {
        byte[] payload = frame.getPayload();
        return payload.length == SIZE ? payload.clone() : null;
    }
}
