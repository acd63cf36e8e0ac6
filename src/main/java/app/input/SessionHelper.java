package app.input;

import android.os.Build;
import android.util.Base64;

import crypto.Cipher2;
import firmware.FirmwareVersion;
import io.bytes.Platform;
import stream.StreamSettings;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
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

    /** The session cipher: keyed by the registration's RP-Key, started from the console's RP-Nonce. */
    public static Cipher2 createCipherFromKeys(String version, byte[] rpKey, byte[] nonce) {
        return new Cipher2(rpKey, nonce);
    }

    /** RP-Did: a random device token. */
    public static String encodeRandomToken(Cipher2 cipher, String version, int counter) {
        byte[] token = new byte[16];
        new SecureRandom().nextBytes(token);
        return encode(cipher, token, counter);
    }

    /** RP-OSType: the Android release. */
    public static String encodeBuildToken(Cipher2 cipher, String version, int counter) {
        return encode(cipher, ("Android " + Build.VERSION.RELEASE).getBytes(StandardCharsets.UTF_8), counter);
    }

    /** RP-StreamingType: 1 for a full stream, 2 for controller input only. */
    public static String encodeTokenForState(Cipher2 cipher, StreamSettings settings, int counter) {
        return encode(cipher, ByteUtils.longToBytes(settings.isGamepadOnly() ? 2 : 1), counter);
    }

    private static String encode(Cipher2 cipher, byte[] value, int counter) {
        return Base64.encodeToString(cipher.encrypt(value, counter), Base64.NO_WRAP);
    }

    public static String getSessionUrlFormat(String version) {
        return "http://%s:%d/rp/" + platformPath(version) + "/session";
    }

    /** The control request's URL; its connection stays open as the control channel. */
    public static String getPlatformSuffix(String version) {
        return "http://%s:%d/rp/" + platformPath(version) + "/ctrl";
    }

    private static String platformPath(String version) {
        return "1.0".equals(version) ? "ps5" : "ps4";
    }

    /** Compares dotted version numbers; false when either is empty or unreadable. */
    public static boolean isVersionLessThan(String version, String other) {
        try {
            String[] a = version.split("\\.");
            String[] b = other.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i]) : 0;
                int y = i < b.length ? Integer.parseInt(b[i]) : 0;
                if (x != y) {
                    return x < y;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /** The PS4 protocol version before this one: 10.0, 9.0, 8.0. */
    public static String getFallbackVersion(String version) {
        switch (version) {
            case "10.0":
                return "9.0";
            case "9.0":
                return "8.0";
            default:
                return version;
        }
    }
}
