package network;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;

import billing.Billing;

import com.bellarex.pspad.R;

import io.bytes.Platform;

/**
 * Static helpers of the app: the ad decision, the readable form of the console's registration
 * errors, and the device checks and sensor arithmetic of the gamepad screen.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when the user owns the ad-free product (a state from ContextHelper.getPurchaseState). */
    public static boolean isAdFree(int purchaseState) {
        return purchaseState == Billing.PAID;
    }

    /** The reason the registration reported, in words where it is one the app knows. */
    public static String getErrorName(Context context, String errorName, Platform platform) {
        if ("EMPTY_RESPONSE_BODY".equals(errorName)) {
            return context.getString(R.string.error_empty_response, Platform.toCode(platform));
        }
        return errorName;
    }

    /** What the user can do about a registration error code; "" when there is no advice. */
    public static String getErrorHint(Context context, int errorCode, Platform platform) {
        switch (errorCode) {
            case 403:
                return context.getString(R.string.error_hint_pin, Platform.toCode(platform));
            case 408:
                return context.getString(R.string.error_hint_timeout, Platform.toCode(platform));
            default:
                return "";
        }
    }

    /** True on a TV (leanback) device, whose controllers send their own key layout. */
    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** True when motion can be emulated: accelerometer, gyroscope and rotation vector all exist. */
    public static boolean isSensorSupported(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null;
    }

    /** True when the sticks can follow the tilt: an accelerometer exists. */
    public static boolean supportsAccelerometer(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    /**
     * A sensor reading turned from the device's natural orientation into the screen's, for a
     * Surface.ROTATION_* value: x and y turn with the display, z and further values stay.
     */
    public static float[] remapAxes(int displayRotation, float[] values) {
        float[] out = values.clone();
        switch (displayRotation) {
            case Surface.ROTATION_90:
                out[0] = -values[1];
                out[1] = values[0];
                break;
            case Surface.ROTATION_180:
                out[0] = -values[0];
                out[1] = -values[1];
                break;
            case Surface.ROTATION_270:
                out[0] = values[1];
                out[1] = -values[0];
                break;
        }
        return out;
    }

    /**
     * Low-pass filter: each value moves from the previous output towards the input by alpha (1
     * follows the input at once). Without a previous output the input is taken as it is.
     */
    public static float[] lowPass(float[] input, float[] previous, float alpha) {
        if (previous == null) {
            return input.clone();
        }
        float[] out = new float[input.length];
        for (int i = 0; i < input.length; i++) {
            out[i] = previous[i] + alpha * (input[i] - previous[i]);
        }
        return out;
    }
}
