package app.pool;

/** One step handed to a listener, a state or a result; some callers name it dispatch. */
@FunctionalInterface
public interface ConnectionCallback<T> {
    void accept(T value);

    default void dispatch(T value) {
        accept(value);
    }
}
