package controller;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * The accelerometer and gyroscope of a controller, with the manager that owns them.
 */
public class SensorPair {
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final Sensor gyroscope;

    public SensorPair(SensorManager sensorManager, Sensor accelerometer, Sensor gyroscope) {
        this.sensorManager = sensorManager;
        this.accelerometer = accelerometer;
        this.gyroscope = gyroscope;
    }
}
