/*
 * Copies the sizes and hash spec of a KyberParams when it is created, and derives batchCount from
 * the hash spec's block rate. KyberParams builds one as the last step of its own constructor,
 * passing itself in, so the getters must already return final values.
 */
package crypto.kyber;

class KyberEngineConfig {
   private KyberParams params;
   private int k;
   private int eta1;
   private int publicKeyBytes;
   private int polyVecBytes;
   private int indCpaBytes;
   private int polyVecCompressedBytes;
   private int polyCompressedBytes;
   private KyberHashSpec hashSpec;
   /**
    * Computed by integer division over the hash spec's block rate: rate 168 gives (168 + 472) /
    * 168 = 640 / 168 = 3, and rate 64 gives 536 / 64 = 8.
    */
   public final int batchCount;

   public KyberEngineConfig(KyberParams params) {
      this.params = params;
      this.k = params.getK();
      this.eta1 = params.getEta1();
      this.publicKeyBytes = params.getPublicKeyBytes();
      this.polyVecBytes = params.getPolyVecBytes();
      this.indCpaBytes = params.getIndCpaBytes();
      this.polyVecCompressedBytes = params.getPolyVecCompressedBytes();
      this.polyCompressedBytes = params.getPolyCompressedBytes();
      this.hashSpec = params.getHashSpec();
      // Number of hash blocks needed, rounded up by the block rate
      this.batchCount = (this.hashSpec.blockRate + 472) / this.hashSpec.blockRate;
   }
}
