package crypto.kyber;

public class KyberPublicKey extends KyberKey {
   final byte[] tBytes;
   final byte[] rho;

   /**
    * The final 32 bytes are rho and everything before them is t; getEncoded joins them back in
    * that order.
    */
   public KyberPublicKey(KyberParameters params, byte[] encoding) {
      super(false, params);
      this.tBytes = k5.a_2.n(encoding, 0, encoding.length - 32);
      this.rho = k5.a_2.n(encoding, encoding.length - 32, encoding.length);
   }

   static byte[] concatBytes(byte[] first, byte[] second) {
      return k5.a_2.i(first, second);
   }

   public byte[] getEncoded() {
      return concatBytes(this.tBytes, this.rho);
   }

   public KyberPublicKey(KyberParameters params, byte[] tBytes, byte[] rho) {
      super(false, params);
      this.tBytes = k5.a_2.e(tBytes);
      this.rho = k5.a_2.e(rho);
   }
}
