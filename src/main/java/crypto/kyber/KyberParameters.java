/*
 * Names the three supported Kyber parameter sets, which differ only in k (2, 3 or 4). createEngine
 * turns one into a KyberParams whenever byte sizes are needed. The private constructor limits
 * instances to those made in this class, which are the three constants.
 */
package crypto.kyber;

import org.bouncycastle.crypto.CipherParameters;

public class KyberParameters implements CipherParameters {
   public static final KyberParameters KYBER512 = new KyberParameters("kyber512", 2, 256, false);
   public static final KyberParameters KYBER768 = new KyberParameters("kyber768", 3, 256, false);
   public static final KyberParameters KYBER1024 = new KyberParameters("kyber1024", 4, 256, false);
   private final String name;
   private final int k;
   private final int n;
   private final boolean useAes;

   private KyberParameters(String name, int k, int n, boolean useAes) {
      this.name = name;
      this.k = k;
      this.n = n;
      this.useAes = useAes;
   }

   /**
    * Each call builds a new KyberParams, together with its own hash spec and engine config.
    */
   KyberParams createEngine() {
      return new KyberParams(this.k, this.useAes);
   }

   public String getName() {
      return this.name;
   }
}
