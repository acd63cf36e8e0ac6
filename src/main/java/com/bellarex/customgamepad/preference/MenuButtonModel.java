/*
 * Keeps the menu button's press and release vibration flags, which start false.
 * resetToStandardValues enables press vibration and disables release vibration; each setter
 * changes one flag alone.
 */
package com.bellarex.customgamepad.preference;

public class MenuButtonModel {
    private boolean vibrateOnDown;
    private boolean vibrateOnUp;

    public MenuButtonModel() {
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
    }

    public void setVibrateOnDown(boolean vibrateOnDown) {
        this.vibrateOnDown = vibrateOnDown;
    }

    public void setVibrateOnUp(boolean vibrateOnUp) {
        this.vibrateOnUp = vibrateOnUp;
    }
}
