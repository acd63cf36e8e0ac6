/*
 * Calls the owner's cancel listener, if one is set, while holding the owner's lock, so the null
 * check and the call see the same listener.
 */
package app.tasks;

final class CancelRunnable implements Runnable {
    final CancellationListeners owner;

    CancelRunnable(CancellationListeners owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (CancellationListeners.getLock(this.owner)) {
            if (CancellationListeners.getListener(this.owner) != null) {
                CancellationListeners.getListener(this.owner).onCancel();
            }
        }
    }
}
