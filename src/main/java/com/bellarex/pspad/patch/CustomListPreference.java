/*
 * List preference that reports every dialog close to one optional listener, whether the user
 * confirmed or not, so a screen can react each time one of its list dialogs closes.
 */
package com.bellarex.pspad.patch;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class CustomListPreference extends ListPreference {
    private OnDialogClosedListener dialogClosedListener;

    public interface OnDialogClosedListener {
        void onDialogClosed2();
    }

    public CustomListPreference(Context context, AttributeSet attrs, int i, int i2) {
        super(context, attrs, i, i2);
        this.dialogClosedListener = null;
    }

    public CustomListPreference(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.dialogClosedListener = null;
    }

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dialogClosedListener = null;
    }

    public CustomListPreference(Context context) {
        super(context);
        this.dialogClosedListener = null;
    }

    /**
     * Only one listener is kept: setting another replaces it, and null turns reporting off.
     */
    public void setDialogClosedListener(OnDialogClosedListener listener) {
        this.dialogClosedListener = listener;
    }

    /**
     * The base handling runs first, so a confirmed choice is already stored when the listener is
     * called.
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (this.dialogClosedListener != null) {
            this.dialogClosedListener.onDialogClosed2();
        }
    }
}
