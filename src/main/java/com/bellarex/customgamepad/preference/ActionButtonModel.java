/*
 * Holds the action button's vibration and touch optimization settings as plain mutable flags. A
 * new instance has all three flags false until resetToStandardValues or the setters are called.
 */
package com.bellarex.customgamepad.preference;

/**
 * Model to manage the action button profile settings
 *
 */
public class ActionButtonModel {
    private boolean vibrateOnDown;
    private boolean vibrateOnUp;
    private boolean touchOptimization;

    public ActionButtonModel() {
    }

    public boolean getTouchOptimization() {
        return touchOptimization;
    }

    public boolean getVibrateOnDown() {
        return vibrateOnDown;
    }

    public boolean getVibrateOnUp() {
        return vibrateOnUp;
    }

    /**
     * Standard values vibrate on press but not on release, with touch optimization on.
     */
    public void resetToStandardValues() {
        setVibrateOnDown(true);
        setVibrateOnUp(false);
        setTouchOptimization(true);
    }

    public void setTouchOptimization(boolean touchOptimization) {
        this.touchOptimization = touchOptimization;
    }

    public void setVibrateOnDown(boolean vibrateOnDown) {
        this.vibrateOnDown = vibrateOnDown;
    }

    public void setVibrateOnUp(boolean vibrateOnUp) {
        this.vibrateOnUp = vibrateOnUp;
    }
}
