/*
 * Runs a two-argument block with a receiver and a continuation, then routes its outcome.
 * resumeCoroutine hands a result or a caught error to the completion. runCoroutineSafely instead
 * feeds the outcome to the given B_2 through i0, then returns the marker, rethrows a stored error
 * or returns the unwrapped state.
 */
package coroutines.internal;

import E3.B_2;
import E3.J_2;

import e3.k_2;
import e3.l_2;

import i3.d_2;
import i3.g_2;

import k3.h_2;

import app.callback.p_2;

import s3.v_2;

import z3.p0_2;
import z3.u_2;

public abstract class CoroutineResumeKt {
    public static final void resumeCoroutine(p_2 block, Object receiver, d_2 completion) {
        d_2 probed = h_2.a(completion);
        Object result;
        try {
            g_2 context = completion.getContext();
            // The value returned here is restored in the finally block, so the context is reset
            // even when the block throws.
            Object oldValue = J_2.c(context, null);
            try {
                result = ((p_2) v_2.a(block, 2)).g(receiver, probed);
            } finally {
                J_2.a(context, oldValue);
            }
        } catch (Throwable e) {
            k_2.a_2 companion = k_2.X;
            probed.i(k_2.a(l_2.a(e)));
            return;
        }
        // A suspended block resumes the completion itself later
        if (result != j3.b_2.c()) {
            probed.i(k_2.a(result));
        }
    }

    public static final Object runCoroutineSafely(B_2 coroutine, Object receiver, p_2 block) {

        Object result;

        try {
            result = ((p_2) v_2.a(block, 2)).g(receiver, coroutine);
        } catch (Throwable th) {
            // A caught error is wrapped as a u_2 and still goes through i0 below rather than
            // escaping here.
            result = new u_2(th, false, 2, null);
        }
        if (result != j3.b_2.c()) {
            Object state = coroutine.i0(result);
            if (state == p0_2.b) {
                result = j3.b_2.c();
            } else if (state instanceof u_2) {
                throw rethrow(((u_2) state).a);
            } else {
                result = p0_2.h(state);
            }
        }
        return result;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
