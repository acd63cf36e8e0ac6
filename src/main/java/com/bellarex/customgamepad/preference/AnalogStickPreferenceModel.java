/*
 * Holds the analog stick's settings: input mode, return-to-center behaviour, axis inversion, which
 * touch and accelerometer axes are processed, accelerometer tuning, vibration, accuracy and dead
 * zone. A new instance has false, zero and a null input mode until resetToStandardValues or the
 * setters run, so callers reading before that see those values. Only the low-pass and dead zone
 * setters check their range; the other setters store any value.
 */
package com.bellarex.customgamepad.preference;

import com.bellarex.customgamepad.enumeration.InputMode;

public class AnalogStickPreferenceModel {
    private boolean autoReturnToCenter;
    private boolean slowlyReturnToCenter;
    private boolean xAxisInverted;
    private boolean yAxisInverted;
    private boolean processTouchX;
    private boolean processTouchY;
    private int accelSensitivity;
    private boolean processAccelX;
    private boolean processAccelY;
    private float accelThresholdValue;
    private int accelLowPassValue;
    private boolean vibration;
    private InputMode inputMode;
    private boolean highAccuracy;
    private int analogStickDeadZoneFactor;

    public AnalogStickPreferenceModel() {
    }

    public int getAccelLowPassValue() {
        return accelLowPassValue;
    }

    public int getAccelSensitivity() {
        return accelSensitivity;
    }

    public float getAccelThresholdValue() {
        return accelThresholdValue;
    }

    public int getAnalogStickDeadZoneFactor() {
        return analogStickDeadZoneFactor;
    }

    public boolean getAutoReturnToCenter() {
        return autoReturnToCenter;
    }

    public boolean getHighAccuracy() {
        return highAccuracy;
    }

    public InputMode getInputMode() {
        return inputMode;
    }

    public boolean getSlowlyReturnToCenter() {
        return slowlyReturnToCenter;
    }

    public boolean getVibration() {
        return vibration;
    }

    public boolean isProcessAccelX() {
        return processAccelX;
    }

    public boolean isProcessAccelY() {
        return processAccelY;
    }

    public boolean isProcessTouchX() {
        return processTouchX;
    }

    public boolean isProcessTouchY() {
        return processTouchY;
    }

    public boolean isXAxisInverted() {
        return xAxisInverted;
    }

    public boolean isYAxisInverted() {
        return yAxisInverted;
    }

    /**
     * Applies the standard stick setup: touch input, auto and slow return to center, no inversion,
     * all four axes processed, sensitivity 3, threshold 2.0, low-pass 6, no vibration, normal
     * accuracy and dead zone factor 2. Each value passed here lies inside the range its guarded
     * setter accepts, so every call takes effect.
     */
    public void resetToStandardValues() {
        setInputMode(InputMode.TOUCH);
        setAutoReturnToCenter(true);
        setXAxisInverted(false);
        setYAxisInverted(false);
        setProcessTouchX(true);
        setProcessTouchY(true);
        setProcessAccelX(true);
        setProcessAccelY(true);
        setAccelSensitivity(3);
        setAccelThresholdValue(2.0f);
        setAccelLowPassValue(6);
        setVibration(false);
        setSlowlyReturnToCenter(true);
        setHighAccuracy(false);
        setAnalogStickDeadZoneFactor(2);
    }

    /**
     * Values outside 1 to 10 are not rejected but replaced with 6, the standard value; for example
     * 0 or 11 both store 6, while 10 is kept.
     */
    public void setAccelLowPassValue(int accelLowPassValue) {
        if (accelLowPassValue < 1 || accelLowPassValue > 10) {
            this.accelLowPassValue = 6;
        }
        else {
            this.accelLowPassValue = accelLowPassValue;
        }
    }

    /**
     * Stored without a range check, unlike the low-pass and dead zone setters.
     */
    public void setAccelSensitivity(int accelSensitivity) {
        this.accelSensitivity = accelSensitivity;
    }

    public void setAccelThresholdValue(float accelThresholdValue) {
        this.accelThresholdValue = accelThresholdValue;
    }

    /**
     * Values outside 0 to 20 are silently ignored and the previous factor stays; for example,
     * after a reset, setting 25 leaves 2, while 0 is accepted. Unlike setAccelLowPassValue, there
     * is no fallback value.
     */
    public void setAnalogStickDeadZoneFactor(int analogStickDeadZoneFactor) {
        if (analogStickDeadZoneFactor >= 0 && analogStickDeadZoneFactor <= 20) {
            this.analogStickDeadZoneFactor = analogStickDeadZoneFactor;
        }
    }

    public void setAutoReturnToCenter(boolean autoReturnToCenter) {
        this.autoReturnToCenter = autoReturnToCenter;
    }

    public void setHighAccuracy(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public void setInputMode(InputMode inputMode) {
        this.inputMode = inputMode;
    }

    public void setProcessAccelX(boolean processAccelX) {
        this.processAccelX = processAccelX;
    }

    public void setProcessAccelY(boolean processAccelY) {
        this.processAccelY = processAccelY;
    }

    public void setProcessTouchX(boolean processTouchX) {
        this.processTouchX = processTouchX;
    }

    public void setProcessTouchY(boolean processTouchY) {
        this.processTouchY = processTouchY;
    }

    public void setSlowlyReturnToCenter(boolean slowlyReturnToCenter) {
        this.slowlyReturnToCenter = slowlyReturnToCenter;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public void setXAxisInverted(boolean xAxisInverted) {
        this.xAxisInverted = xAxisInverted;
    }

    public void setYAxisInverted(boolean yAxisInverted) {
        this.yAxisInverted = yAxisInverted;
    }
}
