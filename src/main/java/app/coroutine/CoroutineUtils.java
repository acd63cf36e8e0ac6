/*
 * Runs block through F3.b_2.b with a CancellableCoroutine made from the caller's continuation and
 * its context. It calls h_2.c on the continuation when the result equals j3.b_2.c(), then returns
 * the result.
 */
package app.coroutine;

import i3.d_2;

import k3.h_2;

import app.callback.p_2;

public abstract class CoroutineUtils {
   public static final Object callWithContinuation(p_2 block, d_2 continuation) {
      CancellableCoroutine coroutine = new CancellableCoroutine(continuation.getContext(), continuation);
      Object result = F3.b_2.b(coroutine, coroutine, block);
      if (result == j3.b_2.c()) {
         h_2.c(continuation);
      }

      return result;
   }
}
