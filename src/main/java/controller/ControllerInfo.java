/*
 * Bundles one attached controller's identity and detected layout, exactly as passed to the
 * constructor: ids, name, model and quirk, the axis numbers for triggers, right stick and hat, the
 * trigger threshold, and its vibrator and sensors. All of that sits in final fields read through
 * getters. describe formats the details for logging, while toString gives only the name for choice
 * lists. The four public boolean flags are the only fields that can change after construction.
 */
package controller;

import android.os.Vibrator;
import android.os.VibratorManager;

import app.input.ControllerMapper;

/**
 * What ControllerMapper.describe found out about one attached controller: its model and quirk, and
 * which axes carry the triggers, the right stick and the hat (-1 where absent). The public flags
 * are the screens' own state for this controller.
 */
public class ControllerInfo {
    private final int deviceId;
    private final int productId;
    private final int vendorId;
    private final String descriptor;
    private final String name;
    private final ControllerMapper.ControllerModel model;
    private final ControllerMapper.DeviceQuirk quirk;
    private final int leftTriggerAxis;
    private final int rightTriggerAxis;
    private final int secondStickXAxis;
    private final int secondStickYAxis;
    private final int hatXAxis;
    private final int hatYAxis;
    private final float triggerThreshold;
    private final boolean hasDoubleShockExtraKeycodes;
    private final VibratorManager vibratorManager;
    private final Vibrator vibrator;
    private final SensorPair sensorPair;

    /**
     * Public and non-final, so whatever holds this object can flip them at any time. They start
     * false because the constructor never sets them.
     */
    public boolean leftTriggerActive;
    public boolean rightTriggerActive;
    public boolean specialL2Key;
    public boolean specialR2Key;

    /**
     * Stores every argument as given, with no checks. Null names, models or sensor pairs, and axis
     * numbers of -1, pass through unchanged to the getters and to describe.
     */
    public ControllerInfo(int deviceId, int productId, int vendorId, String descriptor, String name,
                          ControllerMapper.ControllerModel model, ControllerMapper.DeviceQuirk quirk,
                          int leftTriggerAxis, int rightTriggerAxis, int secondStickXAxis, int secondStickYAxis,
                          int hatXAxis, int hatYAxis, float triggerThreshold, boolean hasDoubleShockExtraKeycodes,
                          VibratorManager vibratorManager, Vibrator vibrator, SensorPair sensorPair) {
        this.deviceId = deviceId;
        this.productId = productId;
        this.vendorId = vendorId;
        this.descriptor = descriptor;
        this.name = name;
        this.model = model;
        this.quirk = quirk;
        this.leftTriggerAxis = leftTriggerAxis;
        this.rightTriggerAxis = rightTriggerAxis;
        this.secondStickXAxis = secondStickXAxis;
        this.secondStickYAxis = secondStickYAxis;
        this.hatXAxis = hatXAxis;
        this.hatYAxis = hatYAxis;
        this.triggerThreshold = triggerThreshold;
        this.hasDoubleShockExtraKeycodes = hasDoubleShockExtraKeycodes;
        this.vibratorManager = vibratorManager;
        this.vibrator = vibrator;
        this.sensorPair = sensorPair;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public ControllerMapper.ControllerModel getModel() {
        return model;
    }

    public ControllerMapper.DeviceQuirk getQuirk() {
        return quirk;
    }

    public int getLeftTriggerAxis() {
        return leftTriggerAxis;
    }

    public int getRightTriggerAxis() {
        return rightTriggerAxis;
    }

    public int getSecondStickXAxis() {
        return secondStickXAxis;
    }

    public int getSecondStickYAxis() {
        return secondStickYAxis;
    }

    public int getHatXAxis() {
        return hatXAxis;
    }

    public int getHatYAxis() {
        return hatYAxis;
    }

    public float getTriggerThreshold() {
        return triggerThreshold;
    }

    /**
     * For the log: the device and what was detected.
     */
    public String describe() {
        // Built by string concatenation, so a null name, model or quirk prints as "null". For
        // example, name Pad, device 7, vendor 1, product 2, triggers 4 and 5, right stick 2 and 3,
        // and no hat gives "Pad (device 7, vendor 1, product 2, <model>, <quirk>, triggers 4/5,
        // right stick 2/3, hat -1/-1)".
        return name + " (device " + deviceId + ", vendor " + vendorId + ", product " + productId + ", " + model + ", "
                + quirk + ", triggers " + leftTriggerAxis + "/" + rightTriggerAxis + ", right stick " + secondStickXAxis
                + "/" + secondStickYAxis + ", hat " + hatXAxis + "/" + hatYAxis + ")";
    }

    /**
     * The name shows in the controller choice list.
     */
    @Override
    public String toString() {
        // Only the bare name is shown, so two controllers with the same name look identical in the
        // list. describe is what tells them apart by their ids.
        return name;
    }
}
