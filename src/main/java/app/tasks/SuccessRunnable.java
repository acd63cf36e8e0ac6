/*
 * Passes the finished task itself, not its result, to the owner's success listener, if one is set,
 * checking and calling while holding the owner's lock.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {
    final SuccessListeners owner;
    final Task task;

    SuccessRunnable(SuccessListeners owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessListeners.getLock(this.owner)) {
            if (SuccessListeners.getListener(this.owner) != null) {
                SuccessListeners.getListener(this.owner).onSuccess(this.task);
            }
        }
    }
}
