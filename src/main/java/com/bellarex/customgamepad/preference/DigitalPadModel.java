package com.bellarex.customgamepad.preference;

/**
 * Settings of the digital pad (POV). All flags stay false until resetToStandardValues or a setter runs.
 */
public class DigitalPadModel {
    private boolean vibrateOnDown;
    private boolean vibrateOnUp;
    private boolean eightDirections;

    public boolean getEightDirections() {
        return eightDirections;
    }

    public boolean getVibrateOnDown() {
        return vibrateOnDown;
    }

    public boolean getVibrateOnUp() {
        return vibrateOnUp;
    }

    /**
     * Defaults: vibrate on press only, eight directions.
     */
    public void resetToStandardValues() {
        setVibrateOnDown(true);
        setVibrateOnUp(false);
        setEightDirections(true);
    }

    public void setEightDirections(boolean eightDirections) {
        this.eightDirections = eightDirections;
    }

    public void setVibrateOnDown(boolean vibrateOnDown) {
        this.vibrateOnDown = vibrateOnDown;
    }

    public void setVibrateOnUp(boolean vibrateOnUp) {
        this.vibrateOnUp = vibrateOnUp;
    }
}
