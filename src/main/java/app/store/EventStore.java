/*
 * Contract for a closeable store of events grouped by transport context: it loads active contexts
 * and per-context batches, records success or failure for batches, and tracks a next call time per
 * context.
 */
package app.store;

import java.io.Closeable;
import transport.TransportContext;

public interface EventStore extends Closeable {
    int cleanUp();

    long getNextCallTime(TransportContext transportContext);

    boolean hasPendingEvents(TransportContext transportContext);

    Iterable loadActiveContexts();

    Iterable loadBatch(TransportContext transportContext);

    void recordFailure(Iterable iterable);

    void recordNextCallTime(TransportContext transportContext, long nextCallTime);

    void recordSuccess(Iterable iterable);
}
