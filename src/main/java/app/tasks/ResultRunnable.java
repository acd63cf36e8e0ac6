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
        // Check and call hold the owner's lock. Unlike SuccessRunnable, the listener gets
        // getResult(), not the task.
        synchronized (CompleteListeners.getLock(this.owner)) {
            if (CompleteListeners.getListener(this.owner) != null) {
                CompleteListeners.getListener(this.owner).onComplete(this.task.getResult());
            }
        }
    }
}
