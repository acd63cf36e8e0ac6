package com.bellarex.customgamepad.preference;

/**
 * Whether the device vibrates for the controller's rumble. Off by default.
 */
public class VibrationSensorModel {
    private boolean emulateVibrationSensor;

    public boolean getEmulateVibrationSensor() {
        return emulateVibrationSensor;
    }

    public void resetToStandardValues() {
        setEmulateVibrationSensor(false);
    }

    public void setEmulateVibrationSensor(boolean emulateVibrationSensor) {
        this.emulateVibrationSensor = emulateVibrationSensor;
    }
}
