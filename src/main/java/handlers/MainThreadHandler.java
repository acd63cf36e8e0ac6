package handlers;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the given looper; app.tasks.MainThreadExecutor posts to the main one through it. */
public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
