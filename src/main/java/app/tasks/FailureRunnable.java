/*
 * Passes the task's exception to the owner's failure listener, if one is set, while holding the
 * owner's lock; the exception goes through Tasks.requireNonNull before the cast.
 */
package app.tasks;

import common.Tasks;

final class FailureRunnable implements Runnable {
    final FailureListeners owner;
    final Task task;

    FailureRunnable(FailureListeners owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureListeners.getLock(this.owner)) {
            if (FailureListeners.getListener(this.owner) != null) {
                FailureListeners.getListener(this.owner).onFailure((Exception) Tasks.requireNonNull(this.task.getException()));
            }
        }
    }
}
