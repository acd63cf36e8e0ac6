/*
 * Derives every byte length of the Kyber encodings from k alone, rejecting any k other than 2, 3
 * or 4, and picks the hash spec from useAes. The constructor fills all size fields first and then
 * builds a KyberEngineConfig from itself. The key classes read these sizes through the getters to
 * slice their encodings.
 */
package crypto.kyber;

class KyberParams {
   private final int k;
   private final int eta1;
   private final int polyCompressedBytes;
   private final int polyVecCompressedBytes;
   private final int hashBytes;
   private final int polyVecBytes;
   private final int indCpaPublicKeyBytes;
   private final int indCpaSecretKeyBytes;
   private final int indCpaBytes;
   private final int publicKeyBytes;
   private final int privateKeyBytes;
   private final int ciphertextBytes;
   private final int sessionKeyBytes;
   private final int privateKeySize;
   private final int publicKeySize;
   private final int ciphertextSize;
   private final KyberHashSpec hashSpec;
   private KyberEngineConfig engineConfig;

   public KyberParams(int k, boolean useAes) {
      this.k = k;
      int polyVecCompressed;
      // k = 2 takes eta1 3 and k = 3 and 4 take 2; only k = 4 widens the compressed sizes, to 160
      // bytes per polynomial and 352 per vector entry.
      if (k != 2) {
         if (k != 3) {
            if (k != 4) {
               throw new IllegalArgumentException("K: " + k + " is not supported for Crystals Kyber");
            }
            this.eta1 = 2;
            this.polyCompressedBytes = 160;
            polyVecCompressed = k * 352;
         } else {
            this.eta1 = 2;
            this.polyCompressedBytes = 128;
            polyVecCompressed = k * 320;
         }
      } else {
         this.eta1 = 3;
         this.polyCompressedBytes = 128;
         polyVecCompressed = k * 320;
      }

      this.polyVecCompressedBytes = polyVecCompressed;
      this.hashBytes = 32;
      this.polyVecBytes = k * 384;
      // The public key is the uncompressed vector plus 32 more bytes, giving 800, 1184 and 1568
      // bytes for k = 2, 3 and 4.
      this.indCpaPublicKeyBytes = this.polyVecBytes + 32;
      this.indCpaSecretKeyBytes = this.polyVecBytes;
      // Ciphertext length: k = 2 gives 640 + 128 = 768, k = 3 gives 960 + 128 = 1088, and k = 4
      // gives 1408 + 160 = 1568.
      this.indCpaBytes = this.polyVecCompressedBytes + this.polyCompressedBytes;
      this.publicKeyBytes = this.indCpaPublicKeyBytes;
      // The private key holds the secret vector, the whole public key and 64 further bytes, which
      // KyberPrivateKey splits into two 32-byte fields; k = 2 gives 768 + 800 + 64 = 1632.
      this.privateKeyBytes = this.indCpaSecretKeyBytes + this.publicKeyBytes + 64;
      this.ciphertextBytes = this.indCpaBytes;
      this.sessionKeyBytes = 32;
      this.privateKeySize = this.privateKeyBytes;
      this.publicKeySize = this.publicKeyBytes;
      this.ciphertextSize = this.ciphertextBytes;
      this.hashSpec = useAes ? new KyberHashSpec.Sha3HashSpec() : new KyberHashSpec.ShakeHashSpec();
      // Must stay last: KyberEngineConfig reads the sizes and hashSpec through the getters, so
      // building it earlier would hand it zeros and a null hash spec, and reading blockRate would
      // fail.
      this.engineConfig = new KyberEngineConfig(this);
   }

   public int getEta1() {
      return this.eta1;
   }

   public int getIndCpaBytes() {
      return this.indCpaBytes;
   }

   public int getIndCpaPublicKeyBytes() {
      return this.indCpaPublicKeyBytes;
   }

   public int getIndCpaSecretKeyBytes() {
      return this.indCpaSecretKeyBytes;
   }

   public int getK() {
      return this.k;
   }

   public int getPolyCompressedBytes() {
      return this.polyCompressedBytes;
   }

   public int getPolyVecBytes() {
      return this.polyVecBytes;
   }

   public int getPolyVecCompressedBytes() {
      return this.polyVecCompressedBytes;
   }

   public int getPublicKeyBytes() {
      return this.publicKeyBytes;
   }

   public KyberHashSpec getHashSpec() {
      return this.hashSpec;
   }
}
