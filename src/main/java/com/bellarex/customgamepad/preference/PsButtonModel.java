package com.bellarex.customgamepad.preference;

/**
 * Model class for the PS Button
 *
 */
public class PsButtonModel {
    private boolean vibrateOnDown;                  //whether to vibrate on pressing of the button
    private boolean vibrateOnUp;                    //whether to vibrate on release of the button


    /**
     * Both flags stay false until resetToStandardValues is called, because the constructor sets
     * nothing.
     */
    public boolean getVibrateOnDown() {
        return vibrateOnDown;
    }

    public boolean getVibrateOnUp() {
        return vibrateOnUp;
    }

    /**
     * Default is to vibrate on press but not on release.
     */
    public void resetToStandardValues() {
        // set default values
        setVibrateOnDown(true);
        setVibrateOnUp(false);
    }

    public void setVibrateOnDown(final boolean vibrateOnDown) {
        this.vibrateOnDown = vibrateOnDown;
    }

    public void setVibrateOnUp(final boolean vibrateOnUp) {
        this.vibrateOnUp = vibrateOnUp;
    }
}
