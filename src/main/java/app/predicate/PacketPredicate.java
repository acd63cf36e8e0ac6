package app.predicate;

/** Tells whether a received packet is the one a step waits for. */
public interface PacketPredicate<T> {
    Boolean apply(T packet);
}
