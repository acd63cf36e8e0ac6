/*
 * Runs a Callable and completes the TaskCompletionSource with its return value or with what it
 * threw.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {
    final TaskCompletionSource completion;
    final Callable callable;

    CallableRunnable(TaskCompletionSource completion, Callable callable) {
        this.completion = completion;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.completion.setResult(this.callable.call());
        } catch (Exception e) {
            this.completion.setException(e);
        } catch (Throwable throwable) {
            this.completion.setException(new RuntimeException(throwable));
        }
    }
}
