/*
 * Handles the Yes button of the analog stick reset dialog. It closes the dialog, has the owning
 * fragment restore its defaults, then shows a short confirmation toast through the owner's
 * context.
 */
package com.bellarex.pspad.fragment.preference;

import android.content.DialogInterface;
import android.widget.Toast;

import com.bellarex.pspad.R;

/**
 * Shared confirmation listener for analog stick preferences.
 */
class ResetConfirmListener implements DialogInterface.OnClickListener
{
    final AnalogStickFragment owner;

    ResetConfirmListener(AnalogStickFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        this.owner.resetToDefaults();
        Toast.makeText(this.owner.context, R.string.misc_reset_successful, Toast.LENGTH_SHORT).show();
    }
}
