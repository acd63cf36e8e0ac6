/*
 * Holds a Kyber public key as the vector bytes t plus a trailing 32-byte rho, either split from
 * one encoding or given separately. getEncoded joins the two again in that order.
 */
package crypto.kyber;

import org.bouncycastle.util.Arrays;

public class KyberPublicKey extends KyberKey {
   final byte[] tBytes;
   final byte[] rho;

   public KyberPublicKey(KyberParameters params, byte[] encoding) {
      super(false, params);
      // The split depends only on the encoding's length: everything except the last 32 bytes
      // becomes t.
      this.tBytes = Arrays.copyOfRange(encoding, 0, encoding.length - 32);
      this.rho = Arrays.copyOfRange(encoding, encoding.length - 32, encoding.length);
   }

   static byte[] concatBytes(byte[] first, byte[] second) {
      return Arrays.concatenate(first, second);
   }

   public byte[] getEncoded() {
      return concatBytes(this.tBytes, this.rho);
   }

   public KyberPublicKey(KyberParameters params, byte[] tBytes, byte[] rho) {
      super(false, params);
      // Both arrays are copied, so later changes to the caller's arrays do not reach the key.
      this.tBytes = Arrays.clone(tBytes);
      this.rho = Arrays.clone(rho);
   }
}
