/*
 * Lets an androidx SimplePool be shared across threads by running acquire and release under one
 * private lock, so the two calls never interleave on the pool's storage.
 */
package app.pool;

import androidx.core.util.Pools.SimplePool;

public class SynchronizedPool extends SimplePool {
   private final Object lock = new Object();

   public SynchronizedPool(int maxPoolSize) {
      super(maxPoolSize);
   }

   @Override
   public boolean release(Object instance) {
      synchronized (this.lock) {
         return super.release(instance);
      }
   }

   @Override
   public Object acquire() {
      synchronized (this.lock) {
         return super.acquire();
      }
   }
}
