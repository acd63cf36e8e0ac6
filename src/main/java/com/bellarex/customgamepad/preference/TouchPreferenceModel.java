package com.bellarex.customgamepad.preference;

/**
 * How touches act on the buttons: drag mode (a finger sliding onto a button presses it) and toggle
 * mode (a tap latches a button). Both are off by default.
 */
public class TouchPreferenceModel {
    private boolean dragTouchMode;
    private boolean toggleTouchMode;

    public boolean getDragTouchMode() {
        return dragTouchMode;
    }

    public boolean getToggleTouchMode() {
        return toggleTouchMode;
    }

    public void resetToStandardValues() {
        setDragTouchMode(false);
        setToggleTouchMode(false);
    }

    public void setDragTouchMode(boolean dragTouchMode) {
        this.dragTouchMode = dragTouchMode;
    }

    public void setToggleTouchMode(boolean toggleTouchMode) {
        this.toggleTouchMode = toggleTouchMode;
    }
}
