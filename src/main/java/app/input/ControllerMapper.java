package app.input;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import controller.ControllerInfo;
import controller.SensorPair;
import logging.Log;

public abstract class ControllerMapper {
    /**
     * True only when the device reports exactly one accelerometer and exactly one gyroscope; none
     * or several of either gives false, which leaves describe without a SensorPair and lets
     * detectModel treat the device as lacking motion sensors. describe relies on this exact count
     * when it reads element 0 of each list.
     */
    private static boolean hasImuSensors(SensorManager sensorManager) {
        List<Sensor> accelerometers = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        List<Sensor> gyros = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
        return accelerometers.size() == 1 && gyros.size() == 1;
    }

    /**
     * True only for exactly two vibrator ids that both support amplitude control; one id, three
     * ids, or a pair where either lacks amplitude control gives false. VibratorManager exists from
     * API 31, and both callers test SDK_INT against S first, so short-circuit evaluation keeps
     * this call off older releases.
     */
    private static boolean hasDualVibrators(VibratorManager vibratorManager) {
        int[] ids = vibratorManager.getVibratorIds();
        if (ids.length != 2) return false;
        for (int id : ids) {
            if (!vibratorManager.getVibrator(id).hasAmplitudeControl()) return false;
        }
        return true;
    }

    /**
     * Counts DPAD_CENTER as a hat key as well as the four directions, whereas getHatDirectionCode
     * returns -1 for it; isSpecialButtonPress uses this test to route d-pad keys of devices that
     * have hat axes.
     */
    public static boolean isHatAxis(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
    }

    /**
     * Calls equals on the constants, so a null input returns false instead of throwing.
     */
    public static boolean isDpadInput(GamepadMappingInput input) {
        return GamepadMappingInput.D_PAD_UP.equals(input) || GamepadMappingInput.D_PAD_LEFT.equals(input) || GamepadMappingInput.D_PAD_RIGHT.equals(input) || GamepadMappingInput.D_PAD_DOWN.equals(input);
    }

    /**
     * Compares against four raw key code values as they stand; isSpecialButtonPress consults it
     * only for XBOX models, and only with its separate hatKeyCode argument.
     */
    private static boolean isHatKeyCode(int keyCode) {
        return keyCode == 704 || keyCode == 705 || keyCode == 706 || keyCode == 707;
    }

    /**
     * Per-device adjustments chosen by describe from vendor id, product id or name, with STANDARD
     * as the default when nothing matches. remapDualshock, remapDeviceQuirk and
     * isSpecialButtonPress branch on these values.
     */
    public enum DeviceQuirk {
        SN30Pro8BitDo,
        HoriMini,
        ThrustmasterEswapPro,
        Odin,
        GamesirX2,
        GamesirX2Pro,
        RazerKishi,
        GCLOUD,
        STANDARD,
    }

    /**
     * Chooses how detectModel labels a device whose two trigger ranges both report a nonzero flat:
     * MAPPING_1 gives FAULTY_DUALSENSE, MAPPING_2 gives FAULTY_MAPPING_DUALSENSE, and AUTO lets
     * the manufacturer string and API level decide.
     */
    public enum MappingMode {
        AUTO, MAPPING_1, MAPPING_2
    }

    /**
     * Layout class of a device. detectModel yields most values; describe can additionally produce
     * STANDARD_DUALSHOCK, STANDARD_DUALSENSE_EDGE_NEW, ODIN_DUALSENSE and ODIN_DUALSENSE_EDGE. The
     * model decides the trigger and stick axes, the scan-code table in remapKeyCode and which
     * L2/R2 presses count as special.
     */
    public enum ControllerModel {
        STANDARD_DUALSHOCK,
        STANDARD_DUALSENSE,
        STANDARD_DUALSENSE_EDGE,
        ODIN_DUALSENSE_EDGE,
        ODIN_DUALSENSE,
        STANDARD_DUALSENSE_EDGE_NEW,
        FAULTY_DUALSENSE,
        FAULTY_MAPPING_DUALSENSE,
        NON_STANDARD_DUALSHOCK,
        NON_STANDARD_XBOX,
        XBOX,

        /**
         * Returned by detectModel when no rule matched, and the only model describe tries to
         * refine from ids and name.
         */
        OTHER
    }

