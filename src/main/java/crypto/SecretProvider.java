package crypto;

import android.os.Build;
import app.input.HexUtils;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The device half of the key that protects the stored console profiles and tokens: a hash of the device's
 * build identity, stable across starts of the app on one device. The other half is the per-install random
 * value that PreferenceManager keeps.
 */
public final class SecretProvider {
    private SecretProvider() {
    }

    /** A 64-character hex secret, or null where the platform has no SHA-256. */
    public static String getSecret() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String identity = Build.FINGERPRINT + '|' + Build.MANUFACTURER + '|' + Build.MODEL;
            return HexUtils.toHex(digest.digest(identity.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }
}
