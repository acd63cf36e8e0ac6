package app.tasks;

final class ResultRunnable implements Runnable {
    final CompleteListeners owner;
    final Task task;

    ResultRunnable(CompleteListeners owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // Check and call hold the owner's lock. The listener gets the task, since getResult()
        // throws for a failed or cancelled one.
        synchronized (CompleteListeners.getLock(this.owner)) {
            if (CompleteListeners.getListener(this.owner) != null) {
                CompleteListeners.getListener(this.owner).onComplete(this.task);
            }
        }
    }
}
