package crypto;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Counter-indexed AES keystream cipher, shared by console and app (registration and session). The keystream of
 * counter c is AES-CTR under the key, starting from the nonce with c folded into its upper 8 bytes; encrypting
 * and decrypting are the same XOR, and no state is kept between calls.
 */
public class Cipher2 {
    private final SecretKeySpec key;
    private final byte[] nonce;

    /** Key material and nonce of any length are each hashed down to 16 bytes. */
    public Cipher2(byte[] keyMaterial, byte[] nonce) {
        this.key = new SecretKeySpec(digest16(keyMaterial), "AES");
        this.nonce = digest16(nonce);
    }

    public byte[] encrypt(byte[] data, int counter) {
        byte[] iv = nonce.clone();
        for (int i = 0; i < 8; i++) {
            iv[i] ^= (byte) ((long) counter >> (56 - 8 * i));
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] decrypt(byte[] data, int counter) {
        return encrypt(data, counter);
    }

    /** A reply to a single request is read at counter 0. */
    public byte[] decrypt(byte[] data) {
        return decrypt(data, 0);
    }

    static byte[] digest16(byte[] bytes) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bytes), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
