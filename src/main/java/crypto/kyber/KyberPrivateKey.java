/*
 * Splits an encoded Kyber private key into five byte arrays, and getEncoded concatenates them back
 * in the same order. The field lengths come from a KyberParams built from the given parameters.
 */
package crypto.kyber;

import org.bouncycastle.util.Arrays;

public class KyberPrivateKey extends KyberKey {
   final byte[] sBytes;
   final byte[] tBytes;
   final byte[] rhoBytes;
   final byte[] hBytes;
   final byte[] zBytes;

   public KyberPrivateKey(KyberParameters params, byte[] encoding) {
      super(true, params);
      KyberParams kyberParams = params.createEngine();
      // For k = 2 the layout is s at 0..768, t at 768..1536, rho at 1536..1568, h at 1568..1600
      // and z at 1600..1632, ending at privateKeyBytes.
      this.sBytes = Arrays.copyOfRange(encoding, 0, kyberParams.getIndCpaSecretKeyBytes());
      int offset = kyberParams.getIndCpaSecretKeyBytes();
      // t is the embedded public key without its last 32 bytes, which hold rho.
      this.tBytes = Arrays.copyOfRange(encoding, offset, offset + kyberParams.getIndCpaPublicKeyBytes() - 32);
      offset += kyberParams.getIndCpaPublicKeyBytes() - 32;
      int next = offset + 32;
      this.rhoBytes = Arrays.copyOfRange(encoding, offset, next);
      // Moves past both rho and h, so h becomes the 32 bytes between next and the new offset.
      offset += 64;
      this.hBytes = Arrays.copyOfRange(encoding, next, offset);
      this.zBytes = Arrays.copyOfRange(encoding, offset, offset + 32);
   }

   public byte[] getEncoded() {
      return Arrays.concatenate(new byte[][]{this.sBytes, this.tBytes, this.rhoBytes, this.hBytes, this.zBytes});
   }
}