    /**
     * Both checks lowercase with Locale.ROOT so the result does not depend on the device locale,
     * and each substring ends in a space, so the word must be followed by more text; a null
     * MANUFACTURER or MODEL gives false. describe consults it only when LTRIGGER and RTRIGGER
     * ranges both exist.
     */
    private static boolean isMicrosoftSubsystem() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("microsoft ") && Build.MODEL != null && Build.MODEL.toLowerCase(Locale.ROOT).contains("subsystem ");
    }

    /**
     * An id with no current device gives false. The device must report a gamepad or joystick
     * source and also expose X and Y motion ranges under either source, so a device with buttons
     * but no X/Y axes is rejected.
     */
    public static boolean isGamepadDevice(int deviceId) {
        InputDevice device = InputDevice.getDevice(deviceId);
        if (device == null) {
            return false;
        }

        int sources = device.getSources();
        return ((sources & InputDevice.SOURCE_GAMEPAD) != 0 || ((sources) & InputDevice.SOURCE_JOYSTICK) != 0) && getMotionRangeCompat(device, MotionEvent.AXIS_X) != null && getMotionRangeCompat(device, MotionEvent.AXIS_Y) != null;
    }

    /**
     * True in three cases. First, when the device has both hat axes and the key is a d-pad key
     * (center included), or the model is XBOX and hatKeyCode passes isHatKeyCode. Second, for L2
     * or R2 when the matching specialL2Key or specialR2Key flag is set or the quirk or model is in
     * the listed set; STANDARD_DUALSENSE and ODIN_DUALSENSE qualify only from API 31. Third, key
     * code 0 on an OTHER model. Example: STANDARD_DUALSENSE pressing L2 without specialL2Key gives
     * false on API 30 and true on API 31.
     */
    public static boolean isSpecialButtonPress(ControllerInfo controllerInfo, int keyCode, int hatKeyCode) {
        // The hat clause needs both hat axes from describe; a device whose hat axes are -1 never
        // treats d-pad keys as special here. The L2 and R2 clauses repeat the same quirks and
        // models, and the R2 clause writes S as 31, so a change to one list has to be copied to
        // the other.
        return (controllerInfo.getHatXAxis() != -1 &&
                controllerInfo.getHatYAxis() != -1 &&
                (isHatAxis(keyCode) ||
                        (ControllerModel.XBOX.equals(controllerInfo.getModel()) && isHatKeyCode(hatKeyCode))
                )
        ) ||

                (keyCode == KeyEvent.KEYCODE_BUTTON_L2 &&
                        (controllerInfo.specialL2Key ||
                                (keyCode == KeyEvent.KEYCODE_BUTTON_L2 &&
                                        (DeviceQuirk.GCLOUD.equals(controllerInfo.getQuirk()) ||
                                                DeviceQuirk.GamesirX2.equals(controllerInfo.getQuirk()) ||
                                                DeviceQuirk.GamesirX2Pro.equals(controllerInfo.getQuirk()) ||
                                                DeviceQuirk.RazerKishi.equals(controllerInfo.getQuirk()) ||
                                                ControllerModel.NON_STANDARD_DUALSHOCK.equals(controllerInfo.getModel()) ||
                                                ControllerModel.STANDARD_DUALSHOCK.equals(controllerInfo.getModel()) ||
                                                ControllerModel.STANDARD_DUALSENSE_EDGE_NEW.equals(controllerInfo.getModel()) ||
                                                ControllerModel.ODIN_DUALSENSE_EDGE.equals(controllerInfo.getModel()) ||
                                                (ControllerModel.ODIN_DUALSENSE.equals(controllerInfo.getModel()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ||
                                                (ControllerModel.STANDARD_DUALSENSE.equals(controllerInfo.getModel()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                        )
                                )
                        )
                ) ||
                (keyCode == KeyEvent.KEYCODE_BUTTON_R2 &&
                        (controllerInfo.specialR2Key ||
                                (keyCode == KeyEvent.KEYCODE_BUTTON_R2 &&
                                        (DeviceQuirk.GCLOUD.equals(controllerInfo.getQuirk()) ||
                                                DeviceQuirk.GamesirX2.equals(controllerInfo.getQuirk()) ||
                                                DeviceQuirk.GamesirX2Pro.equals(controllerInfo.getQuirk()) ||
                                                DeviceQuirk.RazerKishi.equals(controllerInfo.getQuirk()) ||
                                                ControllerModel.NON_STANDARD_DUALSHOCK.equals(controllerInfo.getModel()) ||
                                                ControllerModel.STANDARD_DUALSHOCK.equals(controllerInfo.getModel()) ||
                                                ControllerModel.STANDARD_DUALSENSE_EDGE_NEW.equals(controllerInfo.getModel()) ||
                                                ControllerModel.ODIN_DUALSENSE_EDGE.equals(controllerInfo.getModel()) ||
                                                (ControllerModel.ODIN_DUALSENSE.equals(controllerInfo.getModel()) && Build.VERSION.SDK_INT >= 31) ||
                                                (ControllerModel.STANDARD_DUALSENSE.equals(controllerInfo.getModel()) && Build.VERSION.SDK_INT >= 31)
                                        )
                                )
                        )) ||
                (ControllerModel.OTHER.equals(controllerInfo.getModel()) && keyCode == 0);
    }


    /**
     * Shortcut that passes false for hasDoubleShockExtraKeycodes.
     */
    public static ControllerInfo describe(int deviceId, ControllerModel detectedModel, InputDevice inputDevice) {
        return describe(deviceId, detectedModel, inputDevice, false);
    }

    /**
     * Builds a ControllerInfo in stages: trigger axes, plus right-stick axes for XBOX and
     * NON_STANDARD_DUALSHOCK, by model; right-stick axes for every non-XBOX model from the ranges
     * present; hat axes; a dead zone from the trigger flats; a model or quirk from ids and name
     * for OTHER; then vibrators and IMU sensors. Axes follow detectedModel, so a model refined
     * late keeps the axes picked for OTHER, except on API 33 where one recursive call redoes
     * everything as ODIN_DUALSENSE_EDGE. inputDevice must not be null, since its methods are
     * called directly.
     */
    public static ControllerInfo describe(int deviceId, ControllerModel detectedModel, InputDevice inputDevice, boolean hasDoubleShockExtraKeycodes) {
        ControllerModel model = detectedModel;
        int leftTrigger, rightTrigger;
        int rightStickX, rightStickY;
        // -1 marks an axis the device lacks; hat axes stay -1 unless both HAT_X and HAT_Y ranges
        // exist, which isSpecialButtonPress and readHatDirection test for.
        int hatX = -1, hatY = -1;

        // Default dead zone, replaced below only by a trigger flat value between 0.13 and 0.3.
        float axisDeadZone = 0.13f;
        DeviceQuirk quirk = DeviceQuirk.STANDARD;

        // Determine trigger and right stick axes
        if ((ControllerModel.NON_STANDARD_DUALSHOCK.equals(detectedModel)) || (ControllerModel.XBOX.equals(detectedModel))) {

            // Triggers come from RX and RY, and the right stick starts unset except for the
            // ThrustmasterEswapPro quirk; the non-XBOX block further down may still overwrite the
            // right stick from the Z/RZ or RX/RY ranges.
            if (ControllerModel.NON_STANDARD_DUALSHOCK.equals(detectedModel)) {
                rightStickX = -1;
                rightStickY = -1;
                // These two vendor/product pairs are the ones detectModel sends to
                // NON_STANDARD_DUALSHOCK; the quirks set here make remapDualshock ignore axisCross
                // and axisSquare.
                if (inputDevice.getVendorId() == 3853 && inputDevice.getProductId() == 238) {
                    quirk = DeviceQuirk.HoriMini;
                } else if (inputDevice.getVendorId() == 1103 && inputDevice.getProductId() == 53262) {
                    quirk = DeviceQuirk.ThrustmasterEswapPro;
                    rightStickX = MotionEvent.AXIS_Z;
                    rightStickY = MotionEvent.AXIS_RZ;
                }

                leftTrigger = MotionEvent.AXIS_RX;
                rightTrigger = MotionEvent.AXIS_RY;
            } else {
                // XBOX axes are final here because the right-stick block below skips XBOX. One
                // vendor/product pair gets the SN30Pro8BitDo quirk with triggers on RX/RY;
                // otherwise triggers sit on Z/RZ when both ranges exist, with the right stick on
                // RX/RY.
                if (inputDevice.getVendorId() == 11720 && inputDevice.getProductId() == 8448) {
                    quirk = DeviceQuirk.SN30Pro8BitDo;

                    leftTrigger = MotionEvent.AXIS_RX;
                    rightTrigger = MotionEvent.AXIS_RY;

                    rightStickX = MotionEvent.AXIS_Z;
                    rightStickY = MotionEvent.AXIS_RZ;
                } else if (getMotionRangeCompat(inputDevice, MotionEvent.AXIS_Z) != null &&
                        getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RZ) != null) {

                    leftTrigger = MotionEvent.AXIS_Z;
                    rightTrigger = MotionEvent.AXIS_RZ;

                    rightStickX = MotionEvent.AXIS_RX;
                    rightStickY = MotionEvent.AXIS_RY;
                } else {
                    // No trigger axes: both stay -1, so the dead-zone step keeps 0.13.
                    leftTrigger = -1;
                    rightTrigger = -1;

                    rightStickX = MotionEvent.AXIS_RX;
                    rightStickY = MotionEvent.AXIS_RY;
                }
            }
        } else {
            // Trigger pairs are tried in a fixed order, LTRIGGER/RTRIGGER, then BRAKE/GAS, then
            // BRAKE/THROTTLE, and the first pair with both ranges present wins; detectModel probes
            // the same five axes.
            InputDevice.MotionRange leftTriggerRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_LTRIGGER); // 17
            InputDevice.MotionRange rightTriggerRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RTRIGGER); // 18
            InputDevice.MotionRange brakeRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_BRAKE); // 23
            InputDevice.MotionRange gasRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_GAS); // 22
            InputDevice.MotionRange throttleRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_THROTTLE); // 19

            if (leftTriggerRange != null && rightTriggerRange != null) {
                // FAULTY_MAPPING_DUALSENSE reads its triggers from Z/RZ while the right-stick
                // block reads its stick from LTRIGGER/RTRIGGER, swapping the two pairs relative to
                // the last branch.
                if (ControllerModel.FAULTY_MAPPING_DUALSENSE.equals(detectedModel)) {
                    leftTrigger = MotionEvent.AXIS_Z;
                    rightTrigger = MotionEvent.AXIS_RZ;
                } else if (isMicrosoftSubsystem()) {
                    // Triggers are reported swapped here
                    leftTrigger = MotionEvent.AXIS_RTRIGGER;
                    rightTrigger = MotionEvent.AXIS_LTRIGGER;
                } else {
                    leftTrigger = MotionEvent.AXIS_LTRIGGER;
                    rightTrigger = MotionEvent.AXIS_RTRIGGER;
                }
            } else if (brakeRange != null && gasRange != null) {
                // ODIN_DUALSENSE_EDGE gets the same swap as FAULTY_MAPPING_DUALSENSE: triggers on
                // Z/RZ here, stick on LTRIGGER/RTRIGGER below.
                if (ControllerModel.ODIN_DUALSENSE_EDGE.equals(detectedModel)) {
                    leftTrigger = MotionEvent.AXIS_Z;
                    rightTrigger = MotionEvent.AXIS_RZ;
                } else {
                    leftTrigger = MotionEvent.AXIS_BRAKE;
                    rightTrigger = MotionEvent.AXIS_GAS;
                }
            } else if (brakeRange != null && throttleRange != null) {
                leftTrigger = MotionEvent.AXIS_BRAKE;
                rightTrigger = MotionEvent.AXIS_THROTTLE;
            } else {
                leftTrigger = -1;
                rightTrigger = -1;
            }

            // Left unset so the right-stick block that follows decides; if it finds neither pair,
            // the stick stays -1.
            rightStickX = -1;
            rightStickY = -1;
        }

        // Resolves the right stick for all models except XBOX. FAULTY_MAPPING_DUALSENSE probes
        // LTRIGGER/RTRIGGER and every other model probes Z/RZ; when that pair exists,
        // FAULTY_MAPPING_DUALSENSE and ODIN_DUALSENSE_EDGE map the stick to LTRIGGER/RTRIGGER and
        // the rest to Z/RZ. Otherwise RX/RY is used if present, and if not, the value set above is
        // kept. Example: a NON_STANDARD_DUALSHOCK with Z/RZ ranges gets its stick on Z/RZ while
        // its triggers stay on RX/RY.
        if (!ControllerModel.XBOX.equals(detectedModel)) {
            InputDevice.MotionRange rightStickXRange;
            InputDevice.MotionRange rightStickYRange;
            if (ControllerModel.FAULTY_MAPPING_DUALSENSE.equals(detectedModel)) {
                rightStickXRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_LTRIGGER); // 17
                rightStickYRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RTRIGGER); // 18
            } else {
                rightStickXRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_Z); // 11
                rightStickYRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RZ); // 14
            }

            if (rightStickXRange != null && rightStickYRange != null) {
                if (ControllerModel.FAULTY_MAPPING_DUALSENSE.equals(detectedModel) || ControllerModel.ODIN_DUALSENSE_EDGE.equals(detectedModel)) {
                    rightStickX = MotionEvent.AXIS_LTRIGGER;
                    rightStickY = MotionEvent.AXIS_RTRIGGER;
                } else {
                    rightStickX = MotionEvent.AXIS_Z;
                    rightStickY = MotionEvent.AXIS_RZ;
                }
            } else {
                InputDevice.MotionRange rStickXRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RX); // 12
                InputDevice.MotionRange rStickYRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RY); // 13
                if (rStickXRange != null && rStickYRange != null) {
                    rightStickX = MotionEvent.AXIS_RX;
                    rightStickY = MotionEvent.AXIS_RY;
                }
            }
        }

        // Hat axes are set as a pair only when both ranges exist; a device with just one hat range
        // keeps -1 for both.
        InputDevice.MotionRange hatXRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_HAT_X); // 15
        InputDevice.MotionRange hatYRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_HAT_Y); // 16
        if (hatXRange != null && hatYRange != null) {
            hatX = MotionEvent.AXIS_HAT_X;
            hatY = MotionEvent.AXIS_HAT_Y;
        }

        // Every branch above sets both trigger axes or neither, so testing leftTrigger alone is
        // enough. Only the trigger axes feed the dead zone; stick flats are never read.
        if (leftTrigger != -1) {
            InputDevice.MotionRange stickX = getMotionRangeCompat(inputDevice, leftTrigger);
            InputDevice.MotionRange stickY = getMotionRangeCompat(inputDevice, rightTrigger);

            if (stickX != null && stickY != null) {
                // Choose the larger flat value of both axes
                float calculatedDeadZone = Math.max(Math.abs(stickX.getFlat()), Math.abs(stickY.getFlat()));

                // Ensure the calculated value is within a reasonable range, otherwise use default
                if (calculatedDeadZone >= 0.13f && calculatedDeadZone <= 0.3f) { // Reasonable deadzone range
                    // Example: flats 0.05 and 0.2 give 0.2, which is in range and kept; flats 0.02
                    // and 0.1 give 0.1, and a flat of 0.4 gives 0.4, both out of range, so 0.13
                    // remains.
                    axisDeadZone = calculatedDeadZone;
                }
            }
        }


        // Refinement runs only on API 29 and later and only for OTHER models; it changes model or
        // quirk but not the axes already chosen, apart from the API 33 recursion. Branches are
        // tested in order and the first match wins, so a device that satisfies two conditions gets
        // the earlier result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ControllerModel.OTHER.equals(detectedModel)) {
            // A null name becomes empty so the contains checks below cannot throw.
            String deviceName = inputDevice.getName() == null ? "" : inputDevice.getName();
            // The same vendor and product ids detectModel uses for STANDARD_DUALSENSE and
            // STANDARD_DUALSENSE_EDGE; the second product becomes STANDARD_DUALSENSE_EDGE_NEW from
            // API 34, and any other product of that vendor becomes STANDARD_DUALSHOCK.
            if (inputDevice.getVendorId() == 1356 && inputDevice.getProductId() == 3302) {
                model = ControllerModel.STANDARD_DUALSENSE;
            } else if (inputDevice.getVendorId() == 1356 && inputDevice.getProductId() == 3570)
                if (Build.VERSION.SDK_INT >= 34) {
                    model = ControllerModel.STANDARD_DUALSENSE_EDGE_NEW;
                } else {
                    model = ControllerModel.STANDARD_DUALSENSE_EDGE;
                }
            else if (inputDevice.getVendorId() == 1356) {
                model = ControllerModel.STANDARD_DUALSHOCK;
            } else if (inputDevice.getVendorId() == 8224 || deviceName.contains("Odin")) {
                // Entered on the vendor id or a case-sensitive name fragment, then classified by
                // the lowercased name: the longer fragment is tested before the shorter one it
                // contains, so it is not swallowed by the shorter test. A name with neither
                // fragment sets the Odin quirk and keeps OTHER.
                if (deviceName.toLowerCase(Locale.ROOT).contains("dualsense edge")) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        model = ControllerModel.STANDARD_DUALSENSE_EDGE_NEW;
                    } else {
                        if (Build.VERSION.SDK_INT == 33) {
                            // On API 33 the whole description is rebuilt as ODIN_DUALSENSE_EDGE so
                            // the trigger and stick swaps above apply; the nested call cannot
                            // recurse again because its model is no longer OTHER.
                            return describe(deviceId, ControllerModel.ODIN_DUALSENSE_EDGE, inputDevice, hasDoubleShockExtraKeycodes);
                        } else {
                            model = ControllerModel.STANDARD_DUALSENSE_EDGE;
                        }
                    }
                } else if (deviceName.toLowerCase(Locale.ROOT).contains("dualsense")) {
                    model = ControllerModel.ODIN_DUALSENSE;
                } else {
                    // With the Odin quirk and model OTHER, remapKeyCode falls through to
                    // remapDeviceQuirk, which has a table for this quirk.
                    quirk = DeviceQuirk.Odin;
                }
            } else if (inputDevice.getVendorId() == 1452 || deviceName.contains("Gamesir-X2")) {
                // This and the rows after it match on vendor id or a case-sensitive name fragment
                // and set only a quirk; isSpecialButtonPress then treats L2 and R2 as special for
                // each of these quirks, and remapDeviceQuirk applies whatever table it has for the
                // quirk.
                quirk = DeviceQuirk.GamesirX2;
            } else if (inputDevice.getVendorId() == 1452 || deviceName.contains("GameSir-X2 Pro")) {
                quirk = DeviceQuirk.GamesirX2Pro;
            } else if (inputDevice.getVendorId() == 10232 || deviceName.contains("Razer Kishi")) {
                quirk = DeviceQuirk.RazerKishi;
            } else if (inputDevice.getVendorId() == 1133 || deviceName.contains("GR0006")) {
                quirk = DeviceQuirk.GCLOUD;
            }
        } else if (ControllerModel.OTHER.equals(detectedModel) && inputDevice.getVendorId() == 1356) {
            // Below API 29, an OTHER device with this vendor id becomes NON_STANDARD_DUALSHOCK
            // here, although its axes were chosen while it was still OTHER.
            model = ControllerModel.NON_STANDARD_DUALSHOCK;
        }

        // Detect vibrators
        VibratorManager vibratorManager = null;
        // At most one of vibratorManager and vibrator ends up non-null: a qualifying dual-vibrator
        // manager from API 31 wins, otherwise the single vibrator is kept only if hasVibrator
        // reports one.
        Vibrator vibrator = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasDualVibrators(inputDevice.getVibratorManager())) {
            vibratorManager = inputDevice.getVibratorManager();
        } else if (inputDevice.getVibrator().hasVibrator()) { // Standard vibrator
            vibrator = inputDevice.getVibrator();
        }

        // Detect sensors
        SensorPair sensorPair = null;
        // Accelerometer and gyroscope
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasImuSensors(inputDevice.getSensorManager())) {
            // get(0) is within range because hasImuSensors required exactly one sensor of each
            // type.
            SensorManager sensorManager = inputDevice.getSensorManager();
            Sensor accel = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
            Sensor gyro = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE).get(0);

            sensorPair = new SensorPair(sensorManager, accel, gyro);
        }

        // The name is passed as getName returns it, so it may be null here even though the
        // refinement above substituted an empty string.
        return new ControllerInfo(deviceId, inputDevice.getProductId(), inputDevice.getVendorId(), inputDevice.getDescriptor(), inputDevice.getName(), model, quirk, leftTrigger, rightTrigger, rightStickX, rightStickY, hatX, hatY, axisDeadZone, hasDoubleShockExtraKeycodes, vibratorManager, vibrator, sensorPair);
    }

    /**
     * Maps a single button flag to a three-byte packet of 0x80, a packet number and a third byte.
     * Flags come from toButtonFlag or getButtonFlag; any value that is not one of the listed
     * powers of two, including combined flags and -1, gives null. hatMaskX == -1 selects the
     * alternate packet number for flags 1024 to 32768. Example: flag 1 with hatMaskX 3 gives
     * {0x80, 0x88, 3}; flag 2048 with hatMaskX -1 gives {0x80, 0xb0, 0}.
     */
    public static byte[] buildButtonPacket(int buttonFlag, byte hatMaskX) {
        byte[] packet = null;
        int packetNumber = -1;
        // Starts true, so every flag keeps hatMaskX as the third byte except 2048 to 32768, whose
        // cases set it false and send 0 instead.
        boolean createNewPacket = true;
        switch (buttonFlag) {
            case 1: // 0
                packetNumber = 0x88;
                break;
            case 2: // 1
                packetNumber = 0x89;
                break;
            case 4: // 2
                packetNumber = 0x8a;
                break;
            case 8: // 3
                packetNumber = 0x8b;
                break;
            case 16: // 4
                packetNumber = 0x82;
                break;
            case 32: // 5
                packetNumber = 0x83;
                break;
            case 64: // 6
                packetNumber = 0x80;
                break;
            case 128: // 7
                packetNumber = 0x81;
                break;
            case 256: // 8
                packetNumber = 0x84;
                break;
            case 512: // 9
                packetNumber = 0x85;
                break;
            case 1024: // 10
                if (hatMaskX == -1) {
                    packetNumber = 0xaf;
                    createNewPacket = true;
                } else {
                    packetNumber = 0x8f;
                }
                break;
            case 2048: // 11
                if (hatMaskX == -1) {
                    packetNumber = 0xb0;
                    createNewPacket = false;
                } else {
                    packetNumber = 0x90;
                    createNewPacket = false;
                }
                break;
            case 4096: // 12
                if (hatMaskX == -1) {
                    packetNumber = 0xac;
                    createNewPacket = false;
                } else {
                    packetNumber = 0x8c;
                    createNewPacket = false;
                }
                break;
            case 8192: // 13
                if (hatMaskX == -1) {
                    packetNumber = 0xad;
                    createNewPacket = false;
                } else {
                    packetNumber = 0x8d;
                    createNewPacket = false;
                }
                break;
            case 16384: // 14
                if (hatMaskX == -1) {
                    packetNumber = 0xb1;
                    createNewPacket = false;
                } else {
                    packetNumber = 0x91;
                    createNewPacket = false;
                }
                break;
            case 32768: // 15
                if (hatMaskX == -1) {
                    packetNumber = 0xae;
                    createNewPacket = false;
                } else {
                    packetNumber = 0x8e;
                    createNewPacket = false;
                }
                break;
            case 65536: // 16
                packetNumber = 0x86;
                break;
            case 131072: // 17
                packetNumber = 0x87;
                break;
            default:
                return null;
        }

        if (createNewPacket) {
            packet = new byte[]{(byte) 0x80, (byte) packetNumber, hatMaskX};
        } else {
            packet = new byte[]{(byte) 0x80, (byte) packetNumber, 0};
        }

        return packet;
    }

    /**
     * device is only null-checked, never read; with both arguments present the event's raw axis
     * value is returned, otherwise 0.
     */
    public static float readAxis(MotionEvent event, InputDevice device, int axis) {
        if (event != null && device != null) {
            return event.getAxisValue(axis);
        } else {
            return 0;
        }
    }

    // Result: 0 up, 1 right, 2 down, 3 left, 4 up-right, 5 down-right, 6 down-left, 7 up-left
    public static int getHatDirectionCode(int activeHatKeyCode, Set<Integer> allPressedKeys) {
        // activeHatKeyCode need not be in allPressedKeys; only the two perpendicular keys are
        // looked up. When both are held, UP and RIGHT check for the up/right key first, DOWN
        // checks LEFT first and LEFT checks UP first, so UP with LEFT and RIGHT held gives 4.
        // DPAD_CENTER and any other code give -1.
        switch (activeHatKeyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (allPressedKeys.contains(KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    return 4;
                }
                if (allPressedKeys.contains(KeyEvent.KEYCODE_DPAD_LEFT)) {
                    return 7;
                }
                return 0;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (allPressedKeys.contains(KeyEvent.KEYCODE_DPAD_LEFT)) {
                    return 6;
                }
                if (allPressedKeys.contains(KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    return 5;
                }
                return 2;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (allPressedKeys.contains(KeyEvent.KEYCODE_DPAD_UP)) {
                    return 7;
                }
                if (allPressedKeys.contains(KeyEvent.KEYCODE_DPAD_DOWN)) {
                    return 6;
                }
                return 3;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (allPressedKeys.contains(KeyEvent.KEYCODE_DPAD_UP)) {
                    return 4;
                }
                if (allPressedKeys.contains(KeyEvent.KEYCODE_DPAD_DOWN)) {
                    return 5;
                }
                return 1;

            default:
                return -1;
        }
    }

    // Same encoding as getHatDirectionCode
    public static int getDpadDirection(GamepadMappingInput dpadInput, Set<GamepadMappingInput> pressedDpad) {
        // Mirrors getHatDirectionCode with mapping inputs, including its order when two
        // perpendicular directions are held; any other input returns -1, and a null dpadInput
        // throws from the enum switch.
        switch (dpadInput) {
            case D_PAD_UP:
                if (pressedDpad.contains(GamepadMappingInput.D_PAD_RIGHT)) {
                    return 4;
                }
                if (pressedDpad.contains(GamepadMappingInput.D_PAD_LEFT)) {
                    return 7;
                }
                return 0;
            case D_PAD_DOWN:
                if (pressedDpad.contains(GamepadMappingInput.D_PAD_LEFT)) {
                    return 6;
                }
                if (pressedDpad.contains(GamepadMappingInput.D_PAD_RIGHT)) {
                    return 5;
                }
                return 2;
            case D_PAD_LEFT:
                if (pressedDpad.contains(GamepadMappingInput.D_PAD_UP)) {
                    return 7;
                }
                if (pressedDpad.contains(GamepadMappingInput.D_PAD_DOWN)) {
                    return 6;
                }
                return 3;
            case D_PAD_RIGHT:
                if (pressedDpad.contains(GamepadMappingInput.D_PAD_UP)) {
                    return 4;
                }
                if (pressedDpad.contains(GamepadMappingInput.D_PAD_DOWN)) {
                    return 5;
                }
                return 1;
        }

        return -1;
    }

    /**
     * Reads the hat axes in the resolveDpadCode encoding; a hat axis counts from half way. A
     * device without a hat reads 4 (neutral).
     */
    public static int readHatDirection(ControllerInfo controllerInfo, MotionEvent event) {
        if (controllerInfo.getHatXAxis() == -1 || controllerInfo.getHatYAxis() == -1) return 4;
        float x = event.getAxisValue(controllerInfo.getHatXAxis());
        float y = event.getAxisValue(controllerInfo.getHatYAxis());
        // Example: x -1 and y 1 give horizontal 1 and return 1 + 6 = 7 (down-left); x 0.3 and y
        // -0.7 give horizontal 0 and return 0 (up).
        int horizontal = x <= -0.5f ? 1 : (x >= 0.5f ? 2 : 0);
        if (y <= -0.5f) return horizontal == 0 ? 0 : horizontal + 4;
        if (y >= 0.5f) return horizontal == 0 ? 3 : horizontal + 6;
        return horizontal == 0 ? 4 : horizontal;
    }

    // Direction: 0 up, 1 left, 2 right, 3 down, 4 neutral, 5 up-left, 6 up-right, 7 down-left, 8 down-right
    public static int resolveDpadCode(int direction, Map<GamepadMappingInput, Integer> dpadKeyMapping) {
        // Each direction is looked up through dpadKeyMapping, and the mapped Integers are read as
        // codes in this same encoding: cardinals return their mapping unchanged, diagonals combine
        // the two mapped codes with combineDpadDirections. A missing mapping, neutral 4 or an
        // out-of-range direction all give 4. Example: D_PAD_UP mapped to 3 and D_PAD_LEFT mapped
        // to 2 turn direction 5 into combineDpadDirections(3, 2) = 8.
        switch (direction) {
            case 0: {
                Integer code = dpadKeyMapping.get(GamepadMappingInput.D_PAD_UP);
                if (code != null) return code;
                break;
            }
            case 3: {
                Integer code = dpadKeyMapping.get(GamepadMappingInput.D_PAD_DOWN);
                if (code != null) return code;
                break;
            }
            case 1: {
                Integer code = dpadKeyMapping.get(GamepadMappingInput.D_PAD_LEFT);
                if (code != null) return code;
                break;
            }
            case 2: {
                Integer code = dpadKeyMapping.get(GamepadMappingInput.D_PAD_RIGHT);
                if (code != null) return code;
                break;
            }
            case 5: {
                Integer up = dpadKeyMapping.get(GamepadMappingInput.D_PAD_UP);
                Integer left = dpadKeyMapping.get(GamepadMappingInput.D_PAD_LEFT);
                if (up != null && left != null)
                    return combineDpadDirections(up, left);
                break;
            }
            case 6: {
                Integer up = dpadKeyMapping.get(GamepadMappingInput.D_PAD_UP);
                Integer right = dpadKeyMapping.get(GamepadMappingInput.D_PAD_RIGHT);
                if (up != null && right != null)
                    return combineDpadDirections(up, right);
                break;
            }
            case 7: {
                Integer down = dpadKeyMapping.get(GamepadMappingInput.D_PAD_DOWN);
                Integer left = dpadKeyMapping.get(GamepadMappingInput.D_PAD_LEFT);
                if (down != null && left != null)
                    return combineDpadDirections(down, left);
                break;
            }
            case 8: {
                Integer down = dpadKeyMapping.get(GamepadMappingInput.D_PAD_DOWN);
                Integer right = dpadKeyMapping.get(GamepadMappingInput.D_PAD_RIGHT);
                if (down != null && right != null)
                    return combineDpadDirections(down, right);
                break;
            }
        }

        return 4;
    }

    // Same encoding as resolveDpadCode; a direction that does not combine is returned unchanged
    private static int combineDpadDirections(int activeDpadInput1, int activeDpadInput2) {
        // A first value outside 0 to 3 yields 4 (neutral) whatever the second is; otherwise only a
        // perpendicular second value changes the result, so (1, 0) gives 5 while (0, 3) stays 0.
        int combinedDpadDirection = activeDpadInput1;
        switch (activeDpadInput1) {
            case 0: {
                switch (activeDpadInput2) {
                    case 2:
                        combinedDpadDirection = 6;
                        break;
                    case 1:
                        combinedDpadDirection = 5;
                        break;
                }
                break;
            }
            case 3: {
                switch (activeDpadInput2) {
                    case 2:
                        combinedDpadDirection = 8;
                        break;
                    case 1:
                        combinedDpadDirection = 7;
                        break;
                }
                break;
            }
            case 1: {
                switch (activeDpadInput2) {
                    case 0:
                        combinedDpadDirection = 5;
                        break;
                    case 3:
                        combinedDpadDirection = 7;
                        break;
                }
                break;
            }
            case 2: {
                switch (activeDpadInput2) {
                    case 0:
                        combinedDpadDirection = 6;
                        break;
                    case 3:
                        combinedDpadDirection = 8;
                        break;
                }
                break;
            }
            default:
                combinedDpadDirection = 4;
                break;
        }
        return combinedDpadDirection;
    }

    /**
     * Classifies a device in two passes and returns OTHER when the id has no device or no rule
     * fits. The first pass runs only when none of the trigger pairs describe accepts is present;
     * the second runs only when the first left OTHER. mappingMode matters only in the
     * broken-mapping case.
     */
    public static ControllerModel detectModel(int deviceId, MappingMode mappingMode) {
        InputDevice inputDevice = InputDevice.getDevice(deviceId);
        if (inputDevice == null) return ControllerModel.OTHER;

        ControllerModel model = ControllerModel.OTHER;

        // The five ranges probed here are LTRIGGER, RTRIGGER, BRAKE, GAS and THROTTLE, the same
        // trigger pairs describe looks for.
        InputDevice.MotionRange leftStickXRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_LTRIGGER); // 17
        InputDevice.MotionRange leftStickIdle = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RTRIGGER); // 18

        InputDevice.MotionRange rightStickXRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_BRAKE); // 23
        InputDevice.MotionRange rightStickIdle = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_GAS); // 22
        InputDevice.MotionRange throttleRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_THROTTLE); // 19

        // True only when LTRIGGER/RTRIGGER, BRAKE/GAS and BRAKE/THROTTLE are all incomplete; the
        // device then needs RX, RY and a non-null name to be classified in this pass.
        if ((leftStickXRange == null || leftStickIdle == null) && (rightStickXRange == null || rightStickIdle == null) && (rightStickXRange == null || throttleRange == null)) {
            String deviceName = inputDevice.getName();
            InputDevice.MotionRange deviceXRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RX); // 12
            InputDevice.MotionRange deviceYRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RY); // 13
            if (deviceXRange != null && deviceYRange != null && deviceName != null) {
                if (inputDevice.getVendorId() == 1356) {
                    if (inputDevice.getProductId() == 3302) {
                        model = ControllerModel.STANDARD_DUALSENSE;
                    } else if (inputDevice.getProductId() == 3570) {
                        model = ControllerModel.STANDARD_DUALSENSE_EDGE;
                    } else {
                        // hasKeys returns one boolean per key asked for; a device of this vendor
                        // that is neither product above becomes NON_STANDARD_DUALSHOCK if it
                        // reports BUTTON_C, else XBOX.
                        if(inputDevice.hasKeys(KeyEvent.KEYCODE_BUTTON_C)[0]) {
                           model = ControllerModel.NON_STANDARD_DUALSHOCK;
                        } else {
                           model = ControllerModel.XBOX;
                        }
                    }
                } else if (inputDevice.getVendorId() == 3853 && inputDevice.getProductId() == 238) {
                   // Both pairs match the HoriMini and ThrustmasterEswapPro checks in describe,
                   // which set those quirks once the model is NON_STANDARD_DUALSHOCK.
                   model = ControllerModel.NON_STANDARD_DUALSHOCK;
                } else if (inputDevice.getVendorId() == 1103 && inputDevice.getProductId() == 53262) {
                    model = ControllerModel.NON_STANDARD_DUALSHOCK;
                } else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From API 31, a device whose vendor and product ids both read 0 becomes
                        // FAULTY_DUALSENSE; every other unmatched device with RX/RY ranges becomes
                        // XBOX.
                        if(inputDevice.getVendorId() == 0 && inputDevice.getProductId() == 0) {
                            model = ControllerModel.FAULTY_DUALSENSE;
                        } else {
                            model = ControllerModel.XBOX;
                        }
                    } else {
                        model = ControllerModel.XBOX;
                    }
                }
            }
        }

        // Second pass: an exact name comparison is tried first, then product id 3302 regardless of
        // vendor.
        if (ControllerModel.OTHER.equals(model)) {
            if (inputDevice.getName() != null && inputDevice.getName().equals("Xbox Wireless Controller")) {
                // rightStickIdle holds the GAS range; a device matching the name with GAS present
                // stays OTHER.
                if(rightStickIdle == null) {
                    model = ControllerModel.NON_STANDARD_XBOX;
                }
            } else if (inputDevice.getProductId() == 3302) {
                // On API 31 and later, a device with neither dual vibrators nor IMU sensors has
                // its LTRIGGER/RTRIGGER flats checked; below API 31, or with either feature
                // present, it is STANDARD_DUALSENSE without further tests.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasDualVibrators(inputDevice.getVibratorManager()) && !hasImuSensors(inputDevice.getSensorManager())) {
                    leftStickXRange = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_LTRIGGER); // 17
                    leftStickIdle = getMotionRangeCompat(inputDevice, MotionEvent.AXIS_RTRIGGER); // 18
                    // Both trigger ranges must exist with a nonzero flat to count as a broken
                    // mapping. mappingMode then picks the FAULTY variant; under AUTO, API 33 or
                    // later with a manufacturer string containing the tested substring gives
                    // FAULTY_DUALSENSE and everything else gives FAULTY_MAPPING_DUALSENSE.
                    if ((leftStickXRange != null && leftStickXRange.getFlat() != 0) && (leftStickIdle != null && leftStickIdle.getFlat() != 0)) {
                        Log.i("Broken DualSense mapping detected on this device");

                        if (MappingMode.MAPPING_1.equals(mappingMode)) {
                            model = ControllerModel.FAULTY_DUALSENSE;
                        } else if (MappingMode.MAPPING_2.equals(mappingMode)) {
                            model = ControllerModel.FAULTY_MAPPING_DUALSENSE;
                        } else {
                            // Default behaviour when no explicit mapping mode is chosen
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT).contains("xiaomi")) {
                                model = ControllerModel.FAULTY_DUALSENSE;
                            } else {
                                model = ControllerModel.FAULTY_MAPPING_DUALSENSE;
                            }
                        }
                    } else {
                        Log.i("Most likely a broken DualSense mapping on this device");
                        model = ControllerModel.STANDARD_DUALSENSE;
                    }
                } else {
                    model = ControllerModel.STANDARD_DUALSENSE;
                }
            }
        }

        return model;
    }

    // keyCode holds the Linux scan code (304 = BTN_SOUTH ... 318 = BTN_THUMBR)
    public static int remapKeyCode(ControllerInfo controllerInfo, int basicKeyCode, int keyCode, boolean axisCross, boolean axisSquare) {
        // Models with no branch here, such as STANDARD_DUALSHOCK, XBOX and OTHER, go to
        // remapDeviceQuirk, which returns basicKeyCode for the STANDARD quirk. The private helpers
        // take keyCode first while remapDeviceQuirk takes basicKeyCode first. Unmatched scan codes
        // fall back to basicKeyCode, with remapXboxCode also turning KEYCODE_MENU into
        // BUTTON_MODE. axisCross and axisSquare are read only for NON_STANDARD_DUALSHOCK.
        if ((ControllerModel.NON_STANDARD_DUALSHOCK.equals(controllerInfo.getModel()))) {
            return remapDualshock(keyCode, basicKeyCode, controllerInfo.getQuirk(), axisCross, axisSquare);
        } else if (ControllerModel.NON_STANDARD_XBOX.equals(controllerInfo.getModel())) {
            return remapXboxCode(keyCode, basicKeyCode);
        } else if (ControllerModel.STANDARD_DUALSENSE_EDGE_NEW.equals(controllerInfo.getModel()) || ControllerModel.STANDARD_DUALSENSE.equals(controllerInfo.getModel())) {
            return remapStandardDualsense(keyCode, basicKeyCode);
        } else if (ControllerModel.ODIN_DUALSENSE.equals(controllerInfo.getModel())) {
            return remapOdinDualsense(keyCode, basicKeyCode);
        } else if (ControllerModel.ODIN_DUALSENSE_EDGE.equals(controllerInfo.getModel())) {
            return remapOdinDualsenseEdge(keyCode, basicKeyCode);
        } else if (ControllerModel.STANDARD_DUALSENSE_EDGE.equals(controllerInfo.getModel()) || ControllerModel.FAULTY_DUALSENSE.equals(controllerInfo.getModel()) || ControllerModel.FAULTY_MAPPING_DUALSENSE.equals(controllerInfo.getModel())) {
            return remapDualsenseDefault(keyCode, basicKeyCode);
        }
        return remapDeviceQuirk(basicKeyCode, keyCode, controllerInfo.getQuirk());
    }


    /**
     * Two tables: with axisCross or axisSquare set and neither HoriMini nor ThrustmasterEswapPro
     * quirk, the first table is tried, and codes it lacks fall to the second table, then to
     * basicKeyCode. Example: 304 gives BUTTON_X normally but BUTTON_A with axisCross; 306 gives
     * BUTTON_B either way. Without the flags, 317 yields 137, which toButtonFlag turns into the
     * touchpad flag 16384.
     */
    private static int remapDualshock(int keyCode, int basicKeyCode, DeviceQuirk deviceQuirk, boolean axisCross, boolean axisSquare) {

        if ((axisCross || axisSquare) && (
                !DeviceQuirk.HoriMini.equals(deviceQuirk) &&
                !DeviceQuirk.ThrustmasterEswapPro.equals(deviceQuirk))) {
            switch (keyCode) {
                case 304:
                    return KeyEvent.KEYCODE_BUTTON_A;
                case 305:
                    return KeyEvent.KEYCODE_BUTTON_B;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_Y;
                case 308:
                    return KeyEvent.KEYCODE_BUTTON_X;
                case 310:
                    return KeyEvent.KEYCODE_BUTTON_L1;
                case 311:
                    return KeyEvent.KEYCODE_BUTTON_R1;
                case 312:
                    return KeyEvent.KEYCODE_BUTTON_L2;
                case 313:
                    return KeyEvent.KEYCODE_BUTTON_R2;
                case 314:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
                case 315:
                    return KeyEvent.KEYCODE_BUTTON_START;
                case 316:
                    return KeyEvent.KEYCODE_BUTTON_MODE;
                case 317:
                    return KeyEvent.KEYCODE_BUTTON_THUMBL;
                case 318:
                    return KeyEvent.KEYCODE_BUTTON_THUMBR;
            }
        }

        switch (keyCode) {
            case 304:
                return KeyEvent.KEYCODE_BUTTON_X;
            case 305:
                return KeyEvent.KEYCODE_BUTTON_A;
            case 306:
                return KeyEvent.KEYCODE_BUTTON_B;
            case 307:
                return KeyEvent.KEYCODE_BUTTON_Y;
            case 308:
                return KeyEvent.KEYCODE_BUTTON_L1;
            case 309:
                return KeyEvent.KEYCODE_BUTTON_R1;
            case 310:
                return KeyEvent.KEYCODE_BUTTON_L2;
            case 311:
                return KeyEvent.KEYCODE_BUTTON_R2;
            case 312:
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            case 313:
                return KeyEvent.KEYCODE_BUTTON_START;
            case 314:
                return KeyEvent.KEYCODE_BUTTON_THUMBL;
            case 315:
                return KeyEvent.KEYCODE_BUTTON_THUMBR;
            case 316:
                return KeyEvent.KEYCODE_BUTTON_MODE;
            case 317:
                return 137; // touchpad
        }

        return basicKeyCode;
    }

    /**
     * Shifted table: 306 to 313 map to X, Y, L1, R1, SELECT, START, THUMBL and THUMBR, and 139 to
     * MODE; 304 and 305 have no entry and keep basicKeyCode. A basicKeyCode of KEYCODE_MENU is
     * turned into BUTTON_MODE after the table misses.
     */
    private static int remapXboxCode(int keyCode, int basicKeyCode) {
        switch (keyCode) {
            case 139: // KEY_MENU
                return KeyEvent.KEYCODE_BUTTON_MODE;
            case 306:
                return KeyEvent.KEYCODE_BUTTON_X;
            case 307:
                return KeyEvent.KEYCODE_BUTTON_Y;
            case 308:
                return KeyEvent.KEYCODE_BUTTON_L1;
            case 309:
                return KeyEvent.KEYCODE_BUTTON_R1;
            case 310:
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            case 311:
                return KeyEvent.KEYCODE_BUTTON_START;
            case 312:
                return KeyEvent.KEYCODE_BUTTON_THUMBL;
            case 313:
                return KeyEvent.KEYCODE_BUTTON_THUMBR;
        }
        if (basicKeyCode == KeyEvent.KEYCODE_MENU) {
            return KeyEvent.KEYCODE_BUTTON_MODE;
        }
        return basicKeyCode;
    }

    /**
     * From API 31 uses a direct table where 307 is BUTTON_X and 308 BUTTON_Y, the reverse of
     * remapStandardDualsense; codes it lacks, and every code below API 31, go through
     * remapDualsenseDefault. Example: on API 31, 309 misses here and becomes BUTTON_R1 there.
     */
    private static int remapOdinDualsense(int keyCode, int basicKeyCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            switch (keyCode) {
                case 304:
                    return KeyEvent.KEYCODE_BUTTON_A;
                case 305:
                    return KeyEvent.KEYCODE_BUTTON_B;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_X;
                case 308:
                    return KeyEvent.KEYCODE_BUTTON_Y;
                case 310:
                    return KeyEvent.KEYCODE_BUTTON_L1;
                case 311:
                    return KeyEvent.KEYCODE_BUTTON_R1;
                case 312:
                    return KeyEvent.KEYCODE_BUTTON_L2;
                case 313:
                    return KeyEvent.KEYCODE_BUTTON_R2;
                case 314:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
                case 315:
                    return KeyEvent.KEYCODE_BUTTON_START;
                case 316:
                    return KeyEvent.KEYCODE_BUTTON_MODE;
                case 317:
                    return KeyEvent.KEYCODE_BUTTON_THUMBL;
                case 318:
                    return KeyEvent.KEYCODE_BUTTON_THUMBR;
            }
        }

        return remapDualsenseDefault(keyCode, basicKeyCode);
    }

    /**
     * Same table as the API 31 part of remapStandardDualsense but with no version check and no
     * fallback table: 306, 309 and any unlisted code return basicKeyCode.
     */
    private static int remapOdinDualsenseEdge(int keyCode, int basicKeyCode) {
        switch (keyCode) {
            case 304:
                return KeyEvent.KEYCODE_BUTTON_A;
            case 305:
                return KeyEvent.KEYCODE_BUTTON_B;
            case 307:
                return KeyEvent.KEYCODE_BUTTON_Y;
            case 308:
                return KeyEvent.KEYCODE_BUTTON_X;
            case 310:
                return KeyEvent.KEYCODE_BUTTON_L1;
            case 311:
                return KeyEvent.KEYCODE_BUTTON_R1;
            case 312:
                return KeyEvent.KEYCODE_BUTTON_L2;
            case 313:
                return KeyEvent.KEYCODE_BUTTON_R2;
            case 314:
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            case 315:
                return KeyEvent.KEYCODE_BUTTON_START;
            case 316:
                return KeyEvent.KEYCODE_BUTTON_MODE;
            case 317:
                return KeyEvent.KEYCODE_BUTTON_THUMBL;
            case 318:
                return KeyEvent.KEYCODE_BUTTON_THUMBR;
        }

        return basicKeyCode;
    }

    /**
     * Takes basicKeyCode first. Only SN30Pro8BitDo, Odin, GamesirX2 and GamesirX2Pro have tables;
     * every other quirk, and any code a table lacks, returns basicKeyCode. GamesirX2 and
     * GamesirX2Pro differ by swapping A with B and X with Y for codes 304/305 and 307/308.
     */
    public static int remapDeviceQuirk(int basicKeyCode, int keyCode, DeviceQuirk quirk) {
        if (DeviceQuirk.SN30Pro8BitDo.equals(quirk)) {
            switch (keyCode) {
                case 312:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
            }
        } else if (DeviceQuirk.Odin.equals(quirk)) {
            switch (keyCode) {
                case 304:
                    return KeyEvent.KEYCODE_BUTTON_B;
                case 305:
                    return KeyEvent.KEYCODE_BUTTON_A;
                case 306:
                    return KeyEvent.KEYCODE_BUTTON_MODE;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_Y;
                case 308:
                    return KeyEvent.KEYCODE_BUTTON_X;
                case 309:
                    return 137; // touchpad
            }
        } else if (DeviceQuirk.GamesirX2.equals(quirk)) {
            switch (keyCode) {
                case 304:
                    return KeyEvent.KEYCODE_BUTTON_B;
                case 305:
                    return KeyEvent.KEYCODE_BUTTON_A;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_Y;
                case 308:
                    return KeyEvent.KEYCODE_BUTTON_X;
            }
        } else if (DeviceQuirk.GamesirX2Pro.equals(quirk)) {
            switch (keyCode) {
                case 304:
                    return KeyEvent.KEYCODE_BUTTON_A;
                case 305:
                    return KeyEvent.KEYCODE_BUTTON_B;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_X;
                case 308:
                    return KeyEvent.KEYCODE_BUTTON_Y;
            }
        }

        return basicKeyCode;
    }

    /**
     * From API 31 the scan codes map one to one (304 A, 305 B, 307 Y, 308 X, then 310 to 318 for
     * shoulders, menu buttons and thumbs); below API 31, or for codes the table lacks,
     * remapDualsenseDefault decides.
     */
    private static int remapStandardDualsense(int keyCode, int basicKeyCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            switch (keyCode) {
                case 304:
                    return KeyEvent.KEYCODE_BUTTON_A;
                case 305:
                    return KeyEvent.KEYCODE_BUTTON_B;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_Y;
                case 308:
                    return KeyEvent.KEYCODE_BUTTON_X;
                case 310:
                    return KeyEvent.KEYCODE_BUTTON_L1;
                case 311:
                    return KeyEvent.KEYCODE_BUTTON_R1;
                case 312:
                    return KeyEvent.KEYCODE_BUTTON_L2;
                case 313:
                    return KeyEvent.KEYCODE_BUTTON_R2;
                case 314:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
                case 315:
                    return KeyEvent.KEYCODE_BUTTON_START;
                case 316:
                    return KeyEvent.KEYCODE_BUTTON_MODE;
                case 317:
                    return KeyEvent.KEYCODE_BUTTON_THUMBL;
                case 318:
                    return KeyEvent.KEYCODE_BUTTON_THUMBR;
            }
        }

        return remapDualsenseDefault(keyCode, basicKeyCode);
    }

    /**
     * In this table 304 is BUTTON_X, 305 A and 306 B, and 317 becomes the touchpad code 137.
     * remapStandardDualsense and remapOdinDualsense fall back here, and remapKeyCode uses it
     * directly for STANDARD_DUALSENSE_EDGE and both FAULTY models.
     */
    private static int remapDualsenseDefault(int keyCode, int basicKeyCode) {
        switch (keyCode) {
            case 304:
                return KeyEvent.KEYCODE_BUTTON_X;
            case 305:
                return KeyEvent.KEYCODE_BUTTON_A;
            case 306:
                return KeyEvent.KEYCODE_BUTTON_B;
            case 307:
                return KeyEvent.KEYCODE_BUTTON_Y;
            case 308:
                return KeyEvent.KEYCODE_BUTTON_L1;
            case 309:
                return KeyEvent.KEYCODE_BUTTON_R1;
            case 310:
                return KeyEvent.KEYCODE_BUTTON_L2;
            case 311:
                return KeyEvent.KEYCODE_BUTTON_R2;
            case 312:
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            case 313:
                return KeyEvent.KEYCODE_BUTTON_START;
            case 314:
                return KeyEvent.KEYCODE_BUTTON_THUMBL;
            case 315:
                return KeyEvent.KEYCODE_BUTTON_THUMBR;
            case 316:
                return KeyEvent.KEYCODE_BUTTON_MODE;
            case 317:
                return 137; // touchpad
            default:
                return basicKeyCode;
        }
    }

    /**
     * Scans the frame two bytes at a time, passing the odd-index byte before the even-index byte
     * to bytesToShort, and keeps the largest signed value; negative samples never raise the peak
     * because it starts at 0, and a trailing odd byte is skipped. The result is 20*log10(peak /
     * 0.6) truncated to int. Example: peak 6 gives 20; peak 32767 gives about 94.7, so 94. A peak
     * of 0, as for an empty or all-negative frame, makes log10 return negative infinity, which
     * casts to Integer.MIN_VALUE.
     */
    public static int measureLoudness(byte[] frame) {
        short maxAmplitude = 0;

        for (int idx = 1; idx < frame.length; idx += 2) {
            short data = ByteUtils.bytesToShort(frame[idx], frame[idx - 1]);
            if (data >= maxAmplitude) maxAmplitude = data;
        }

        return (int) (20 * Math.log10(maxAmplitude / 0.6));
    }

    /**
     * Prefers the range reported for the joystick source and falls back to the gamepad source;
     * null means the axis exists under neither, which every caller in this class treats as the
     * axis being absent.
     */
    private static InputDevice.MotionRange getMotionRangeCompat(InputDevice inputDevice, int axis) {
        InputDevice.MotionRange motionRange = inputDevice.getMotionRange(axis, InputDevice.SOURCE_JOYSTICK);
        if (motionRange == null) {
            motionRange = inputDevice.getMotionRange(axis, InputDevice.SOURCE_GAMEPAD);
        }
        return motionRange;
    }

    // Converts the resolveDpadCode encoding into the getHatDirectionCode encoding
    public static int convertHatDirection(int hatDirection) {
        // Neutral 4 and any value outside 0 to 8 give -1, the same value getHatDirectionCode
        // returns for no direction.
        switch (hatDirection) {
            case 0: // up
                return 0;
            case 6: // up-right
                return 4;
            case 2: // right
                return 1;
            case 8: // down-right
                return 5;
            case 3: // down
                return 2;
            case 7: // down-left
                return 6;
            case 1: // left
                return 3;
            case 5: // up-left
                return 7;
            default:
                return -1;
        }
    }

    /**
     * Returns the bit flags buildButtonPacket accepts for face, shoulder, thumb, menu and touchpad
     * (137) codes, but the four d-pad keys return direction codes 0 to 3 in the
     * getHatDirectionCode encoding instead. Those share 1 and 2 with BUTTON_A and BUTTON_B, so a
     * caller has to know from the key which kind of value it got. Unlisted codes give -1.
     */
    public static int toButtonFlag(int valAbs) {
        switch (valAbs) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return 0;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 1;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 2;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 3;
            case KeyEvent.KEYCODE_BUTTON_X:
                return 4;
            case KeyEvent.KEYCODE_BUTTON_Y:
                return 8;
            case KeyEvent.KEYCODE_BUTTON_A:
                return 1;
            case KeyEvent.KEYCODE_BUTTON_B:
                return 2;
            case KeyEvent.KEYCODE_BUTTON_L1:
                return 256;
            case KeyEvent.KEYCODE_BUTTON_R1:
                return 512;
            case KeyEvent.KEYCODE_BUTTON_L2:
                return 65536;
            case KeyEvent.KEYCODE_BUTTON_R2:
                return 131072;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                return 1024;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                return 2048;
            case KeyEvent.KEYCODE_BUTTON_START:
                return 4096;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                return 8192;
            case KeyEvent.KEYCODE_BUTTON_MODE:
                return 32768;
            case 137: // touchpad
                return 16384;
            default:
                return -1;
        }
    }

    /**
     * Gives the same flags as toButtonFlag for the matching buttons, with SHARE taking SELECT's
     * 8192 and OPTIONS taking START's 4096; d-pad and other inputs return -1, and a null input
     * throws from the enum switch.
     */
    public static int getButtonFlag(GamepadMappingInput mappingInput) {
        switch (mappingInput) {
            case SQUARE_BUTTON:
                return 4;
            case TRIANGLE_BUTTON:
                return 8;
            case CROSS_BUTTON:
                return 1;
            case CIRCLE_BUTTON:
                return 2;
            case L1_BUTTON:
                return 256;
            case R1_BUTTON:
                return 512;
            case L2_BUTTON:
                return 65536;
            case R2_BUTTON:
                return 131072;
            case L3_BUTTON:
                return 1024;
            case R3_BUTTON:
                return 2048;
            case SHARE_BUTTON:
                return 8192;
            case OPTIONS_BUTTON:
                return 4096;
            case PS_BUTTON:
                return 32768;
            case TOUCH_PAD_BUTTON:
                return 16384;
        }

        return -1;
    }

    /**
     * Packs two values and a mode byte into one int. The OR only adds bits, so any bits already
     * set in the high nibble of either buffer's first byte merge with the mode. Example: modeId
     * 0x05 with resetDefault true gives mode 0x85; 0x80 is ORed into xBuffer[0] and 0x50 into
     * yBuffer[0].
     */
    public static int buildMappingReport(int sendValueX, int sendValueY, byte modeId, boolean resetDefault) {
        byte[] xBuffer = ByteUtils.shortToBytes(sendValueX);
        byte[] yBuffer = ByteUtils.shortToBytes(sendValueY);

        byte inputB = modeId;

        // resetDefault alone decides bit 7: true sets it, and false clears it so a modeId with
        // that bit set cannot read as a reset.
        if(resetDefault) {
            inputB |= 0b10000000;
        } else {
            inputB &= 0b01111111 ;
        }

        byte modeBytes = inputB;
        // High nibble goes into the X buffer, low nibble into the Y buffer
        xBuffer[0] |= (modeBytes & 0xFF) >>> 4 << 4;
        // modeBytes << 4 is computed as an int and narrowed by the compound assignment, so only
        // the low nibble survives, moved into the high nibble.
        yBuffer[0] |= modeBytes << 4;
        return ByteUtils.bytesToInt(xBuffer[0], xBuffer[1], yBuffer[0], yBuffer[1]);
    }

    /**
     * Splits the first four bytes of longToBytes(report) into two motor byte pairs and a control
     * byte whose bit 7 becomes the Bluetooth flag. Example: buff[0] 0xA3 and buff[2] 0x5C give
     * motor first bytes 0x03 and 0x0C, control 0xA5, Bluetooth true, and control 0x25 passed on.
     */
    public static byte[] buildRumbleReport(int report) {
        byte[] buff = ByteUtils.longToBytes(report);
        byte[] leftMotor = new byte[] { buff[0], buff[1] };
        byte[] rightMotor = new byte[] { buff[2], buff[3] };

        // XOR with its own high nibble clears that nibble, leaving 0 to 15 in each first byte;
        // buildOutputReport needs this for motorsData[0].
        leftMotor[0] ^= (buff[0] & 0xff) >>> 4 << 4;
        rightMotor[0] ^= (buff[2] & 0xff) >>> 4 << 4;

        // High nibbles of both motor values form the control byte
        byte control = (byte) (((buff[0] & 0xff) >>> 4 << 4) | ((buff[2] & 0xff) >>> 4));

        // (control & 0xff) >>> 7 is 1 only when bit 7 is set; the mask then clears that bit so the
        // control byte carries seven bits.
        return buildOutputReport(((control & 0xff) >>> 7 == 1), (byte) (control & 0b01111111), leftMotor, rightMotor);
    }

    /**
     * Five bytes: a header of 0xd0 when isBluetooth is true or 0xc0 otherwise, the control byte,
     * then the two 12-bit motor values packed back to back. The low nibble of reverseMotorData[0]
     * and all of reverseMotorData[1] fill byte 2 and the top of byte 3; motorsData fills the low
     * nibble of byte 3 and byte 4. motorsData[0] must stay within 0 to 15, since a larger value
     * overlaps and a negative one fills byte 3 by sign extension. Example: {0x03, 0x4F} and {0x0C,
     * 0x12} give 0x34, 0xFC, 0x12.
     */
    public static byte[] buildOutputReport(boolean isBluetooth, byte control, byte[] reverseMotorData, byte[] motorsData) {
        return new byte[] {
                isBluetooth ? (byte)0xd0 : (byte)0xc0,
                control,
                (byte) ((reverseMotorData[0] << 4) | (byte)((reverseMotorData[1] & 0xff) >>> 4)),
                (byte) ((reverseMotorData[1] << 4) | motorsData[0]),
                motorsData[1]
        };
    }
}
