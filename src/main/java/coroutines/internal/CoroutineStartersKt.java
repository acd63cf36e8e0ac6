/*
 * Starts a continuation by passing it through j3.b_2.b and then to E3.k_2, with q_2.a wrapped by
 * k_2.a as the value. If any step throws, resumeWithException hands the error to a completion and
 * then rethrows it. startCoroutine first builds the continuation from a block, receiver and
 * completion.
 */
package coroutines.internal;

import e3.k_2;
import e3.l_2;
import e3.q_2;

import i3.d_2;

import app.callback.p_2;

public abstract class CoroutineStartersKt {
    private static final void resumeWithException(d_2 completion, Throwable th) {
        k_2.a_2 companion = k_2.X;
        completion.i(k_2.a(l_2.a(th)));
        // The completion has already been given the failure, and the same throwable is still
        // rethrown so the caller sees it too.
        throw rethrow(th);
    }

    public static final void startCoroutineCancellable(d_2 continuation, d_2 fatalCompletion) {
        try {
            d_2 intercepted = j3.b_2.b(continuation);
            k_2.a_2 companion = k_2.X;
            E3.k_2.c(intercepted, k_2.a(q_2.a), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(fatalCompletion, e);
        }
    }

    public static final void startCoroutine(p_2 block, Object receiver, d_2 completion, r3.l_2 onCancellation) {
        try {
            d_2 intercepted = j3.b_2.b(j3.b_2.a(block, receiver, completion));
            k_2.a_2 companion = k_2.X;
            E3.k_2.b(intercepted, k_2.a(q_2.a), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Bit 4 of the mask selects the default (absent) cancellation handler
    public static void startCoroutineDefault(p_2 block, Object receiver, d_2 completion, r3.l_2 onCancellation, int mask, Object marker) {
        // For example mask 6 includes 4, so null is passed, while mask 3 does not, so
        // onCancellation is kept.
        startCoroutine(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
