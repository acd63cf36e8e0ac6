/*
 * Holds the home button's two vibration flags, both false on construction. resetToStandardValues
 * turns on vibration for press and off for release, and the setters change either flag
 * independently.
 */
package com.bellarex.customgamepad.preference;

public class HomeButtonModel {
    private boolean vibrateOnDown;
    private boolean vibrateOnUp;

    public HomeButtonModel() {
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
