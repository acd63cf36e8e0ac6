package crypto.kyber;

import g4.v_2;

import j4.d_2;
import j4.f_2;
import j4.g_2;
import j4.h_2;

/**
 * blockRate drives KyberEngineConfig.batchCount. Each KyberParams builds its own spec, so hash
 * objects are not shared between instances.
 */
abstract class KyberHashSpec {
   final int blockRate;

   KyberHashSpec(int blockRate) {
      this.blockRate = blockRate;
   }

   static class Sha3HashSpec extends KyberHashSpec {
      private final d_2 hashA;
      private final g_2 hashB;
      private final v_2 randomSource;

      Sha3HashSpec() {
         super(64);
         this.hashA = new d_2();
         this.hashB = new g_2();
         this.randomSource = n4.e_2.g(k4.a_2.m());
      }
   }

   static class ShakeHashSpec extends KyberHashSpec {
      private final h_2 shakeA;
      private final h_2 shakeB;
      private final f_2 xofA;
      private final f_2 xofB;

      ShakeHashSpec() {
         super(168);
         this.shakeA = new h_2(128);
         this.shakeB = new h_2(256);
         this.xofA = new f_2(256);
         this.xofB = new f_2(512);
      }
   }
}
