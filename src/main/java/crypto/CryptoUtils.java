package crypto;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.agreement.ECDHBasicAgreement;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.CTRModeCipher;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.BigIntegers;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The stream's cryptography. The bang exchange agrees an ECDH (P-256) secret; from it and the client's nonce
 * come two 16-byte keys: A ("local") protects what the client sends, B ("remote") what the console sends.
 * Payloads are XORed with an AES-CTR keystream that starts at their key position, one keystream per use
 * (feedback A, microphone B, console audio A, console video B), and every packet carries a 4-byte AES-GMAC.
 */
public final class CryptoUtils {
    private static final X9ECParameters CURVE = CustomNamedCurves.getByName("secp256r1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray();

    private CryptoUtils() {
    }

    public static AsymmetricCipherKeyPair generateEcKeyPair(int clientVersion) {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, RANDOM));
        return generator.generateKeyPair();
    }

    /** The uncompressed point, 65 bytes. */
    public static byte[] encodePublicKey(AsymmetricCipherKeyPair keyPair) {
        return ((ECPublicKeyParameters) keyPair.getPublic()).getQ().getEncoded(false);
    }

    public static ECPublicKeyParameters ecPublicKeyFromBytes(byte[] encoded, int clientVersion) {
        return new ECPublicKeyParameters(DOMAIN.getCurve().decodePoint(encoded), DOMAIN);
    }

    public static byte[] ecdhSharedSecret(CipherParameters privateKey, ECPublicKeyParameters publicKey, int clientVersion) {
        ECDHBasicAgreement agreement = new ECDHBasicAgreement();
        agreement.init(privateKey);
        return BigIntegers.asUnsignedByteArray(32, agreement.calculateAgreement(publicKey));
    }

    /** Binds a public key to the nonce: the key encrypted under the nonce. */
    public static byte[] aesCtrEncrypt(byte[] nonce, byte[] data) {
        byte[] out = data.clone();
        keystream(nonce, 0, 0, out);
        return out;
    }

    public static byte[] localGmacContext(byte[] nonce, byte[] secret) {
        return derive("local", nonce, secret);
    }

    public static byte[] remoteGmacContext(byte[] nonce, byte[] secret) {
        return derive("remote", nonce, secret);
    }

    /** Feedback from the client. */
    public static void applyGmacLocalA(byte[] key, long position, byte[] data) {
        keystream(key, 1, position, data);
    }

    /** Microphone audio from the client. */
    public static void applyGmacLocalB(byte[] key, long position, byte[] data) {
        keystream(key, 2, position, data);
    }

    /** Audio and haptics from the console. */
    public static void applyGmacRemoteA(byte[] key, long position, byte[] data) {
        keystream(key, 3, position, data);
    }

    /** Video from the console. */
    public static void applyGmacRemoteB(byte[] key, long position, byte[] data) {
        keystream(key, 4, position, data);
    }

    /** Writes the packet's 4-byte GMAC at gmacOffset, computed over the packet with that field zeroed. */
    public static void applyStreamCipher(Mac gmac, byte[] key, long keyPos, byte[] packet, int gmacOffset, byte[] scratch) {
        byte[] iv = new byte[12];
        iv[0] = (byte) gmacOffset;
        for (int i = 0; i < 8; i++) {
            iv[4 + i] = (byte) (keyPos >> (56 - 8 * i));
        }
        gmac.init(new ParametersWithIV(new KeyParameter(key), iv));
        Arrays.fill(packet, gmacOffset, gmacOffset + 4, (byte) 0);
        gmac.update(packet, 0, packet.length);
        gmac.doFinal(scratch, 0);
        System.arraycopy(scratch, 0, packet, gmacOffset, 4);
    }

    public static String randomBase32(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(BASE32[RANDOM.nextInt(32)]);
        }
        return sb.toString();
    }

    /** XORs data with the keystream of one use (stream) that starts at position; positions never overlap. */
    private static void keystream(byte[] key, int stream, long position, byte[] data) {
        byte[] iv = new byte[16];
        iv[0] = (byte) stream;
        for (int i = 0; i < 8; i++) {
            iv[4 + i] = (byte) (position >> (56 - 8 * i));
        }
        CTRModeCipher ctr = SICBlockCipher.newInstance(AESEngine.newInstance());
        ctr.init(true, new ParametersWithIV(new KeyParameter(key), iv));
        ctr.processBytes(data, 0, data.length, data, 0);
    }

    private static byte[] derive(String label, byte[] nonce, byte[] secret) {
        HMac hmac = new HMac(new SHA256Digest());
        hmac.init(new KeyParameter(secret));
        byte[] in = (label).getBytes(StandardCharsets.US_ASCII);
        hmac.update(in, 0, in.length);
        hmac.update(nonce, 0, nonce.length);
        byte[] out = new byte[32];
        hmac.doFinal(out, 0);
        return Arrays.copyOf(out, 16);
    }
}
