/*
 * Applies the owner's continuation to a finished task and completes the owner's completion source
 * with the outcome: cancelled if the source task was cancelled, otherwise the continuation's
 * result or the exception it threw.
 */
package app.tasks;

final class ContinueWithRunnable implements Runnable {
    final TaskImpl owner;
    final Task task;

    ContinueWithRunnable(TaskImpl owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.isCancelled()) {
            TaskImpl.getCompletion(this.owner).setCancelled();
            return;
        }
        Object result;
        try {
            result = TaskImpl.getContinuation(this.owner).then(this.task);
        } catch (WrappedException e) {
            if (e.getCause() instanceof Exception) {
                TaskImpl.getCompletion(this.owner).setException((Exception) e.getCause());
            } else {
                TaskImpl.getCompletion(this.owner).setException(e);
            }
            return;
        } catch (Exception e) {
            TaskImpl.getCompletion(this.owner).setException(e);
            return;
        }
        TaskImpl.getCompletion(this.owner).setResult(result);
    }
}
