/*
 * Base for Kyber keys: it passes the private or public flag to the library's
 * AsymmetricKeyParameter and keeps the KyberParameters the key belongs to.
 */
package crypto.kyber;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public abstract class KyberKey extends AsymmetricKeyParameter {
   private KyberParameters params;

   public KyberKey(boolean isPrivate, KyberParameters params) {
      super(isPrivate);
      this.params = params;
   }

   public KyberParameters getParameters() {
      return this.params;
   }
}
