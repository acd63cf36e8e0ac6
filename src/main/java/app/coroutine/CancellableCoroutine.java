/*
 * Builds a B_2 from a context and continuation, and overrides C to return whatever x gives for the
 * same throwable.
 */
package app.coroutine;

import E3.B_2;

import i3.d_2;
import i3.g_2;

final class CancellableCoroutine extends B_2 {
    public CancellableCoroutine(g_2 context, d_2 cont) {
        super(context, cont);
    }

    @Override
    public boolean C(Throwable throwable) {
        return x(throwable);
    }
}
