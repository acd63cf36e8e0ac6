package app.input;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static Thread newDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }

    /** A future that is already done with the given result. */
    public static <T> Future<T> newFutureTask(T result) {
        return CompletableFuture.completedFuture(result);
    }
}
