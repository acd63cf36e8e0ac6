/*
 * Holds touchpad settings: press and release vibration, whether movement is allowed, and a
 * movement threshold. The threshold is kept within 1 to 60 by both its setter and its getter.
 */
package com.bellarex.customgamepad.preference;

public class TouchpadModel {
    private boolean vibrateOnDown;
    private boolean vibrateOnUp;
    private boolean allowMovement;
    private int touchPadThreshold;

    public TouchpadModel() {
    }

    public boolean getAllowMovement() {
        return allowMovement;
    }

    /**
     * Checks the range again so that the field's initial 0 reads as 35 even before any setter
     * runs.
     */
    public int getTouchPadThreshold() {
        return touchPadThreshold > 0 && touchPadThreshold < 61 ? touchPadThreshold : 35;
    }

    public boolean getVibrateOnDown() {
        return vibrateOnDown;
    }

    public boolean getVibrateOnUp() {
        return vibrateOnUp;
    }

    public void resetToStandardValues() {
        setVibrateOnDown(true);
        setVibrateOnUp(false);
        setAllowMovement(true);
        setTouchPadThreshold(35);
    }

    public void setAllowMovement(boolean allowMovement) {
        this.allowMovement = allowMovement;
    }

    public void setTouchPadThreshold(int touchPadThreshold) {
        // Values outside 1 to 60 become 35; for example 61 or 0 store 35, while 60 is kept.
        this.touchPadThreshold = touchPadThreshold > 0 && touchPadThreshold < 61 ? touchPadThreshold : 35;
    }

    public void setVibrateOnDown(boolean vibrateOnDown) {
        this.vibrateOnDown = vibrateOnDown;
    }

    public void setVibrateOnUp(boolean vibrateOnUp) {
        this.vibrateOnUp = vibrateOnUp;
    }
}
