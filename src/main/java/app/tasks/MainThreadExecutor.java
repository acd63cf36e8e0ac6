/*
 * Executor that posts each runnable to a Handler on the main Looper, so the work runs later on the
 * Android main thread instead of the caller's thread.
 */
package app.tasks;

import handlers.MainThreadHandler;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    private final Handler handler = new MainThreadHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
