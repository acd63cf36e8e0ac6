/*
 * Shows a microphone error toast on the given GamepadActivity when run, then sets its mic toggle
 * to unchecked.
 */
package com.bellarex.pspad;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final GamepadActivity activity;
    ToastRunnable(GamepadActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity, activity.getString(R.string.microphone_use_error), Toast.LENGTH_SHORT).show();
        activity.setMicToggleChecked(false);
    }
}
