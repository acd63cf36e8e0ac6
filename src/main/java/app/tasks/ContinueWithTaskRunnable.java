/*
 * Runs the owner's continuation, which returns a further Task, and attaches the owner as that
 * task's cancel, failure and success listener on TaskExecutors.executor. An exception thrown by
 * the continuation completes the owner's completion source directly, with a WrappedException
 * unwrapped when its cause is an Exception.
 */
package app.tasks;

final class ContinueWithTaskRunnable implements Runnable {
    final ContinueWithTaskImpl owner;
    final Task task;

    ContinueWithTaskRunnable(ContinueWithTaskImpl owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = (Task) ContinueWithTaskImpl.getContinuation(this.owner).then(this.task);
        } catch (WrappedException e) {
            if (e.getCause() instanceof Exception) {
                ContinueWithTaskImpl.getCompletion(this.owner).setException((Exception) e.getCause());
            } else {
                ContinueWithTaskImpl.getCompletion(this.owner).setException(e);
            }
            return;
        } catch (Exception e) {
            ContinueWithTaskImpl.getCompletion(this.owner).setException(e);
            return;
        }
        // A null Task is reported through the owner's onFailure as a NullPointerException instead
        // of being chained.
        if (then == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        then.addOnCanceledListener(TaskExecutors.executor, this.owner);
        then.addOnFailureListener(TaskExecutors.executor, this.owner);
        then.addOnSuccessListener(TaskExecutors.executor, this.owner);
    }
}
