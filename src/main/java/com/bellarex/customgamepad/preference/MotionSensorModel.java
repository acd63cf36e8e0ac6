package com.bellarex.customgamepad.preference;

/**
 * Whether the device's motion sensors stand in for the controller's. Off by default.
 */
public class MotionSensorModel {
    private boolean emulateMotionSensor;

    public boolean getEmulateMotionSensor() {
        return emulateMotionSensor;
    }

    public void resetToStandardValues() {
        setEmulateMotionSensor(false);
    }

    public void setEmulateMotionSensor(boolean emulateMotionSensor) {
        this.emulateMotionSensor = emulateMotionSensor;
    }
}
