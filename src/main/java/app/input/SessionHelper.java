package app.input;

import crypto.Cipher2;
import firmware.FirmwareVersion;
import io.bytes.Platform;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/** Versions, URLs and ciphers of the console's registration and session requests. */
public final class SessionHelper {

    private SessionHelper() {
    }

    /** The registration cipher: keyed by the PIN and platform, its nonce is the key bytes the body carries. */
    public static Cipher2 createCipher(String firmwareVersion, Platform platform, byte[] random, int pin) {
        return new Cipher2(pinKey(platform, pin), selectKeyBytes(firmwareVersion, platform, random, null));
    }

    /** What the console needs to rebuild the registration cipher from the body: 16 bytes drawn from the random prefix. */
    public static byte[] selectKeyBytes(String firmwareVersion, Platform platform, byte[] random, Cipher2 cipher) {
        return Arrays.copyOfRange(random, 0, 16);
    }

    private static byte[] pinKey(Platform platform, int pin) {
        return String.format(Locale.UK, "%s:%08d", platform.name(), pin).getBytes(StandardCharsets.US_ASCII);
    }

    public static String getPlatformName(String firmwareVersion) {
        return "Android";
    }

    public static String getRegisterUrlFormat(String firmwareVersion, Platform platform) {
        return "http://%s:%d/rp/" + platform.name().toLowerCase(Locale.ROOT) + "/register";
    }

    /** The protocol version string the console expects for a firmware choice. */
    public static String getFirmwareVersion(FirmwareVersion firmware) {
        switch (firmware) {
            case PS5_FIRMWARE_1_0_AND_NEWER:
                return "1.0";
            case PS4_FIRMWARE_7_0:
                return "9.0";
            case PS4_FIRMWARE_5_0_TO_6_0:
                return "8.0";
            default:
                return "10.0";
        }
    }
}
