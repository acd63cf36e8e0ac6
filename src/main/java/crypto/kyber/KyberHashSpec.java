/*
 * Two hash setups for the Kyber code, one of which KyberParams picks through its useAes flag. Each
 * passes a block rate to the base class, and KyberEngineConfig reads that rate to compute
 * batchCount. One setup holds SHA-256, SHA-512 and an AES stream cipher, the other two SHAKE
 * digests and two SHA3 digests.
 */
package crypto.kyber;

import org.bouncycastle.crypto.StreamCipher;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA3Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.SICBlockCipher;

abstract class KyberHashSpec {
   final int blockRate;

   KyberHashSpec(int blockRate) {
      this.blockRate = blockRate;
   }

   /**
    * Chosen when useAes is true.
    */
   static class Sha3HashSpec extends KyberHashSpec {
      private final SHA256Digest hashA;
      private final SHA512Digest hashB;
      private final StreamCipher randomSource;

      Sha3HashSpec() {
         super(64);
         this.hashA = new SHA256Digest();
         this.hashB = new SHA512Digest();
         // SICBlockCipher runs AES in counter mode, which turns the block cipher into a stream
         // cipher.
         this.randomSource = SICBlockCipher.newInstance(AESEngine.newInstance());
      }
   }

   /**
    * Chosen when useAes is false, which each of the three KyberParameters constants passes.
    */
   static class ShakeHashSpec extends KyberHashSpec {
      private final SHAKEDigest shakeA;
      private final SHAKEDigest shakeB;
      private final SHA3Digest xofA;
      private final SHA3Digest xofB;

      ShakeHashSpec() {
         super(168);
         this.shakeA = new SHAKEDigest(128);
         this.shakeB = new SHAKEDigest(256);
         this.xofA = new SHA3Digest(256);
         this.xofB = new SHA3Digest(512);
      }
   }
}
