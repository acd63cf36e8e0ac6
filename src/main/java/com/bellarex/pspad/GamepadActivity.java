/*
 * Runs the on-screen game controller for one remote console session and forwards every input to
 * the console. Touch controls, attached gamepads, a mouse, the volume keys and the motion sensors
 * all write into one shared ControllerState. A background checker thread polls that state every 8
 * ms and turns the changes into packets for MotionCommandQueue. Button changes also travel as
 * snapshots through stateQueue, and touch points as packed ints through reportQueue, so a press
 * and release between two polls still arrive. The session starts only after the first global
 * layout, the controls are built only when the connection calls onQuit, and a second thread
 * records, encodes and sends the microphone.
 */
package com.bellarex.pspad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.media.AudioAttributes;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import audio.AudioFrame;
import console.ConsoleTarget;
import controller.ControllerInfo;
import util.LayoutUtils;
import logging.Log;
import app.input.ByteUtils;
import app.input.ControllerMapper;
import mapping.MappingEntry;
import motion.MotionCommandQueue;
import motion.Quaternion;
import motion.Vector3;
import io.bytes.Platform;
import app.remoteplay.session.RemotePlayConnectionManager;
import app.remoteplay.session.LandanoCallback;
import app.remoteplay.session.VelterexException;
import app.remoteplay.session.VelterexStreamListener;
import stream.ConnectionMode;
import stream.StreamSettings;
import network.NetworkUtils;

import com.bellarex.customgamepad.enumeration.GamepadComponentType;
import com.bellarex.customgamepad.enumeration.InputMode;
import com.bellarex.customgamepad.enumeration.OrientationType;
import com.bellarex.customgamepad.model.GamepadComponentProfileModel;
import com.bellarex.customgamepad.preference.ActionButtonModel;
import com.bellarex.customgamepad.preference.AnalogStickPreferenceModel;
import com.bellarex.customgamepad.preference.DigitalPadModel;
import com.bellarex.customgamepad.preference.HomeButtonModel;
import com.bellarex.customgamepad.preference.MenuButtonModel;
import com.bellarex.customgamepad.preference.ShoulderButtonModel;
import com.bellarex.customgamepad.preference.TouchpadModel;
import com.bellarex.customgamepad.preference.TriggerButtonModel;
import com.bellarex.customgamepad.preference.VolumeButtonModel;
import com.bellarex.pspad.component.DirectionPadView;
import com.bellarex.pspad.component.GamepadButtonView;
import com.bellarex.pspad.component.JoystickView;
import com.bellarex.pspad.component.MultiTouchPad;
import com.bellarex.pspad.component.TouchPadView;
import com.bellarex.pspad.enumeration.ActivityResult;
import com.bellarex.pspad.enumeration.GamepadButtonType;
import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.pspad.enumeration.JoystickType;
import com.bellarex.pspad.preference.MappingModel;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;
import com.bellarex.remoteplay.registration.PSRegistrationModel;
import com.score.rahasak.utils.OpusEncoder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * The activity is its own listener for sensors, the stream connection, each on-screen control type
 * and input-device hot-plugging. Every input source therefore ends in a few methods, onPress,
 * onRelease, onDirectionPressed, onJoystickMoved and the touch callbacks, which change
 * controllerState and feed the two queues. The two worker threads are started by startChecker and
 * startMicThread.
 */
public class GamepadActivity extends AppCompatActivity implements SensorEventListener, VelterexStreamListener,
        JoystickView.JoystickListener, MultiTouchPad.PadListener, DirectionPadView.DirectionPadListener,
        GamepadButtonView.GamepadButtonListener, TouchPadView.TouchPadListener, InputManager.InputDeviceListener {

    /**
     * Read from the launch intent in onCreate, which finishes early when it or the console address
     * is missing, so later code calls it without null checks. Its isPS5 flag picks the dialog
     * text, the IS_PS5 result extra and a stream setting. It also decides whether microphone pause
     * and resume are reported to the connection, and it sets a flag on every audio frame.
     */
    private PSRegistrationModel registrationModel;
    /**
     * Two preference stores are in use. This one supplies the per-control models (sticks, buttons,
     * touchpad, orientation, sensor emulation) and the saved layout profiles. The preferences
     * field below supplies the selected layout and mapping names, the mapping profiles and the
     * hint setting.
     */
    private com.bellarex.customgamepad.preference.PreferenceManager customPreferences;
    private PreferenceManager preferences;

    /**
     * Holds the generated controls. Its first global layout starts the session through
     * layoutListener, and hidePointer clears the mouse cursor on it, on its direct children and on
     * its parent.
     */
    private RelativeLayout gamepadLayout;

    /**
     * Copied from the vibration-sensor preference in onCreate. When it is false no Vibrator is
     * fetched, so onControl returns at once and onChunk skips its vibration block.
     */
    private boolean vibrationEnabled;
    private String psIp;

    /**
     * Built once by createStreamConfig and passed to the connection, together with the console
     * target, when the first layout pass fires.
     */
    private StreamSettings streamConfig;
    /**
     * The shared connection singleton. It stays null when onCreate finishes early, which is why
     * onResume, onStop and stopChecker test it before use.
     */
    private LandanoCallback connection;

    private Vibrator vibrator;

    private final int uiFlags = 5894;
    /**
     * Held from onCreate until onDestroy. Either lock can be null, because the Wi-Fi service can
     * be missing and the low-latency lock is only created on API 29 and up.
     */
    private WifiManager.WifiLock wifiLock;
    private WifiManager.WifiLock lowLatencyWifiLock;
    /**
     * The three dialogs are kept so that onPause can dismiss whichever of them exist. onFailure
     * and onMessageError both store into errorDialog, so the later call replaces the earlier
     * reference.
     */
    private AlertDialog hostOfflineDialog;
    private AlertDialog errorDialog;
    private AlertDialog landscapeHintDialog;
    /**
     * True from the first back press until a second press or until backRunnable fires 2 seconds
     * later.
     */
    private volatile boolean backPressedOnce = false;
    /**
     * Created when the activity is constructed, so backRunnable runs on that thread's looper.
     * stopBackHandler sets this field to null.
     */
    private Handler backHandler = new Handler();
    private final Runnable backRunnable;
    /**
     * Radius below which a physical stick counts as centred, set in onCreate as the preference
     * factor times 0.035. A factor of 2 gives 0.07, so a stick at (0.05, 0.04), which has a length
     * of about 0.064, is sent as (0, 0).
     */
    private float secondDeadZone;
    private float mainDeadZone;

    /**
     * Created on the first mouse hover and then reused. touchRunnable is the pending lift for the
     * last hover position and is replaced on every hover move.
     */
    private Handler hoverHandler;
    private Runnable touchRunnable;

    /**
     * Kept so that the second back press can cancel the hint toast before the activity closes.
     */
    private Toast backToast;

    /**
     * Set only by onQuit. startVibrationSensorEmulation does nothing until it is true.
     */
    private volatile boolean connected = false;
    /**
     * Makes startVibrationSensorEmulation call connection.onFinished at most once per activity.
     */
    private volatile boolean emulatingVibrationSensor = false;

    /**
     * The checker thread is created by startChecker on the first layout pass. stopCheckerThread
     * ends it by clearing checkerRunning and interrupting it; the interrupt matters because the
     * thread spends most of its time sleeping.
     */
    private Thread checkerThread;
    /**
     * The microphone thread. micRunning ends its loop, and micPaused keeps it alive but idle;
     * runMicrophoneLoop clears both flags in its finally block.
     */
    private Thread micThread;
    private boolean checkerRunning;
    private volatile boolean micRunning;
    private volatile boolean micPaused;

    private MotionCommandQueue inputSender;
    /**
     * Audio packet sequence. Starting at -1 makes the first encoded frame 0, and after 65535 the
     * number wraps back to 0.
     */
    private volatile int sequenceNumber = -1;
    /**
     * Live state, written by the input callbacks and read by the checker thread without a lock.
     * Stick and trigger values are read directly at each poll. Every button change is also queued
     * as a full snapshot in stateQueue, so a press and release that both happen between two polls
     * still reach the console.
     */
    private final ControllerState controllerState = new ControllerState();
    /**
     * Motion data the checker sends with every pose. Only handlePrimarySensor writes it, and only
     * when a rotation reading changes.
     */
    private final SensorState sensorState = new SensorState();

    private AudioRecord audioRecord;

    /**
     * sensorsEmulated is true only when all three motion sensors were found and registered.
     * accelerometerEnabled is true when at least one stick uses tilt input on a device that
     * reports accelerometer support.
     */
    private boolean sensorsEmulated = false;
    private boolean accelerometerEnabled = false;
    /**
     * The latest converted readings. Gyroscope and accelerometer events only update these fields;
     * the values reach sensorState when the next rotation event changes the rotation.
     */
    private Quaternion rotationState = new Quaternion();
    private Vector3 accelState = new Vector3();
    private Vector3 gyroState = new Vector3();
    /**
     * Runs the delayed lift that ends a tap, 32 ms after onTap.
     */
    private final Handler delayHandler = new Handler();

    /**
     * Smallest screen width in dp, passed to LayoutUtils.getScale when the shoulder buttons of the
     * default layout are sized.
     */
    private int screenWidthDp;

    private InputManager inputManager;

    /**
     * Exists only when the layout contains a microphone button, so setMicToggleChecked tests it
     * for null.
     */
    private ToggleButton micToggle;

    /**
     * Holds a ControllerInfo, keyed by device id, for attached gamepads only. Key events from
     * other devices go to the superclass, and joystick motion from them is consumed without
     * effect.
     */
    private final SparseArray inputDevices = new SparseArray<>();
    /**
     * Hat key codes held on the unmapped key path, in press order. After a release, the first one
     * still left decides the new direction.
     */
    private LinkedHashSet pressedKeyCodes;
    /**
     * Last hat direction read from generic motion. The code treats 4 as no direction, so the field
     * starts released.
     */
    private int hatState = 4;
    /**
     * D-pad mapping inputs held on the mapped path. Like pressedKeyCodes, it is used to recompute
     * the direction after each release.
     */
    private LinkedHashSet pressedInputs;
    /**
     * Last rounded values sent for the physical sticks. A value is passed to onJoystickMoved only
     * when it differs, so repeated motion events with the same reading send nothing new.
     */
    private int mainX = 0;
    private int mainY = 0;
    private int secondX = 0;
    private int secondY = 0;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor gyroscope;
    private Sensor rotationSensor;
    /**
     * The active mapping. It is either the selected profile, set once in loadMappings, or the
     * per-device profile that the dispatch methods swap in just before each event.
     */
    private List mappingList;
    private Map dpadMappings;
    private Map joystickMappings;
    /**
     * Codes that are currently down on the mapped path: key codes, and -425 for the mouse button.
     * They are used to detect two-code combinations.
     */
    private final Set heldInputCodes = new HashSet<>();
    /**
     * Held codes whose single mapping was released because a combination took over.
     * pressMappedInput checks this set so that it does not release the same input a second time.
     */
    private final Set suppressedCodes = new HashSet<>();
    /**
     * Set during a tap or a mouse-button hold. While it is set, the primary touch callbacks send
     * nothing, and the 0x4000 bit alone drives the touch.
     */
    private boolean ignoreInput = false;
    /**
     * Last mouse button state seen, 0 or 1. The handlers act only when the state changes to one of
     * these two values.
     */
    private int mouseButtonState = 0;
    /**
     * Records which of the flags 16, 32, 64 and 128 onDirectionPressed currently holds, so that it
     * only toggles bits it has set itself.
     */
    private LinkedHashSet pressedKeys;
    /**
     * Both queues hold 100 items and are filled with offer. When the checker falls behind, newer
     * items are dropped instead of blocking the caller. stateQueue carries full button words and
     * reportQueue carries packed touch reports.
     */
    private BlockingQueue stateQueue;
    private BlockingQueue reportQueue;
    /**
     * Low-pass filter state for tilt input, one array per stick, so that the two filters and their
     * separate factors do not mix.
     */
    private float[] secondGravity;
    private float[] mainGravity;
    /**
     * True on API 29 and up. It enables mouse hover and button handling and is passed to
     * remapKeyCode.
     */
    private boolean usesPointerInput = false;
    /**
     * Taken from NetworkUtils.isTelevision and only passed to remapKeyCode.
     */
    private boolean hasInputAccess = false;
    /**
     * True when the next mouse hover should put the first touch down rather than move it.
     */
    private boolean hoverFirst = true;
    /**
     * Descriptors whose stored profiles were loaded, with each profile's button, D-pad and
     * joystick mappings in the maps below. These are filled only when no single profile is
     * selected.
     */
    private final Set loadedDeviceKeys = new HashSet<>();
    private final Map mappingsByDevice = new HashMap<>();
    private final Map dpadByDevice = new HashMap<>();
    private final Map joystickByDevice = new HashMap<>();
    /**
     * True only when a selected profile with button mappings was loaded. The dispatch methods then
     * skip the per-device lookups.
     */
    private boolean hasMappingProfile = false;
    /**
     * Reused result buffers. matchedAxisMappings is kept separate because pressMappedInput needs a
     * second lookup while its caller is still iterating matchedMappings.
     */
    private final List matchedMappings = new ArrayList<>();
    private final List matchedAxisMappings = new ArrayList<>();
    /**
     * Records whether a non-trigger input mapped to each trigger axis is pressed, so that press
     * and release are sent once per crossing of 0.75.
     */
    private boolean axisButtonPressed;
    private boolean secondAxisButtonPressed;
    /**
     * Cached enum values, used to turn a request code back into an ActivityResult.
     */
    private ActivityResult[] activityResults;
    /**
     * Removes itself first, so it runs only once. It then starts the checker thread and hands the
     * console target, the registration and the stream settings to the connection.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            gamepadLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            startChecker();
            connection.onRegistrationResult(new ConsoleTarget(psIp), registrationModel, streamConfig);
        }
    };
    /**
     * Stick views in accelerometer or mixed mode. handleSecondarySensor feeds each of them
     * filtered tilt values.
     */
    private final List analogStickViews = new ArrayList<>();

    /**
     * backRunnable is final and refers to this instance, so it is created in the constructor.
     */
    public GamepadActivity() {
        backRunnable = () -> clearBackPending();
    }

    /**
     * The comparison is exact, so a source that combines the mouse with other classes does not
     * match.
     */
    private boolean isTouchSource(MotionEvent event) {
        // Used to route mouse hover and button changes in dispatchGenericMotionEvent and to
        // swallow mouse touch events in dispatchTouchEvent.
        return event.getSource() == InputDevice.SOURCE_MOUSE;
    }

    /**
     * Only stick and hat movement takes this path.
     */
    private boolean isJoystickMotion(MotionEvent event) {
        // Both the joystick source bits and ACTION_MOVE must match. Joystick events with other
        // actions fall through to the mouse test and then to the superclass.
        return (event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK && event.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the one startMicrophone uses.
        if (requestCode == 0) {
            // An empty grantResults is handled like a denial. When permission is granted, the
            // thread starts before the toggle is checked. If the toggle was not yet checked, its
            // listener then finds micRunning already set and only clears the pause.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startMicThread();
                this.setMicToggleChecked(true);
            } else {
                Toast.makeText(this, this.getString(R.string.microphone_use_error), Toast.LENGTH_SHORT).show();
                this.setMicToggleChecked(false);
            }
        }
    }

    /**
     * Multi-window mode is not supported; the activity closes with a toast as soon as it enters
     * that mode.
     */
    private void finishIfMultiWindow(boolean isInMultiWindowMode) {
        if (isInMultiWindowMode) {
            Toast.makeText(this, this.getResources().getString(R.string.pad_multi_window_unsupported), Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        this.finishIfMultiWindow(isInMultiWindowMode);
        // The two-argument overload exists from API 26, so super is only called on those versions.
        if (Build.VERSION.SDK_INT >= 26) {
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        this.finishIfMultiWindow(isInMultiWindowMode);
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * Returns false before API 24 or when the query throws.
     */
    private boolean isInMultiWindow() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                return this.isInMultiWindowMode();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * The extras are checked first, then preferences and sensors are set up, then the window
     * flags, the Wi-Fi locks and the connection. The layout listener that actually starts the
     * session is added near the end. A missing extra, console address or registration ends in
     * finish before any connection call.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_gamepad);

        // finish only marks the activity to close, so the setup below still runs in this call.
        // Later steps use isFinishing to skip dialogs and connection work.
        if (this.isInMultiWindow()) {
            this.finish();
        }
        this.activityResults = ActivityResult.values();
        Bundle extras = this.getIntent().getExtras();
        if (extras == null) {
            this.finish();
            return;
        }

        // Stored for LayoutUtils.getScale when the shoulder buttons are sized.
        this.screenWidthDp = this.getResources().getConfiguration().smallestScreenWidthDp;
        this.psIp = extras.getString(IntentMsg.PS_IP.toString());
        this.registrationModel = (PSRegistrationModel) extras.getParcelable(IntentMsg.REGISTER_MODEL.toString());
        if (this.psIp != null && this.registrationModel != null) {
            preferences = PreferenceManager.getInstance(this);
            customPreferences = com.bellarex.customgamepad.preference.PreferenceManager.getInstance(this);
            this.inputManager = (InputManager) this.getSystemService("input");
            this.initSensors();

            gamepadLayout = (RelativeLayout) findViewById(R.id.pad_layout);
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 30 and up the layout asks for input events as they arrive instead of batched
            // per frame.
            if (sdkInt >= 30) {
                this.gamepadLayout.requestUnbufferedDispatch(31);
            }

            // 5894 is the immersive sticky full-screen set of system UI flags.
            this.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            this.streamConfig = this.createStreamConfig();
            this.vibrationEnabled = customPreferences.vibrationSensorModel.getEmulateVibrationSensor();
            // The Vibrator is fetched only when vibration emulation is on. onChunk and onControl
            // both check it for null.
            if (this.vibrationEnabled) {
                vibrator = (Vibrator) this.getSystemService("vibrator");
            }

            // Sustained performance mode exists from API 24.
            if (sdkInt >= 24) {
                this.getWindow().setSustainedPerformanceMode(true);
            }

            // The locks are not reference counted, so a single release frees each one. The
            // low-latency mode exists from API 29.
            WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService("wifi");
            if (wifiManager != null) {
                this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "psplay");
                this.wifiLock.setReferenceCounted(false);
                this.wifiLock.acquire();
                if (sdkInt >= 29) {
                    this.lowLatencyWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "psplay_lowlatency");
                    this.lowLatencyWifiLock.setReferenceCounted(false);
                    this.lowLatencyWifiLock.acquire();
                }
            }

            // The same connection instance is shared with other screens; this activity passes
            // itself in through onStreamStopped.
            connection = RemotePlayConnectionManager.getInstance();
            connection.onStreamStopped(this);
            this.inputSender = MotionCommandQueue.getInstance();
            // The three sets keep insertion order, so the first entry left after a release is the
            // earliest one still held.
            this.pressedKeys = new LinkedHashSet();
            this.pressedKeyCodes = new LinkedHashSet();
            this.pressedInputs = new LinkedHashSet();
            this.stateQueue = new ArrayBlockingQueue(100);
            this.reportQueue = new ArrayBlockingQueue(100);
            // The connection is started from this listener rather than here, so the session begins
            // only after the first layout pass.
            this.gamepadLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            // Mouse handling is tied to API 29, the same level hidePointer needs to clear the
            // cursor.
            this.usesPointerInput = sdkInt >= 29;
            this.hasInputAccess = NetworkUtils.isTelevision(this);
            applyOrientation();

            // Each stick has its own dead zone. A preference factor of 0 gives a zero radius, so
            // then only an exact (0, 0) reading counts as centred.
            this.mainDeadZone = customPreferences.mainAnalogStickModel.getAnalogStickDeadZoneFactor() * 0.5F * 0.07F;
            this.secondDeadZone = customPreferences.secondAnalogStickModel.getAnalogStickDeadZoneFactor() * 0.5F * 0.07F;

            // Known gamepads are recorded first and the mappings loaded next; the dispatch methods
            // need both.
            initInputDevices();
            loadMappings();
            return;
        }
        this.finish();
    }

    /**
     * STANDARD_LANDSCAPE selects normal landscape; any other orientation type selects reverse
     * landscape.
     */
    private void applyOrientation() {
        if (customPreferences.orientationModel.getOrientationType().equals(OrientationType.STANDARD_LANDSCAPE)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    /**
     * Only the console kind comes from the registration; all the other stream settings are fixed.
     */
    private StreamSettings createStreamConfig() {
        return new StreamSettings(640, 360, 30, 2000, ConnectionMode.MANUAL, true, registrationModel.isPS5(), false, false, 2, true, false);
    }

    /**
     * Motion emulation and tilt input are set up independently. Emulation needs the preference,
     * device support and all three sensors. Tilt needs accelerometer support and at least one
     * stick in accelerometer or mixed mode. Both paths register at the game rate and report to
     * onSensorChanged.
     */
    private void initSensors() {
        this.sensorManager = (SensorManager) this.getSystemService("sensor");
        if (this.sensorManager != null) {
            if (this.customPreferences.motionSensorModel.getEmulateMotionSensor() && NetworkUtils.isSensorSupported(this)) {
                this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                this.gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                this.rotationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                // All three sensors must exist. Otherwise none is registered here and emulation
                // stays off, although the sensors that were found stay in their fields and
                // onResume registers them.
                if (this.accelerometer != null && this.gyroscope != null && this.rotationSensor != null) {
                    this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
                    this.sensorManager.registerListener(this, this.gyroscope, SensorManager.SENSOR_DELAY_GAME);
                    this.sensorManager.registerListener(this, this.rotationSensor, SensorManager.SENSOR_DELAY_GAME);
                    this.sensorsEmulated = true;
                }
            }

            if (NetworkUtils.supportsAccelerometer(this)) {
                AnalogStickPreferenceModel mainAnalogStickPreferenceModel = this.customPreferences.mainAnalogStickModel;
                AnalogStickPreferenceModel secondAnalogStickPreferenceModel = this.customPreferences.secondAnalogStickModel;
                // Returns when neither stick uses accelerometer or mixed input, which leaves
                // accelerometerEnabled false.
                if (mainAnalogStickPreferenceModel.getInputMode() != InputMode.ACCELEROMETER
                        && mainAnalogStickPreferenceModel.getInputMode() != InputMode.MIXED
                        && secondAnalogStickPreferenceModel.getInputMode() != InputMode.ACCELEROMETER
                        && secondAnalogStickPreferenceModel.getInputMode() != InputMode.MIXED) {
                    return;
                }
                // When emulation has already registered the accelerometer, it is not registered a
                // second time.
                if (!this.sensorsEmulated) {
                    if (this.accelerometer == null) {
                        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    }
                    if (this.accelerometer != null) {
                        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
                    }
                }
                // Set even when no accelerometer was found; in that case handleSecondarySensor
                // never receives an accelerometer event.
                this.accelerometerEnabled = true;
            }
        }
    }

    /**
     * Adds a ControllerInfo for each gamepad id not yet known. onResume calls this again, and the
     * null check keeps the entries from earlier calls.
     */
    private void initInputDevices() {
        for (int deviceId : this.inputManager.getInputDeviceIds()) {
            if (ControllerMapper.isGamepadDevice(deviceId) && this.inputDevices.get(deviceId) == null) {
                ControllerMapper.ControllerModel model = ControllerMapper.detectModel(deviceId, ControllerMapper.MappingMode.AUTO);
                InputDevice device = InputDevice.getDevice(deviceId);
                if (device != null) {
                    this.inputDevices.put(deviceId, ControllerMapper.describe(deviceId, model, device));
                }
            }
        }
    }

    /**
     * Loads either one selected profile into the active mapping fields, or, when none is selected,
     * every stored profile keyed by device descriptor for the dispatch methods to swap in per
     * event.
     */
    private void loadMappings() {
        String mappingValue = preferences.getGamepadMappingValue();
        // With no selected profile, hasMappingProfile stays false, and each stored profile is
        // turned into MappingEntry lists kept by descriptor.
        if (mappingValue.isEmpty()) {
            hasMappingProfile = false;
            Map<String, MappingModel> mappings = preferences.getAllGamepadMappingProfilesWithDescriptors();
            if (!mappings.isEmpty()) {
                for (Map.Entry<String, MappingModel> entry : mappings.entrySet()) {
                    String key = entry.getKey();
                    // A descriptor that is already loaded is skipped, so calling this twice adds
                    // nothing.
                    if (!loadedDeviceKeys.contains(key)) {
                        MappingModel model = entry.getValue();
                        Map<GamepadMappingInput, List<Integer>> buttonMappings = model.getButtonMappings();
                        if (buttonMappings != null) {
                            List mappingEntries = new ArrayList<>();
                            for (GamepadMappingInput input : buttonMappings.keySet()) {
                                // One entry per mapped input, holding the codes that trigger it. A
                                // list of two codes is a two-key combination.
                                mappingEntries.add(new MappingEntry(buttonMappings.get(input), input));
                            }
                            this.mappingsByDevice.put(key, mappingEntries);
                            this.dpadByDevice.put(key, model.getDPadMappingsGenericMotion());
                            this.joystickByDevice.put(key, model.getJoystickMappingsGenericMotion());
                            this.loadedDeviceKeys.add(key);
                        }
                    }
                }
            }
        } else {
            // A selected profile that is missing, or that has no button mappings, leaves
            // hasMappingProfile false. Events then fall back to the unmapped handlers, because
            // per-device profiles are only loaded when no profile is selected.
            MappingModel mappingProfile = preferences.getGamepadMappingProfile(mappingValue);
            if (mappingProfile == null) {
                hasMappingProfile = false;
            } else {
                Map<GamepadMappingInput, List<Integer>> buttonMappings = mappingProfile.getButtonMappings();
                if (buttonMappings != null) {
                    List mappingEntries = new ArrayList<>();
                    for (GamepadMappingInput input : buttonMappings.keySet()) {
                        mappingEntries.add(new MappingEntry(buttonMappings.get(input), input));
                    }
                    this.mappingList = mappingEntries;
                    this.dpadMappings = mappingProfile.getDPadMappingsGenericMotion();
                    this.joystickMappings = mappingProfile.getJoystickMappingsGenericMotion();
                    hasMappingProfile = true;
                }
            }
        }
    }

    /**
     * Applies the same check as initInputDevices and adds a toast. A second add for an id that is
     * already known does nothing.
     */
    @Override
    public void onInputDeviceAdded(int deviceId) {
        if (ControllerMapper.isGamepadDevice(deviceId) && this.inputDevices.get(deviceId) == null) {
            ControllerMapper.ControllerModel model = ControllerMapper.detectModel(deviceId, ControllerMapper.MappingMode.AUTO);
            InputDevice inputDevice = InputDevice.getDevice(deviceId);
            if (inputDevice != null) {
                this.inputDevices.put(deviceId, ControllerMapper.describe(deviceId, model, inputDevice));
                Toast.makeText(this, this.getString(R.string.controller_connected), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only known gamepads are removed and announced.
     */
    @Override
    public void onInputDeviceRemoved(int deviceId) {
        if (this.inputDevices.get(deviceId) != null) {
            this.inputDevices.remove(deviceId);
            Toast.makeText(this, this.getString(R.string.controller_disconnected), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
    }

    /**
     * Reapplies the full-screen flags whenever the window regains focus, for example after a
     * dialog was shown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }
    }

    /**
     * Re-registers each sensor that was found and notifies the connection through onTimeout. It
     * also rescans the input devices, so gamepads attached while the activity was stopped are
     * picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.sensorManager != null) {
            if (this.accelerometer != null) {
                this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
            }
            if (this.gyroscope != null) {
                this.sensorManager.registerListener(this, this.gyroscope, SensorManager.SENSOR_DELAY_GAME);
            }
            if (this.rotationSensor != null) {
                this.sensorManager.registerListener(this, this.rotationSensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        if (this.connection != null) {
            this.connection.onTimeout();
        }
        if (this.inputManager != null) {
            this.inputManager.registerInputDeviceListener(this, null);
            this.initInputDevices();
        }
    }

    /**
     * Reverses onResume: it calls connection.onStarted and drops the input-device and sensor
     * listeners, ignoring any exception from unregistering.
     */
    @Override
    protected void onStop() {
        if (this.connection != null) {
            this.connection.onStarted();
        }

        if (this.inputManager != null) {
            try {
                this.inputManager.unregisterInputDeviceListener(this);
            } catch (Exception e) {
            }
        }

        if (this.sensorManager != null) {
            try {
                this.sensorManager.unregisterListener(this);
            } catch (Exception e) {
            }
        }
        super.onStop();
    }

    /**
     * Dismisses whichever of the three dialogs exist, so that none outlives the visible window.
     */
    @Override
    protected void onPause() {
        Dialog hintDialog = this.landscapeHintDialog;
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        Dialog failureDialog = this.errorDialog;
        if (failureDialog != null) {
            failureDialog.dismiss();
        }
        Dialog offlineDialog = this.hostOfflineDialog;
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Cancels the back timer, stops the checker (which also notifies the connection), releases the
     * Wi-Fi locks and stops the microphone thread.
     */
    @Override
    protected void onDestroy() {
        stopBackHandler();
        this.stopChecker();
        this.releaseWifiLocks();
        this.stopMicThread();
        super.onDestroy();
    }

    /**
     * A first press shows a toast and arms backRunnable for 2000 ms. A second press inside that
     * window stops both threads and lets the superclass close the activity. For example, two
     * presses 1.5 s apart exit, while presses 2.5 s apart each just show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (this.backPressedOnce) {
            stopBackHandler();
            this.stopChecker();
            this.stopMicThread();
            this.backToast.cancel();
            super.onBackPressed();
        } else {
            this.backPressedOnce = true;
            this.backToast = Toast.makeText(this, this.getString(R.string.pad_press_back_again), Toast.LENGTH_SHORT);
            this.backToast.show();
            this.backHandler.postDelayed(this.backRunnable, 2000L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is used as an ordinal into ActivityResult, and only ordinals are passed to
        // startActivityForResult here. A cancelled dialog or a missing PIN ends the session.
        if (this.activityResults[requestCode] == ActivityResult.PIN_DIALOG_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    String pin = data.getExtras().getString(IntentMsg.PIN.toString());
                    // The PIN is forwarded only while the activity is not finishing.
                    if (!this.isFinishing()) {
                        this.connection.onMessage(pin);
                    }
                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }
        }
    }

    /**
     * Removes a pending reset of backPressedOnce and drops the handler.
     */
    private void stopBackHandler() {
        Handler handler = this.backHandler;
        if (handler != null) {
            handler.removeCallbacks(this.backRunnable);
            this.backHandler = null;
        }
    }

    private void clearBackPending() {
        this.backPressedOnce = false;
    }

    /**
     * Called from onDestroy. A lock that was never created is skipped.
     */
    private void releaseWifiLocks() {
        if (this.wifiLock != null) {
            this.wifiLock.release();
        }
        if (this.lowLatencyWifiLock != null) {
            this.lowLatencyWifiLock.release();
        }
    }

    /**
     * Routes joystick motion from known gamepads to the mapped or unmapped handlers. It turns
     * mouse events (API 29 and up) into hover touches and button holds. A profile is chosen per
     * event: the selected one if loaded, otherwise the one stored for the device's descriptor,
     * otherwise none.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (isJoystickMotion(event)) {
            ControllerInfo controllerInfo = (ControllerInfo) this.inputDevices.get(event.getDeviceId());
            if (controllerInfo != null) {
                if (this.hasMappingProfile) {
                    handleMappedGenericMotion(controllerInfo, event);
                } else {
                    String descriptor = controllerInfo.getDescriptor();
                    if (this.loadedDeviceKeys.contains(descriptor)) {
                        // Swaps the device's profile into the shared fields, so the handlers below
                        // find it without a device argument.
                        this.mappingList = (List) this.mappingsByDevice.get(descriptor);
                        this.dpadMappings = (Map) this.dpadByDevice.get(descriptor);
                        this.joystickMappings = (Map) this.joystickByDevice.get(descriptor);
                        handleMappedGenericMotion(controllerInfo, event);
                    } else {
                        this.handleGenericMotion(controllerInfo, event);
                    }
                }
            }
            // Joystick motion is consumed even when it comes from an unknown device.
            return true;
        }
        if (this.usesPointerInput && this.isTouchSource(event)) {
            // The first hover event puts the first touch down, and later ones move it.
            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                // The first hover places the first touch and later ones move it, each at the
                // pointer's current coordinates.
                if (this.hoverFirst) {
                    this.hoverFirst = false;
                    this.onPrimaryDown((byte) 0, (int) event.getX(), (int) event.getY());
                } else {
                    this.onPrimaryMove((byte) 0, (int) event.getX(), (int) event.getY());
                }

                if (this.hoverHandler == null) {
                    this.hoverHandler = new Handler();
                }
                // A copy, because the framework recycles the event once it is dispatched.
                MotionEvent hoverEvent = MotionEvent.obtain(event);
                this.touchRunnable = () -> this.sendHoverPosition(hoverEvent);

                // Cancels the previous pending lift, so the first touch is lifted only after 32 ms
                // without any hover movement.
                this.hoverHandler.removeCallbacksAndMessages(null);
                this.hoverHandler.postDelayed(this.touchRunnable, 32L);
            }

            // Button-state handling runs for every mouse generic event, hover events included.
            // Only the mapping list is swapped on this path.
            if (this.hasMappingProfile) {
                handleMappedMouseButton(event);
            } else {
                InputDevice device = event.getDevice();
                if (device != null) {
                    String descriptor = device.getDescriptor();
                    if (this.loadedDeviceKeys.contains(descriptor)) {
                        this.mappingList = (List) this.mappingsByDevice.get(descriptor);
                        this.handleMappedMouseButton(event);
                    } else {
                        this.handleMouseButton(event);
                    }
                } else {
                    this.handleMouseButton(event);
                }
            }
            return true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Mouse touch events are swallowed while mouse handling is on, because the hover and button
     * paths already turn the mouse into touches. Other events go to the views, and false is
     * returned whatever the views did.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.usesPointerInput && this.isTouchSource(event)) {
            return true;
        }
        super.dispatchTouchEvent(event);
        return false;
    }

    /**
     * Volume keys from any device become the software volume flags. Other keys are handled only
     * when they come from a known gamepad, with the same profile choice as generic motion; all
     * others go to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                ControllerInfo controllerInfo = (ControllerInfo) this.inputDevices.get(event.getDeviceId());
                if (controllerInfo != null) {
                    if (this.hasMappingProfile) {
                        handleKeyUpDownMapped(controllerInfo, event);
                    } else {
                        String descriptor = controllerInfo.getDescriptor();
                        if (this.loadedDeviceKeys.contains(descriptor)) {
                            // Only the mapping list and the D-pad map are swapped for keys; the
                            // joystick map is left as it was.
                            this.mappingList = (List) this.mappingsByDevice.get(descriptor);
                            this.dpadMappings = (Map) this.dpadByDevice.get(descriptor);
                            handleKeyUpDownMapped(controllerInfo, event);
                        } else {
                            handleKeyUpDown(controllerInfo, event);
                        }
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
            // volume down acts as the right software volume button
            if (action == KeyEvent.ACTION_DOWN) {
                this.onPress(131072);
            } else if (action == KeyEvent.ACTION_UP) {
                this.onRelease(131072);
            }
            return true;
        }
        // Volume up acts as the left software volume flag 65536, which onPress turns into a full
        // left trigger byte.
        if (action == KeyEvent.ACTION_DOWN) {
            this.onPress(65536);
        } else if (action == KeyEvent.ACTION_UP) {
            this.onRelease(65536);
        }
        return true;
    }

    /**
     * Each matching mapping is resolved on key down and on key up. Exactly one matching entry with
     * one code is applied at once. A single two-code entry, or several matching entries, goes
     * through pressMappedInput or releaseMappedInput, which take held combinations into account. A
     * single entry with more than two codes does nothing.
     */
    private void handleKeyUpDownMapped(ControllerInfo controllerInfo, KeyEvent event) {
        int scanCode = event.getScanCode();
        int keyCode = ControllerMapper.remapKeyCode(controllerInfo, event.getKeyCode(), scanCode, this.usesPointerInput, this.hasInputAccess);
        // Special button presses return before any state changes, so they never reach the held or
        // suppressed sets.
        if (ControllerMapper.isSpecialButtonPress(controllerInfo, keyCode, scanCode)) {
            return;
        }
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            if (action == KeyEvent.ACTION_UP) {
                this.collectMatchingMappings(keyCode);
                if (this.matchedMappings.size() == 1) {
                    MappingEntry singleEntry = (MappingEntry) this.matchedMappings.get(0);
                    if (singleEntry.getCodes().size() == 1) {
                        GamepadMappingInput input = singleEntry.getInput();
                        if (ControllerMapper.isDpadInput(input)) {
                            this.pressedInputs.remove(input);
                            if (this.pressedInputs.isEmpty()) {
                                this.onDirectionReleased();
                            } else {
                                // After a D-pad release with other inputs still held, the
                                // direction is recomputed from the earliest one still held.
                                this.onDirectionPressed(ControllerMapper.getDpadDirection((GamepadMappingInput) this.pressedInputs.iterator().next(), this.pressedInputs));
                            }
                        } else {
                            this.releaseInput(ControllerMapper.getButtonFlag(input), input);
                        }
                    } else {
                        this.releaseMappedInput(keyCode, singleEntry);
                    }
                } else if (this.matchedMappings.size() > 1) {
                    for (MappingEntry entry : (List<MappingEntry>) this.matchedMappings) {
                        this.releaseMappedInput(keyCode, entry);
                    }
                }
                // Both sets are cleared last, so the release steps above still see this code as
                // held.
                this.suppressedCodes.remove(keyCode);
                this.heldInputCodes.remove(keyCode);
            }
        } else {
            this.collectMatchingMappings(keyCode);
            if (this.matchedMappings.size() == 1) {
                MappingEntry singleEntry = (MappingEntry) this.matchedMappings.get(0);
                List codes = singleEntry.getCodes();
                if (codes.size() == 1) {
                    GamepadMappingInput input = singleEntry.getInput();
                    if (ControllerMapper.isDpadInput(input)) {
                        // The direction is computed before the input is added, from the inputs
                        // already held plus this one.
                        this.onDirectionPressed(ControllerMapper.getDpadDirection(input, this.pressedInputs));
                        this.pressedInputs.add(input);
                    } else {
                        this.pressInput(ControllerMapper.getButtonFlag(input), input);
                    }
                } else if (codes.size() == 2) {
                    this.pressMappedInput(keyCode, singleEntry);
                }
            } else if (this.matchedMappings.size() > 1) {
                for (MappingEntry entry : (List<MappingEntry>) this.matchedMappings) {
                    this.pressMappedInput(keyCode, entry);
                }
            }
            // The code is marked held after the press, so the combination checks for this event
            // only look at other keys.
            this.heldInputCodes.add(keyCode);
        }
    }

    /**
     * Unmapped key path. Hat keys drive the direction the same way D-pad mappings do, and every
     * other key is turned into a button flag by ControllerMapper.
     */
    private void handleKeyUpDown(ControllerInfo controllerInfo, KeyEvent event) {
        int scanCode = event.getScanCode();
        int keyCode = ControllerMapper.remapKeyCode(controllerInfo, event.getKeyCode(), scanCode, this.usesPointerInput, this.hasInputAccess);
        if (ControllerMapper.isSpecialButtonPress(controllerInfo, keyCode, scanCode)) {
            return;
        }
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            if (action == KeyEvent.ACTION_UP) {
                if (ControllerMapper.isHatAxis(keyCode)) {
                    this.pressedKeyCodes.remove(keyCode);
                    if (this.pressedKeyCodes.isEmpty()) {
                        this.onDirectionReleased();
                    } else {
                        // With hat keys still held, the direction is rebuilt from the earliest
                        // remaining one.
                        this.onDirectionPressed(ControllerMapper.getHatDirectionCode((Integer) this.pressedKeyCodes.iterator().next(), this.pressedKeyCodes));
                    }
                } else {
                    this.onRelease(ControllerMapper.toButtonFlag(keyCode));
                }
            }
        } else if (ControllerMapper.isHatAxis(keyCode)) {
            this.onDirectionPressed(ControllerMapper.getHatDirectionCode(keyCode, this.pressedKeyCodes));
            this.pressedKeyCodes.add(keyCode);
        } else {
            this.onPress(ControllerMapper.toButtonFlag(keyCode));
        }
    }

    /**
     * Only changes to state 0 or to state 1 are acted on; any other button state is ignored and
     * leaves mouseButtonState unchanged. A press starts a pointer hold, and a release ends it at
     * the pointer position.
     */
    private void handleMouseButton(MotionEvent event) {
        int state = event.getButtonState();
        if (state == 0 && state != this.mouseButtonState) {
            this.endPointerHold((int) event.getX(), (int) event.getY());
            this.mouseButtonState = 0;
        } else if (state == 1 && state != this.mouseButtonState) {
            this.beginPointerHold();
            this.mouseButtonState = 1;
        }
    }

    /**
     * Looks up the primary mouse button under the mapping code -425 and applies the same single,
     * combination and multiple-entry rules as handleKeyUpDownMapped. There is no D-pad branch on
     * this path.
     */
    private void handleMappedMouseButton(MotionEvent event) {
        int buttonState = event.getButtonState();
        Integer mouseButtonCode = -425;
        if (buttonState == 0 && buttonState != this.mouseButtonState) {
            this.collectMatchingMappings(-425);
            if (this.matchedMappings.size() == 1) {
                MappingEntry singleEntry = (MappingEntry) this.matchedMappings.get(0);
                if (singleEntry.getCodes().size() == 1) {
                    GamepadMappingInput mappedInput = singleEntry.getInput();
                    this.releaseInput(ControllerMapper.getButtonFlag(mappedInput), mappedInput);
                } else {
                    this.releaseMappedInput(-425, singleEntry);
                }
            } else if (this.matchedMappings.size() > 1) {
                for (MappingEntry multiEntry : (List<MappingEntry>) this.matchedMappings) {
                    this.releaseMappedInput(-425, multiEntry);
                }
            }

            this.mouseButtonState = 0;
            this.suppressedCodes.remove(mouseButtonCode);
            this.heldInputCodes.remove(mouseButtonCode);
        } else if (buttonState == 1 && buttonState != this.mouseButtonState) {
            this.collectMatchingMappings(-425);
            if (this.matchedMappings.size() == 1) {
                MappingEntry singleEntry = (MappingEntry) this.matchedMappings.get(0);
                List mappingCodes = singleEntry.getCodes();
                if (mappingCodes.size() == 1) {
                    GamepadMappingInput mappingType = singleEntry.getInput();
                    this.pressInput(ControllerMapper.getButtonFlag(mappingType), mappingType);
                } else if (mappingCodes.size() == 2) {
                    this.pressMappedInput(-425, singleEntry);
                }
            } else if (this.matchedMappings.size() > 1) {
                for (MappingEntry multiEntry : (List<MappingEntry>) this.matchedMappings) {
                    this.pressMappedInput(-425, multiEntry);
                }
            }

            this.mouseButtonState = 1;
            this.heldInputCodes.add(mouseButtonCode);
        }
    }

    /**
     * Shown only while no gamepad is known, the hint setting is on and the activity is not
     * finishing. The text depends on whether the device reports USB host support. The positive
     * button turns the hint off for good, and the negative one only closes the dialog.
     */
    private void showGamepadHint() {
        if (!this.isFinishing() && this.preferences.applicationInfoModel.getShowGamepadHint() && this.inputDevices.size() == 0) {
            String message;
            if (this.getPackageManager().hasSystemFeature("android.hardware.usb.host")) {
                message = this.getResources().getString(R.string.pad_hint_with_otg);
                Log.info("Device supports USB OTG");
            } else {
                message = this.getResources().getString(R.string.pad_hint_without_otg);
                Log.info("Device does not support USB OTG");
            }

            String hintButtonText = this.getString(R.string.pad_hint_dont_show_again);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.pad_hint_title));
            builder.setMessage(message).setCancelable(false)
                    .setPositiveButton(hintButtonText, (di, i) -> this.onHintDialogPositive(di, i))
                    .setNegativeButton("OK", (di, i) -> dismissHintDialog(di, i));
            this.landscapeHintDialog = builder.create();
            this.landscapeHintDialog.show();
        }
    }

    /**
     * Returns result code 144 and the console kind to the caller, then closes the activity. It is
     * used by the failure dialog.
     */
    private void onPinDialogPositive(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(IntentMsg.REMOTE_ACTIVITY_RESULT_CODE.toString(), 144);
        resultIntent.putExtra(IntentMsg.IS_PS5.toString(), this.registrationModel.isPS5());
        this.setResult(RESULT_OK, resultIntent);
        this.finish();
    }

    /**
     * Returns the same result as onPinDialogPositive; it is used by the console-offline dialog.
     */
    private void onStandbyDialogPositive(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(IntentMsg.REMOTE_ACTIVITY_RESULT_CODE.toString(), 144);
        resultIntent.putExtra(IntentMsg.IS_PS5.toString(), this.registrationModel.isPS5());
        this.setResult(RESULT_OK, resultIntent);
        this.finish();
    }

    private void onHintDialogPositive(DialogInterface dialog, int id) {
        this.preferences.disableShowGamepadHint();
        dialog.cancel();
    }

    private static void dismissHintDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Detaches the loading view from its parent once the session is running, and does nothing if
     * the view is already gone.
     */
    private void removeLoadingView() {
        View loadingView = this.findViewById(R.id.pad_loading_view);
        if (loadingView != null) {
            ViewParent parentView = loadingView.getParent();
            if (parentView != null & parentView instanceof ViewGroup) {
                ((ViewGroup) parentView).removeView(loadingView);
            }
        }
    }

    /**
     * Called from onLost. It does nothing when the layout has no connecting text view.
     */
    private void showConnectingText() {
        TextView connectingText = (TextView) this.findViewById(R.id.pad_connecting_text);
        if (connectingText != null) {
            connectingText.setText(this.getResources().getString(R.string.pad_connecting));
        }
    }

    /**
     * On API 29 and up, sets an empty pointer icon on the layout, on each of its current direct
     * children and on its parent view. loadLayout calls it after adding the controls so that they
     * are covered. Failures are logged.
     */
    private void hidePointer() {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                this.gamepadLayout.setPointerIcon(PointerIcon.getSystemIcon(this, PointerIcon.TYPE_NULL));
                for (int i = 0; i < this.gamepadLayout.getChildCount(); i++) {
                    this.gamepadLayout.getChildAt(i).setPointerIcon(PointerIcon.getSystemIcon(this, PointerIcon.TYPE_NULL));
                }
                ViewParent parent = this.gamepadLayout.getParent();
                if (parent instanceof View) {
                    ((View) parent).setPointerIcon(PointerIcon.getSystemIcon(this, PointerIcon.TYPE_NULL));
                }
            } catch (Exception e) {
                Log.error(e, "Could not hide mouse pointer in GamepadActivity");
            }
        }
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Both handlers can receive the same event, because motion emulation and tilt input are
     * independent. A missing sensor gives type -1, which neither handler acts on.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event != null) {
            Sensor sensor = event.sensor;
            int sensorType = sensor == null ? -1 : sensor.getType();
            if (this.sensorsEmulated) {
                this.handlePrimarySensor(event, sensorType);
            }
            if (this.accelerometerEnabled) {
                this.handleSecondarySensor(event, sensorType);
            }
        }
    }

    /**
     * Returns result code 99 and the console kind, then closes this activity.
     */
    @Override
    public void onAck() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(IntentMsg.REMOTE_ACTIVITY_RESULT_CODE.toString(), 99);
        resultIntent.putExtra(IntentMsg.IS_PS5.toString(), this.registrationModel.isPS5());
        this.setResult(RESULT_OK, resultIntent);
        this.finish();
        // Also closes the PIN dialog if it was started from here.
        this.finishActivity(ActivityResult.PIN_DIALOG_ACTIVITY.ordinal());
    }

    /**
     * Opens the PIN dialog with the wrong-PIN warning. Its result comes back through
     * onActivityResult.
     */
    @Override
    public void onJoin() {
        Intent intent = new Intent(this, PinDialogActivity.class);
        intent.putExtra(IntentMsg.SHOW_WRONG_PIN_WARNING.toString(), true);
        this.startActivityForResult(intent, ActivityResult.PIN_DIALOG_ACTIVITY.ordinal());
    }

    /**
     * Opens the PIN dialog without the warning.
     */
    @Override
    public void onQueryStopped() {
        Intent intent = new Intent(this, PinDialogActivity.class);
        intent.putExtra(IntentMsg.SHOW_WRONG_PIN_WARNING.toString(), false);
        this.startActivityForResult(intent, ActivityResult.PIN_DIALOG_ACTIVITY.ordinal());
    }

    @Override
    public void onUpdate(byte[] streamInfo, byte[] headerKey) {
    }

    /**
     * Shows a non-cancelable dialog naming the console kind. Its only button ends the activity
     * through onStandbyDialogPositive.
     */
    @Override
    public void onDisconnected() {
        if (!this.isFinishing()) {
            Platform platform = this.registrationModel.isPS5() ? Platform.PS5 : Platform.PS4;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.pad_console_offline_title));
            builder.setMessage(this.getString(R.string.pad_console_offline_message, Platform.toCode(platform))).setCancelable(false)
                    .setPositiveButton(this.getString(R.string.ok), (di, i) -> this.onStandbyDialogPositive(di, i));
            this.hostOfflineDialog = builder.create();
            this.hostOfflineDialog.show();
        }
    }

    @Override
    public void onFailure(VelterexException exception) {
        if (!this.isFinishing()) {
            Platform platform;
            if (this.registrationModel.isPS5()) {
                platform = Platform.PS5;
            } else {
                platform = Platform.PS4;
            }
            // The exception message is turned into a readable reason for the console kind.
            String displayReason = NetworkUtils.getErrorName(this, exception.getMessage(), platform);
            // Adds the pad_error_code string, the code and a period in front of the reason unless
            // the code is -1. For example, code 12 with reason R gives that string followed by
            // "12. R".
            String finalMessage = exception.getCode() != -1
                    ? this.getString(R.string.pad_error_code).concat(Integer.toString(exception.getCode())).concat(". ").concat(displayReason)
                    : displayReason;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.pad_failure_title));
            builder.setMessage(this.getString(R.string.pad_failure_message, Platform.toCode(platform), exception.getErrorType(), finalMessage)).setCancelable(false)
                    .setPositiveButton(this.getString(R.string.ok), (di, i) -> this.onPinDialogPositive(di, i));
            this.errorDialog = builder.create();
            this.errorDialog.show();
        }
    }

    @Override
    public void onMessageError(VelterexException exception) {
        // Only feedback-handler errors show a dialog, and it only closes itself; other error types
        // are ignored here.
        if (!this.isFinishing() && Objects.equals(exception.getErrorType(), VelterexException.VelterexErrorType.FEEDBACK_HANDLER_EXCEPTION)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.pad_stream_error_title));
            builder.setMessage(this.getString(R.string.pad_stream_error_message, exception.getErrorType(), exception.getMessage())).setCancelable(false)
                    .setPositiveButton(this.getString(R.string.ok), (di, i) -> dismissDialog(di, i));
            this.errorDialog = builder.create();
            this.errorDialog.show();
        }
    }

    @Override
    public void onControl(byte strength, byte duration) {
        if (!this.isFinishing() && this.vibrationEnabled && this.vibrator != null) {
            // Strength and duration are read as unsigned bytes and averaged, with 255 as the cap.
            // For example, 200 and 100 give an amplitude of 150 for a one-second pulse. Any
            // exception from the vibrator is swallowed.
            int amplitude = Math.min(255, ((strength & 0xff) + (duration & 0xff)) / 2);
            this.vibrator.cancel();
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    this.vibrator.vibrate(VibrationEffect.createOneShot(1000L, amplitude));
                } else {
                    this.vibrator.vibrate(1000L);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onQuit() {
        // Marks the session connected, builds the controls, shows the hint and starts vibration
        // emulation, in that order. The hint needs inputDevices and the layout in place.
        this.connected = true;
        Toast.makeText(this, this.registrationModel.isPS5() ? this.getResources().getString(R.string.pad_connected_ps5) : this.getResources().getString(R.string.pad_connected_ps4), Toast.LENGTH_SHORT).show();
        this.removeLoadingView();
        this.loadLayout();
        this.showGamepadHint();
        this.startVibrationSensorEmulation();
    }

    @Override
    public void onLost() {
        this.showConnectingText();
    }

    /**
     * Converts audio chunks into short vibration pulses when a vibrator exists; any exception is
     * swallowed.
     */
    @Override
    public void onChunk(byte[] buffer) {
        if (!this.isFinishing()) {
            try {
                if (this.vibrator != null) {
                    int loudness = ControllerMapper.measureLoudness(buffer);
                    this.vibrator.cancel();
                    // Each chunk cancels the previous pulse. Only a loudness above 80 vibrates, at
                    // 0.35 of the loudness, so 200 gives an amplitude of 70.
                    if (loudness > 80) {
                        int amplitude = (int) (loudness * 0.35);
                        if (Build.VERSION.SDK_INT >= 26) {
                            this.vibrator.vibrate(VibrationEffect.createOneShot(10L, amplitude), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build());
                        } else {
                            // Before API 26 the amplitude becomes the on-time of a repeating 20 ms
                            // pattern. An amplitude of 70 gives 5 ms on and 15 ms off, repeating
                            // until the next chunk cancels it.
                            long duration = (long) (amplitude / 255.0 * 20.0);
                            this.vibrator.vibrate(new long[]{0L, duration, 20L - duration}, 0);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets bit 0x4000 with OR and blocks primary touch reports until endPointerHold runs.
     */
    public void beginPointerHold() {
        this.ignoreInput = true;
        long newState = this.controllerState.buttons |= 0x4000L;
        this.stateQueue.offer(Long.valueOf(newState));
    }

    /**
     * XOR clears 0x4000 only if it was set, so each call must pair with beginPointerHold. It then
     * marks the first touch lifted, queues a lift report at the pointer position under the current
     * id and re-enables touch reports.
     */
    public void endPointerHold(int posX, int posY) {
        long newState = this.controllerState.buttons ^= 0x4000L;
        this.stateQueue.offer(Long.valueOf(newState));
        ControllerState state = this.controllerState;
        state.firstTouchUp = true;
        this.reportQueue.offer(Integer.valueOf(ControllerMapper.buildMappingReport(posX, posY, state.firstTouchId, false)));
        this.ignoreInput = false;
    }

    /**
     * Runs 32 ms after the last hover move. It lifts the first touch there, and hoverFirst makes
     * the next hover put a new touch down.
     */
    private void sendHoverPosition(MotionEvent event) {
        this.onPrimaryUp((byte) 0, (int) event.getX(), (int) event.getY());
        this.hoverFirst = true;
    }

    /**
     * Mapped path: the hat code is translated through dpadMappings before being compared, then the
     * sticks and triggers follow the joystick mappings.
     */
    private void handleMappedGenericMotion(ControllerInfo info, MotionEvent event) {
        int hat = ControllerMapper.resolveDpadCode(ControllerMapper.readHatDirection(info, event), this.dpadMappings);
        if (hat != this.hatState) {
            this.hatState = hat;
            // Direction 4 releases the D-pad and also clears the hat key set; a conversion result
            // of -1 is ignored and leaves the direction unchanged.
            if (hat == 4) {
                this.pressedKeyCodes.clear();
                this.onDirectionReleased();
            } else {
                int direction = ControllerMapper.convertHatDirection(hat);
                if (direction != -1) {
                    this.onDirectionPressed(direction);
                }
            }
        }

        this.handleRightSticks(info, event);
        this.handleRightAxes(info, event);
    }

    /**
     * Unmapped path: the raw hat direction, the physical sticks and both trigger axes are used as
     * the device reports them.
     */
    private void handleGenericMotion(ControllerInfo info, MotionEvent event) {
        int hat = ControllerMapper.readHatDirection(info, event);
        if (hat != this.hatState) {
            this.hatState = hat;
            if (hat == 4) {
                this.pressedKeyCodes.clear();
                this.onDirectionReleased();
            } else {
                int direction = ControllerMapper.convertHatDirection(hat);
                if (direction != -1) {
                    this.onDirectionPressed(direction);
                }
            }
        }

        this.handleLeftSticks(info, event);
        this.handleLeftAxes(info, event);
    }

    /**
     * Mapped stick path: the main axes pass through the joystick mapping signs, and then the
     * second stick's axes do the same.
     */
    private void handleRightSticks(ControllerInfo info, MotionEvent event) {
        InputDevice device = event.getDevice();
        this.handleDpadAxes(device, event);
        this.handleSecondDpadAxes(info, device, event);
    }

    /**
     * Unmapped stick path: the main stick, then the second stick if the device reports axes for
     * it.
     */
    private void handleLeftSticks(ControllerInfo info, MotionEvent event) {
        InputDevice device = event.getDevice();
        this.handleMainStick(device, event);
        this.handleSecondStick(info, device, event);
    }

    /**
     * Mapped trigger path. Each trigger axis is used only when the profile maps the code -435 or
     * -445 respectively.
     */
    private void handleRightAxes(ControllerInfo info, MotionEvent event) {
        this.handleRightTriggerMotion(info, event);
        this.handleRightTriggerAxis(info, event);
    }

    /**
     * Unmapped trigger path: both trigger axes go straight into the trigger bytes.
     */
    private void handleLeftAxes(ControllerInfo info, MotionEvent event) {
        this.handleLeftTriggerMotion(info, event);
        this.handleLeftTriggerAxis(info, event);
    }

    /**
     * Axes 0 and 1 are read, zeroed inside the dead zone and scaled to ±32767. For example, (0.5,
     * 0) becomes (16384, 0), since Math.round(16383.5) is 16384.
     */
    private void handleMainStick(InputDevice device, MotionEvent event) {
        float x = ControllerMapper.readAxis(event, device, 0);
        float y = ControllerMapper.readAxis(event, device, 1);
        if (Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0)) <= this.mainDeadZone) {
            x = 0.0F;
            y = 0.0F;
        }
        int roundedX = Math.round(x * 32767.0F);
        int roundedY = Math.round(y * 32767.0F);
        if (this.mainX != roundedX || this.mainY != roundedY) {
            this.mainX = roundedX;
            this.mainY = roundedY;
            onJoystickMoved(JoystickType.MAIN_JOYSTICK, roundedX, roundedY);
        }
    }

    private void handleDpadAxes(InputDevice device, MotionEvent event) {
        Integer upAxis = (Integer) this.joystickMappings.get(GamepadMappingInput.MAIN_JOYSTICK_UP);
        Integer rightAxis = (Integer) this.joystickMappings.get(GamepadMappingInput.MAIN_JOYSTICK_RIGHT);
        int leftSign = -1;
        // mappings outside -1..1 point to the other stick's axes
        boolean swapSticks = upAxis != null && rightAxis != null && (upAxis.intValue() > 1 || upAxis.intValue() < -1)
                && (rightAxis.intValue() > 1 || rightAxis.intValue() < -1);
        // Mapping values are clamped to ±1 and used as signs; a missing value keeps the default of
        // up -1 and right +1. For example, up 3 and right -4 swap the sticks and flip x. A reading
        // of (0.25, -0.5) is then sent to the second joystick as (-8192, 16384).
        int upSign;
        int downSign;
        if (upAxis != null) {
            if (upAxis.intValue() > 1) {
                upAxis = 1;
            } else if (upAxis.intValue() < -1) {
                upAxis = -1;
            }
            upSign = upAxis;
            downSign = upAxis.intValue() * -1;
        } else {
            downSign = 1;
            upSign = -1;
        }
        int rightSign;
        if (rightAxis != null) {
            if (rightAxis.intValue() > 1) {
                rightAxis = 1;
            } else if (rightAxis.intValue() < -1) {
                rightAxis = -1;
            }
            rightSign = rightAxis;
            leftSign = rightAxis.intValue() * -1;
        } else {
            rightSign = 1;
        }
        float x = ControllerMapper.readAxis(event, device, 0);
        float y = ControllerMapper.readAxis(event, device, 1);
        float resultX = 0.0F;
        if (x > 0.0F) {
            x = Math.abs(x) * rightSign;
        } else if (x < 0.0F) {
            x = Math.abs(x) * leftSign;
        }
        if (y > 0.0F) {
            y = Math.abs(y) * downSign;
        } else if (y < 0.0F) {
            y = Math.abs(y) * upSign;
        }
        // Inside the dead zone resultX stays 0 and y is zeroed, so the whole stick reads as
        // centred.
        if (Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0)) <= this.mainDeadZone) {
            y = 0.0F;
        } else {
            resultX = x;
        }
        int roundedX = Math.round(resultX * 32767.0F);
        int roundedY = Math.round(y * 32767.0F);
        // The main stick's cache is used even when the values go to the second joystick.
        if (this.mainX != roundedX || this.mainY != roundedY) {
            this.mainX = roundedX;
            this.mainY = roundedY;
            if (swapSticks) {
                onJoystickMoved(JoystickType.SECOND_JOYSTICK, roundedX, roundedY);
            } else {
                onJoystickMoved(JoystickType.MAIN_JOYSTICK, roundedX, roundedY);
            }
        }
    }

    /**
     * Does nothing when the device reports no second stick (both axis ids -1). Otherwise it
     * follows the same dead-zone and scaling steps as the main stick.
     */
    private void handleSecondStick(ControllerInfo info, InputDevice device, MotionEvent event) {
        int xAxis = info.getSecondStickXAxis();
        int yAxis = info.getSecondStickYAxis();
        if (xAxis == -1 && yAxis == -1) {
            return;
        }
        float x = ControllerMapper.readAxis(event, device, xAxis);
        float y = ControllerMapper.readAxis(event, device, yAxis);
        if (Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0)) <= this.secondDeadZone) {
            x = 0.0F;
            y = 0.0F;
        }
        int roundedX = Math.round(x * 32767.0F);
        int roundedY = Math.round(y * 32767.0F);
        if (this.secondX != roundedX || this.secondY != roundedY) {
            this.secondX = roundedX;
            this.secondY = roundedY;
            onJoystickMoved(JoystickType.SECOND_JOYSTICK, roundedX, roundedY);
        }
    }

    /**
     * Same sign logic as handleDpadAxes, for the second stick's axis ids. Here, mappings inside
     * -1..1 send the values to the main joystick instead.
     */
    private void handleSecondDpadAxes(ControllerInfo info, InputDevice device, MotionEvent event) {
        int xAxis = info.getSecondStickXAxis();
        int yAxis = info.getSecondStickYAxis();
        int leftSign = -1;
        if (xAxis == -1 && yAxis == -1) {
            return;
        }
        Integer upAxis = (Integer) this.joystickMappings.get(GamepadMappingInput.SECOND_JOYSTICK_UP);
        Integer rightAxis = (Integer) this.joystickMappings.get(GamepadMappingInput.SECOND_JOYSTICK_RIGHT);
        int rightSign = 1;
        // mappings inside -1..1 point to the main stick's axes
        boolean swapSticks = upAxis != null && rightAxis != null && upAxis.intValue() > -2 && upAxis.intValue() < 2
                && rightAxis.intValue() > -2 && rightAxis.intValue() < 2;
        int upSign;
        int downSign;
        if (upAxis != null) {
            if (upAxis.intValue() > 1) {
                upAxis = 1;
            } else if (upAxis.intValue() < -1) {
                upAxis = -1;
            }
            upSign = upAxis;
            downSign = upAxis.intValue() * -1;
        } else {
            downSign = 1;
            upSign = -1;
        }
        // Values below -1 keep the starting -1, values above 1 become 1, and values in between
        // stay as they are.
        if (rightAxis != null) {
            Integer clampedRight = -1;
            if (rightAxis.intValue() > 1) {
                clampedRight = 1;
            } else if (rightAxis.intValue() >= -1) {
                clampedRight = rightAxis;
            }
            rightSign = clampedRight;
            leftSign = clampedRight.intValue() * -1;
        }
        float x = ControllerMapper.readAxis(event, device, xAxis);
        float y = ControllerMapper.readAxis(event, device, yAxis);
        float resultX = 0.0F;
        if (x > 0.0F) {
            x = rightSign * Math.abs(x);
        } else if (x < 0.0F) {
            x = leftSign * Math.abs(x);
        }
        if (y > 0.0F) {
            y = Math.abs(y) * downSign;
        } else if (y < 0.0F) {
            y = Math.abs(y) * upSign;
        }
        if (Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0)) <= this.secondDeadZone) {
            y = 0.0F;
        } else {
            resultX = x;
        }
        int roundedX = Math.round(resultX * 32767.0F);
        int roundedY = Math.round(y * 32767.0F);
        // The second stick's cache is used even when the values go to the main joystick.
        if (this.secondX != roundedX || this.secondY != roundedY) {
            this.secondX = roundedX;
            this.secondY = roundedY;
            if (swapSticks) {
                onJoystickMoved(JoystickType.MAIN_JOYSTICK, roundedX, roundedY);
            } else {
                onJoystickMoved(JoystickType.SECOND_JOYSTICK, roundedX, roundedY);
            }
        }
    }

    /**
     * Reads the controller's left trigger axis, but only when the profile maps -435. An L2 or R2
     * mapping sets that trigger byte; any other input acts as a button pressed at 0.75 or more.
     */
    private void handleRightTriggerMotion(ControllerInfo info, MotionEvent event) {
        this.collectMatchingMappings(-435);
        if (this.matchedMappings.size() < 1) {
            return;
        }
        int axis = info.getLeftTriggerAxis();
        if (axis == -1) {
            return;
        }

        // Any non-zero reading marks the trigger as used, before the threshold is applied.
        float axisValue = event.getAxisValue(axis);
        if (axisValue != 0.0F) {
            info.leftTriggerActive = true;
        }
        // Values at or below the controller's threshold count as 0.
        if (axisValue <= info.getTriggerThreshold()) {
            axisValue = 0.0F;
        }

        // Readings outside 0..1 are dropped without changing any state.
        if (!(axisValue > 1.0F) && !(axisValue < 0.0F)) {
            boolean buttonState = axisValue >= 0.75F;
            // The value is scaled to 0..255 and stored as a byte: 0.5 gives 127, and 1.0 gives
            // 255, which is stored as -1.
            byte triggerValue = (byte) (int) (axisValue * 255.0F);
            // Only the first matching entry is used, even if several entries map this code.
            GamepadMappingInput input = ((MappingEntry) this.matchedMappings.get(0)).getInput();
            if (input == GamepadMappingInput.L2_BUTTON) {
                this.setTriggerValue(65536, triggerValue);
            } else if (input == GamepadMappingInput.R2_BUTTON) {
                this.setTriggerValue(131072, triggerValue);
            } else {
                boolean pressed = this.axisButtonPressed;
                if (!pressed && buttonState) {
                    this.axisButtonPressed = true;
                    this.onPress(ControllerMapper.getButtonFlag(input));
                } else if (pressed && !buttonState) {
                    this.axisButtonPressed = false;
                    this.onRelease(ControllerMapper.getButtonFlag(input));
                }
            }
        }
    }

    /**
     * Unmapped left trigger: after the threshold and range checks, the axis value goes straight
     * into the left trigger byte.
     */
    private void handleLeftTriggerMotion(ControllerInfo info, MotionEvent motionEvent) {
        int triggerAxis = info.getLeftTriggerAxis();
        if (triggerAxis == -1) {
            return;
        }

        float axisValue = motionEvent.getAxisValue(triggerAxis);
        if (axisValue != 0.0F) {
            info.leftTriggerActive = true;
        }
        if (axisValue <= info.getTriggerThreshold()) {
            axisValue = 0.0F;
        }

        if (!(axisValue > 1.0F) && !(axisValue < 0.0F)) {
            this.setTriggerValue(65536, (byte) (int) (axisValue * 255.0F));
        }
    }

    /**
     * Same rules as handleRightTriggerMotion, for the controller's right trigger axis under the
     * code -445, with its own pressed flag.
     */
    private void handleRightTriggerAxis(ControllerInfo info, MotionEvent event) {
        this.collectMatchingMappings(-445);
        if (this.matchedMappings.size() < 1) {
            return;
        }
        int axis = info.getRightTriggerAxis();
        if (axis == -1) {
            return;
        }

        float axisValue = event.getAxisValue(axis);
        if (axisValue != 0.0F) {
            info.rightTriggerActive = true;
        }
        if (axisValue <= info.getTriggerThreshold()) {
            axisValue = 0.0F;
        }

        if (!(axisValue > 1.0F) && !(axisValue < 0.0F)) {
            boolean buttonState = axisValue >= 0.75F;
            byte triggerValue = (byte) (int) (axisValue * 255.0F);
            GamepadMappingInput input = ((MappingEntry) this.matchedMappings.get(0)).getInput();
            if (input == GamepadMappingInput.L2_BUTTON) {
                this.setTriggerValue(65536, triggerValue);
            } else if (input == GamepadMappingInput.R2_BUTTON) {
                this.setTriggerValue(131072, triggerValue);
            } else {
                boolean pressed = this.secondAxisButtonPressed;
                if (!pressed && buttonState) {
                    this.secondAxisButtonPressed = true;
                    this.onPress(ControllerMapper.getButtonFlag(input));
                } else if (pressed && !buttonState) {
                    this.secondAxisButtonPressed = false;
                    this.onRelease(ControllerMapper.getButtonFlag(input));
                }
            }
        }
    }

    /**
     * Unmapped right trigger: after the threshold and range checks, the axis value goes straight
     * into the right trigger byte.
     */
    private void handleLeftTriggerAxis(ControllerInfo info, MotionEvent motionEvent) {
        int triggerAxis = info.getRightTriggerAxis();
        if (triggerAxis == -1) {
            return;
        }

        float triggerValue = motionEvent.getAxisValue(triggerAxis);
        if (triggerValue != 0.0F) {
            info.rightTriggerActive = true;
        }
        if (triggerValue <= info.getTriggerThreshold()) {
            triggerValue = 0.0F;
        }

        if (!(triggerValue > 1.0F) && !(triggerValue < 0.0F)) {
            this.setTriggerValue(131072, (byte) (int) (triggerValue * 255.0F));
        }
    }

    /**
     * Only the two trigger flags are accepted; any other flag is ignored. The checker picks up the
     * byte on its next poll.
     */
    public void setTriggerValue(int trigger, byte value) {
        if (trigger == 65536) {
            this.controllerState.leftTrigger = value;
        } else if (trigger == 131072) {
            this.controllerState.rightTrigger = value;
        }
    }

    /**
     * Refills matchedMappings with every entry whose code list contains inputCode, keeping the
     * order of mappingList.
     */
    private void collectMatchingMappings(int inputCode) {
        matchedMappings.clear();
        for (MappingEntry entry : (List<MappingEntry>) mappingList) {
            if (entry.getCodes().contains(inputCode)) {
                matchedMappings.add(entry);
            }
        }
    }

    /**
     * Same search as collectMatchingMappings, into the second buffer, so that it can run while
     * matchedMappings is being iterated.
     */
    private void collectAxisMappings(int inputCode) {
        matchedAxisMappings.clear();
        for (MappingEntry entry : (List<MappingEntry>) mappingList) {
            if (entry.getCodes().contains(inputCode)) {
                matchedAxisMappings.add(entry);
            }
        }
    }

    /**
     * L2 and R2 mapping inputs set the whole trigger byte to -1. Every other input ORs its flag
     * into the buttons and queues a snapshot.
     */
    private void pressInput(int flag, GamepadMappingInput input) {
        if (input != GamepadMappingInput.L2_BUTTON && input != GamepadMappingInput.R2_BUTTON) {
            long newState = this.controllerState.buttons |= (long) flag;
            this.stateQueue.offer(Long.valueOf(newState));
        } else if (input == GamepadMappingInput.L2_BUTTON) {
            this.controllerState.leftTrigger = -1;
        } else {
            this.controllerState.rightTrigger = -1;
        }
    }

    /**
     * Uses XOR, so it relies on a matching earlier press having set the flag. Trigger inputs reset
     * their byte to 0.
     */
    private void releaseInput(int flag, GamepadMappingInput input) {
        if (input != GamepadMappingInput.L2_BUTTON && input != GamepadMappingInput.R2_BUTTON) {
            long newState = this.controllerState.buttons ^= (long) flag;
            this.stateQueue.offer(Long.valueOf(newState));
        } else if (input == GamepadMappingInput.L2_BUTTON) {
            this.controllerState.leftTrigger = 0;
        } else {
            this.controllerState.rightTrigger = 0;
        }
    }

    /**
     * Take entries C {20} for Z and B {10, 20} for Y. Pressing 20 alone presses Z, because B's
     * partner 10 is not held. Pressing 10 next skips entry A {10}, because B's partner 20 is held.
     * For B, it releases Z, marks 20 suppressed and presses Y.
     */
    private void pressMappedInput(int inputCode, MappingEntry entry) {
        GamepadMappingInput input = entry.getInput();
        List codes = entry.getCodes();
        // A single-code entry is pressed only when no combination containing this code has its
        // partner held.
        if (codes.size() == 1 && !this.isCodeInMappings(inputCode, this.matchedMappings)) {
            if (ControllerMapper.isDpadInput(input)) {
                this.onDirectionPressed(ControllerMapper.getDpadDirection(input, this.pressedInputs));
                this.pressedInputs.add(input);
            } else {
                this.pressInput(ControllerMapper.getButtonFlag(input), input);
            }
        } else if (codes.size() == 2) {
            // a two-key combination replaces the single mapping of the other held key
            Integer otherCode = (Integer) (inputCode == ((Integer) codes.get(0)).intValue() ? codes.get(1) : codes.get(0));
            int otherCodeValue = otherCode;
            if (this.isCodeHeld(otherCodeValue)) {
                this.collectAxisMappings(otherCodeValue);
                for (MappingEntry axisEntry : (List<MappingEntry>) this.matchedAxisMappings) {
                    // Only single-code mappings of the partner are released, and not at all if the
                    // partner was already suppressed by another combination.
                    if (axisEntry.getCodes().size() != 1 || this.suppressedCodes.contains(otherCode)) {
                        continue;
                    }
                    GamepadMappingInput heldInput = axisEntry.getInput();
                    if (ControllerMapper.isDpadInput(heldInput)) {
                        this.pressedInputs.remove(heldInput);
                        if (this.pressedInputs.isEmpty()) {
                            this.onDirectionReleased();
                        } else {
                            this.onDirectionPressed(ControllerMapper.getDpadDirection((GamepadMappingInput) this.pressedInputs.iterator().next(), this.pressedInputs));
                        }
                    } else {
                        this.releaseInput(ControllerMapper.getButtonFlag(heldInput), heldInput);
                    }
                    this.suppressedCodes.add(otherCode);
                    // Stops after the first single mapping of the partner has been released.
                    break;
                }
                // The combination's input is pressed only when the partner is held; pressing the
                // first key of a pair on its own sends nothing for that pair.
                this.pressInput(ControllerMapper.getButtonFlag(input), input);
            }
        }
    }

    /**
     * A single-code entry is released only if this code is held and no combination containing it
     * has its partner held. A two-code entry is released when its partner is held, and both codes
     * are then dropped from the held set.
     */
    private void releaseMappedInput(int inputCode, MappingEntry entry) {
        GamepadMappingInput input = entry.getInput();
        List codes = entry.getCodes();
        if (codes.size() == 1 && !this.isCodeInMappings(inputCode, this.matchedMappings) && this.isCodeHeld(inputCode)) {
            if (ControllerMapper.isDpadInput(input)) {
                this.pressedInputs.remove(input);
                if (this.pressedInputs.isEmpty()) {
                    this.onDirectionReleased();
                } else {
                    this.onDirectionPressed(ControllerMapper.getDpadDirection((GamepadMappingInput) this.pressedInputs.iterator().next(), this.pressedInputs));
                }
            } else {
                this.releaseInput(ControllerMapper.getButtonFlag(input), input);
            }
        } else if (codes.size() == 2) {
            Integer otherCode = (Integer) (inputCode == ((Integer) codes.get(0)).intValue() ? codes.get(1) : codes.get(0));
            if (this.isCodeHeld(otherCode)) {
                this.releaseInput(ControllerMapper.getButtonFlag(input), input);
                this.heldInputCodes.remove(inputCode);
                this.heldInputCodes.remove(otherCode);
            }
        }
    }

    /**
     * Returns true when any two-code entry in the list has its partner, relative to inputCode,
     * currently held.
     */
    private boolean isCodeInMappings(int inputCode, List entries) {
        for (MappingEntry entry : (List<MappingEntry>) entries) {
            List codes = entry.getCodes();
            if (codes.size() == 2
                    && this.isCodeHeld((Integer) (inputCode == ((Integer) codes.get(0)).intValue() ? codes.get(1) : codes.get(0)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan of heldInputCodes, comparing int values.
     */
    private boolean isCodeHeld(int inputCode) {
        for (Integer heldCode : (Set<Integer>) this.heldInputCodes) {
            if (heldCode.intValue() == inputCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from the permission result and, through a main-thread post, from the microphone
     * thread. Changing the checked state runs onMicToggled.
     */
    final void setMicToggleChecked(boolean checked) {
        ToggleButton toggle = this.micToggle;
        if (toggle != null) {
            toggle.setChecked(checked);
        }
    }

    /**
     * Handles three cases. Without RECORD_AUDIO permission it asks for it, and the thread then
     * starts from onRequestPermissionsResult. A running thread is only unpaused. Otherwise a new
     * thread starts. Unpausing is reported to the connection only when isPS5 is true.
     */
    public void startMicrophone() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 0);
        } else if (this.micRunning) {
            this.micPaused = false;
            if (!this.isFinishing() && this.registrationModel.isPS5()) {
                this.connection.onStateChanged(true);
            }
        } else if (!this.isFinishing()) {
            this.startMicThread();
        }
    }

    /**
     * Keeps the thread and the recorder alive but makes the loop idle. The connection is told only
     * when isPS5 is true.
     */
    public void pauseMicrophone() {
        this.micPaused = true;
        if (!this.isFinishing() && this.registrationModel.isPS5()) {
            this.connection.onStateChanged(false);
        }
    }

    /**
     * Clears the run flag, interrupts the thread to end a paused sleep, and stops and releases the
     * recorder from the calling thread.
     */
    private void stopMicThread() {
        if (this.micThread != null) {
            this.micRunning = false;
            this.micRunning = false;
            try {
                this.micThread.interrupt();
                releaseAudioRecord();
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Any failure from stopping or releasing is swallowed, including for a recorder that is
     * already released.
     */
    private void releaseAudioRecord() {
        try {
            AudioRecord record = this.audioRecord;
            if (record != null) {
                record.stop();
                record.release();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * micRunning is set before the thread starts, so the loop condition already holds on the first
     * check.
     */
    private void startMicThread() {
        this.micRunning = true;
        this.micThread = new Thread(() -> this.runMicrophoneLoop());
        this.micThread.setDaemon(true);
        this.micThread.start();
    }

    /**
     * The checked state of the toggle drives the microphone: checked starts or resumes it,
     * unchecked pauses it.
     */
    private void onMicToggled(CompoundButton button, boolean checked) {
        if (checked) {
            this.startMicrophone();
        } else {
            this.pauseMicrophone();
        }
    }

    /**
     * A daemon thread, so it never keeps the process alive by itself.
     */
    private void startChecker() {
        this.checkerRunning = true;
        this.checkerThread = new Thread(() -> this.runInputChecker());
        this.checkerThread.setDaemon(true);
        this.checkerThread.setName("GamepadCheckerThread");
        this.checkerThread.start();
    }

    /**
     * Notifies the connection first, through onStreamStarted with this activity and then
     * onCancelled, and only then stops the thread.
     */
    private void stopChecker() {
        LandanoCallback currentConnection = this.connection;
        if (currentConnection != null) {
            currentConnection.onStreamStarted(this);
            this.connection.onCancelled();
        }
        stopCheckerThread();
    }

    /**
     * Clears checkerRunning and interrupts the thread. The interrupt ends the 8 ms sleep at once
     * with an InterruptedException.
     */
    private void stopCheckerThread() {
        Thread thread = this.checkerThread;
        if (thread != null) {
            this.checkerRunning = false;
            try {
                thread.interrupt();
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Each pass sleeps 8 ms, then sends in a fixed order: the pose, the queued touch reports, any
     * left or right trigger change, and then button-bit changes for each queued snapshot. Changes
     * are found by comparing with private ControllerState and SensorState copies.
     */
    private void runInputChecker() {
        try {
            // Raises the thread's priority; a refusal is ignored.
            android.os.Process.setThreadPriority(-9);
        } catch (SecurityException e) {
        }
        ControllerState lastState = new ControllerState();
        SensorState lastSensorState = new SensorState();
        List touchReports = new ArrayList<>();
        List reportBatch = new ArrayList<>();
        List inputPayloads = new ArrayList<>();

        try {
            long idleLoops = 0L;
            do {
                Thread.sleep(8L);
                // An unchanged pose is still resent on every third pass. Two quiet passes raise
                // idleLoops to 2, and the third pass sends and resets it, which is roughly every
                // 24 ms.
                if (!this.controllerState.hasChangedMovement(lastState) && !this.sensorState.hasChanged(lastSensorState) && idleLoops < 2L) {
                    idleLoops += 1L;
                } else {
                    ControllerState state = this.controllerState;
                    this.inputSender.sendPose(state.mainX, state.mainY, state.secondX, state.secondY,
                            this.sensorState.getAccel(), this.sensorState.getGravity(), this.sensorState.getRotation());
                    lastState.copyJoysticks(this.controllerState);
                    lastSensorState.copyFrom(this.sensorState);
                    idleLoops = 0L;
                }

                Integer report;
                do {
                    report = (Integer) this.reportQueue.poll();
                    if (report != null) {
                        // Each packed report is built into its byte form before batching.
                        touchReports.add(ControllerMapper.buildRumbleReport(report.intValue()));
                    }
                } while (report != null);

                // each packet carries the current report together with the following ones
                int start = 0;
                // For reports A, B and C in one pass, three packets are sent: ABC, then BC, then
                // C.
                for (int n = 0; n < touchReports.size(); n++) {
                    for (int k = start; k < touchReports.size(); k++) {
                        reportBatch.add((byte[]) touchReports.get(k));
                    }
                    this.inputSender.send(ByteUtils.concat(reportBatch));
                    reportBatch.clear();
                    start++;
                }
                touchReports.clear();

                if (this.controllerState.hasChangedL2(lastState)) {
                    // inputPayloads is a single history shared by the triggers and the buttons. It
                    // is kept newest first and capped at 20, and every send carries the whole
                    // history. After 25 changes, a packet carries the latest 20 payloads.
                    inputPayloads.add(0, ControllerMapper.buildButtonPacket(65536, this.controllerState.leftTrigger));
                    if (inputPayloads.size() > 20) {
                        inputPayloads.remove(20);
                    }
                    this.inputSender.send(ByteUtils.concat(inputPayloads));
                    lastState.copyL2(this.controllerState);
                }

                if (this.controllerState.hasChangedR2(lastState)) {
                    inputPayloads.add(0, ControllerMapper.buildButtonPacket(131072, this.controllerState.rightTrigger));
                    if (inputPayloads.size() > 20) {
                        inputPayloads.remove(20);
                    }
                    this.inputSender.send(ByteUtils.concat(inputPayloads));
                    lastState.copyR2(this.controllerState);
                }

                Long newState;
                do {
                    newState = (Long) this.stateQueue.poll();
                    if (newState != null && newState.longValue() != lastState.buttons) {
                        // Only the low 16 bits are compared, so flags of 65536 and above never
                        // produce button packets; onPress sends those to the trigger bytes
                        // instead.
                        for (int bit = 0; bit < 16; bit++) {
                            int flag = 1 << bit;
                            long mask = flag;
                            boolean wasPressed = (lastState.buttons & mask) == mask;
                            boolean isPressed = (newState.longValue() & mask) == mask;
                            if (wasPressed != isPressed) {
                                // A pressed bit is sent as -1 and a released bit as 0.
                                byte[] payload = ControllerMapper.buildButtonPacket(flag, isPressed ? (byte) -1 : (byte) 0);
                                // Bits for which no packet is built send nothing.
                                if (payload != null) {
                                    inputPayloads.add(0, payload);
                                    if (inputPayloads.size() > 20) {
                                        inputPayloads.remove(20);
                                    }
                                    this.inputSender.send(ByteUtils.concat(inputPayloads));
                                }
                            }
                        }
                        // Updated after all bits are compared, so each snapshot is diffed against
                        // the one before it. For example, a last word of 0x0040 and a snapshot of
                        // 0x4040 give one press packet for 0x4000.
                        lastState.buttons = newState;
                    }
                } while (newState != null);
            } while (this.checkerRunning);
        } catch (InterruptedException e) {
        } catch (Exception e) {
            // An interrupt is the normal way out; any other exception is logged and also ends the
            // thread.
            Log.error(e, "Gamepad checker thread crashed");
        } finally {
            touchReports.clear();
            reportBatch.clear();
            inputPayloads.clear();
        }
    }

    /**
     * Records audio, encodes it in 40-byte frames and sends each new frame together with the two
     * frames before it. Pausing idles the loop, and the finally block releases everything and
     * resets both flags.
     */
    private void runMicrophoneLoop() {
        // Releases any recorder left by an earlier thread before creating a new one.
        releaseAudioRecord();
        NoiseSuppressor noiseSuppressor = null;
        AudioEffect echoCanceler = null;
        OpusEncoder encoder = null;
        try {
            boolean ps5 = this.registrationModel.isPS5();
            Log.info("Microphone processing thread started");
            this.connection.onReset();
            int minBufferSize = AudioRecord.getMinBufferSize(48000, 12, 2);
            // The buffer is at least 9600 bytes. A reported minimum of 3840 gives 9600, and 12000
            // stays 12000.
            int bufferSize = minBufferSize < 9600 ? 9600 : minBufferSize;
            // Permission is checked again on this thread. Without it the thread exits before
            // creating the recorder, and the finally block still runs.
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
                Log.warn("Could not start record audio thread. No RECORD_AUDIO permission");
                return;
            }
            this.audioRecord = new AudioRecord(7, 48000, 12, 2, bufferSize);
            // The noise and echo effects are attached only where the device offers them, and are
            // released in the finally block.
            if (NoiseSuppressor.isAvailable()) {
                noiseSuppressor = NoiseSuppressor.create(this.audioRecord.getAudioSessionId());
                noiseSuppressor.setEnabled(true);
            }
            if (AcousticEchoCanceler.isAvailable()) {
                echoCanceler = AcousticEchoCanceler.create(this.audioRecord.getAudioSessionId());
                echoCanceler.setEnabled(true);
            }
            encoder = new OpusEncoder();
            encoder.init(48000, 2, 2051);
            this.audioRecord.startRecording();
            int state = this.audioRecord.getState();
            int recordingState = this.audioRecord.getRecordingState();
            // If the recorder does not reach the expected state and recording state, the toggle is
            // unchecked on the main thread and the thread ends.
            if (state != 1 || recordingState != 3) {
                new Handler(Looper.getMainLooper()).post(() -> this.setMicToggleChecked(false));
                Log.warnFormatted("Could not start audio recording. State {}, Recording State {}", state, recordingState);
                return;
            }

            // The 960-short sample buffer and the 40-byte output buffer are reused for every
            // frame.
            AudioFrame audioFrame = new AudioFrame();
            short[] samples = new short[960];
            byte[] encoded = new byte[40];
            Deque frames = new ArrayDeque<>();
            while (this.micRunning) {
                // While paused, the loop checks the flag every 150 ms and reads no samples.
                if (this.micPaused) {
                    Thread.sleep(150L);
                    continue;
                }
                // A read can return fewer samples than asked, so it loops until all 960 are
                // filled; reads of 600 and then 360 fill the buffer in two calls. A negative
                // result ends the thread.
                int remaining = 960;
                int offset = 0;
                while (remaining > 0 && this.micRunning) {
                    int read = this.audioRecord.read(samples, offset, remaining);
                    if (read < 0) {
                        throw new RuntimeException("AudioRecord returned negative number, Error code: " + read);
                    }
                    remaining -= read;
                    offset += read;
                }
                // Stopping while the buffer is filling skips the partial frame.
                if (!this.micRunning) {
                    break;
                }
                // Only outputs of exactly 40 bytes are sent; other lengths are dropped without
                // advancing the sequence.
                if (encoder.encode(samples, 480, encoded) == 40) {
                    if (this.sequenceNumber >= 65535) {
                        this.sequenceNumber = 0;
                    } else {
                        this.sequenceNumber++;
                    }
                    // Cloned because the encoder writes its next frame into the same array.
                    frames.push(encoded.clone());
                    // push and poll both work on the head, so with frames A, B and C the payload
                    // is C, B, A. Pushing A and then B back leaves [B, A], so the next frame D
                    // sends D, B, A. Each frame therefore appears in three consecutive packets.
                    if (frames.size() == 3) {
                        byte[] first = (byte[]) frames.poll();
                        byte[] second = (byte[]) frames.poll();
                        byte[] third = (byte[]) frames.poll();
                        byte[] payload = ByteUtils.merge(first, second, third);
                        int currentSequence = this.sequenceNumber;
                        int nextSequence = this.sequenceNumber + 1;
                        // Each frame carries the current sequence number and the one after it.
                        audioFrame.update(currentSequence, nextSequence, 0, 3, 10273, (byte) 5, payload, ps5);
                        this.connection.onLog(audioFrame);
                        frames.push(third);
                        frames.push(second);
                    }
                }
            }
        } catch (InterruptedException e) {
        } catch (Throwable e) {
            Log.error(e, "Microphone processing thread crashed");
        } finally {
            // Cleanup runs on every exit path, including a missing permission and a failed start.
            Log.info("Microphone processing thread is closed, finally block is called");
            AudioRecord record = this.audioRecord;
            if (record != null) {
                try {
                    if (record.getRecordingState() == 3) {
                        this.audioRecord.stop();
                    }
                } catch (Exception e) {
                }
                if (noiseSuppressor != null) {
                    noiseSuppressor.release();
                }
                if (echoCanceler != null) {
                    echoCanceler.release();
                }
                if (this.audioRecord.getState() == 1) {
                    this.audioRecord.release();
                }
            }
            if (encoder != null) {
                encoder.close();
            }
            // Clearing both flags lets the next startMicrophone start a fresh thread instead of
            // only unpausing.
            this.micRunning = false;
            this.micPaused = false;
        }
    }

    /**
     * Runs 32 ms after onTap. It clears the 0x4000 bit set there, lifts the first touch at
     * the given position and turns first-touch reports back on.
     */
    private void sendDelayedPointer(int posX, int posY) {
        // The same steps as endPointerHold, using the position given to onTap.
        long newState = this.controllerState.buttons ^= 0x4000L;
        this.stateQueue.offer(Long.valueOf(newState));
        ControllerState state = this.controllerState;
        state.firstTouchUp = true;
        this.reportQueue.offer(Integer.valueOf(ControllerMapper.buildMappingReport(posX, posY, state.firstTouchId, false)));
        this.ignoreInput = false;
    }

    /**
     * Sends a down-state report under the current first-touch id unless a tap or pointer hold is
     * active. It does not change the id.
     */
    @Override
    public void onPrimaryMove(byte showRuler, int posX, int posY) {
        if (!this.ignoreInput) {
            ControllerState state = this.controllerState;
            state.firstTouchUp = false;
            this.reportQueue.offer(Integer.valueOf(ControllerMapper.buildMappingReport(posX, posY, state.firstTouchId, true)));
        }
    }

    /**
     * A new id is drawn only when the previous first touch was lifted, so repeated downs without
     * an up keep the same id.
     */
    @Override
    public void onPrimaryDown(byte showRuler, int posX, int posY) {
        if (!this.ignoreInput) {
            if (this.controllerState.firstTouchUp) {
                this.advanceSequenceL2();
            }
            ControllerState state = this.controllerState;
            state.firstTouchUp = false;
            this.reportQueue.offer(Integer.valueOf(ControllerMapper.buildMappingReport(posX, posY, state.firstTouchId, true)));
        }
    }

    /**
     * Secondary touches ignore ignoreInput, so they still report during a tap or a pointer hold.
     */
    @Override
    public void onSecondaryDown(byte showRuler, int posX, int posY) {
        if (this.controllerState.secondTouchUp) {
            this.advanceSequenceR2();
        }
        ControllerState state = this.controllerState;
        state.secondTouchUp = false;
        this.reportQueue.offer(Integer.valueOf(ControllerMapper.buildMappingReport(posX, posY, state.secondTouchId, true)));
    }

    /**
     * The lift is sent once per touch; a second up finds firstTouchUp already true.
     */
    @Override
    public void onPrimaryUp(byte showRuler, int posX, int posY) {
        if (!this.ignoreInput) {
            ControllerState state = this.controllerState;
            if (!state.firstTouchUp) {
                state.firstTouchUp = true;
                this.reportQueue.offer(Integer.valueOf(ControllerMapper.buildMappingReport(posX, posY, state.firstTouchId, false)));
            }
        }
    }

    @Override
    public void onSecondaryUp(byte showRuler, int posX, int posY) {
        ControllerState state = this.controllerState;
        if (!state.secondTouchUp) {
            state.secondTouchUp = true;
            this.reportQueue.offer(Integer.valueOf(ControllerMapper.buildMappingReport(posX, posY, state.secondTouchId, false)));
        }
    }

    @Override
    public void onSecondaryMove(byte showRuler, int posX, int posY) {
        ControllerState state = this.controllerState;
        state.secondTouchUp = false;
        this.reportQueue.offer(Integer.valueOf(ControllerMapper.buildMappingReport(posX, posY, state.secondTouchId, true)));
    }

    /**
     * Both touches draw ids from the shared touchCounter, so touches started one after the other
     * get different ids. The counter runs up to 127 and then wraps: from 126 the next id is 127,
     * and from 127 it is 0.
     */
    private void advanceSequenceL2() {
        ControllerState state = this.controllerState;
        int counter = state.touchCounter;
        byte nextId;
        if (counter >= 127) {
            nextId = 0;
        } else {
            counter++;
            nextId = (byte) counter;
        }
        state.touchCounter = nextId;
        state.firstTouchId = nextId;
    }

    /**
     * Same counter as advanceSequenceL2, but the new id goes to the second touch.
     */
    private void advanceSequenceR2() {
        ControllerState state = this.controllerState;
        int counter = state.touchCounter;
        byte nextId;
        if (counter >= 127) {
            nextId = 0;
        } else {
            counter++;
            nextId = (byte) counter;
        }
        state.touchCounter = nextId;
        state.secondTouchId = nextId;
    }

    /**
     * Flags 65536 and 131072 set the left or right trigger byte to -1. They are not queued; the
     * checker finds them through hasChangedL2 and hasChangedR2. Every other flag is ORed into the
     * buttons and queued as a snapshot.
     */
    @Override
    public void onPress(int flag) {
        if (flag != 65536 && flag != 131072) {
            long newState = this.controllerState.buttons |= (long) flag;
            this.stateQueue.offer(Long.valueOf(newState));
        } else if (flag == 65536) {
            this.controllerState.leftTrigger = -1;
        } else {
            this.controllerState.rightTrigger = -1;
        }
    }

    /**
     * The XOR needs a matching earlier press of the same flag to clear it. The two trigger flags
     * reset their byte to 0.
     */
    @Override
    public void onRelease(int flag) {
        if (flag != 65536 && flag != 131072) {
            long newState = this.controllerState.buttons ^= (long) flag;
            this.stateQueue.offer(Long.valueOf(newState));
        } else if (flag == 65536) {
            this.controllerState.leftTrigger = 0;
        } else {
            this.controllerState.rightTrigger = 0;
        }
    }

    /**
     * Holds bit 0x4000 for the length of a long press, without the touch-report handling of a tap.
     */
    @Override
    public void onLongPressStart() {
        long newState = this.controllerState.buttons |= 0x4000L;
        this.stateQueue.offer(Long.valueOf(newState));
    }

    /**
     * Must pair with onLongPressStart, because the XOR only clears a bit that is set.
     */
    @Override
    public void onLongPressEnd() {
        long newState = this.controllerState.buttons ^= 0x4000L;
        this.stateQueue.offer(Long.valueOf(newState));
    }

    /**
     * Sets 0x4000 and blocks primary touch reports. 32 ms later, sendDelayedPointer clears the bit
     * and lifts the touch, so a tap reaches the console as a short hold.
     */
    @Override
    public void onTap(int posX, int posY) {
        this.ignoreInput = true;
        long holdState = this.controllerState.buttons |= 0x4000L;
        this.stateQueue.offer(Long.valueOf(holdState));
        this.delayHandler.postDelayed(() -> this.sendDelayedPointer(posX, posY), 32L);
    }

    /**
     * Rotation events update sensorState, but only when the rotation moves. The other two event
     * types are converted and stored for the next such update.
     */
    private void handlePrimarySensor(SensorEvent event, int sensorType) {
        float[] axisValues = NetworkUtils.remapAxes(this.getWindowManager().getDefaultDisplay().getRotation(), event.values);
        if (sensorType == 11) {
            Quaternion previousRotation = this.rotationState;
            // After the axes are remapped for the display rotation they are reordered as (0, 2,
            // 1), while w is taken from the raw event.
            this.rotationState = new Quaternion(axisValues[0], axisValues[2], axisValues[1], event.values[3]);
            // A change of 0.001 or more in any component counts. For example, if only w moves from
            // 0.7000 to 0.7005, nothing is copied.
            if (Math.abs(previousRotation.getW() - this.rotationState.getW()) >= 0.001F
                    || Math.abs(previousRotation.getX() - this.rotationState.getX()) >= 0.001F
                    || Math.abs(previousRotation.getY() - this.rotationState.getY()) >= 0.001F
                    || Math.abs(previousRotation.getZ() - this.rotationState.getZ()) >= 0.001F) {
                this.sensorState.rotation.setX(this.rotationState.getX());
                this.sensorState.rotation.setY(this.rotationState.getY());
                this.sensorState.rotation.setZ(this.rotationState.getZ());
                this.sensorState.rotation.setW(this.rotationState.getW());
                // The gravity and accel fields are filled from the stored accelState and
                // gyroState, captured at this moment.
                this.sensorState.gravity.setX(this.accelState.getX());
                this.sensorState.gravity.setY(this.accelState.getY());
                this.sensorState.gravity.setZ(this.accelState.getZ());
                this.sensorState.accel.setX(this.gyroState.getX());
                this.sensorState.accel.setY(this.gyroState.getY());
                this.sensorState.accel.setZ(this.gyroState.getZ());
            }
        } else if (sensorType == 4) {
            // Gyroscope readings use the same axis order and are only stored here.
            this.gyroState = new Vector3(axisValues[0], axisValues[2], axisValues[1]);
        } else if (sensorType == 1) {
            // Each axis is divided by standard gravity, 9.80665, so the values are in units of g.
            this.accelState = new Vector3(axisValues[0] / 9.80665F, axisValues[2] / 9.80665F, axisValues[1] / 9.80665F);
        }
    }

    private void handleSecondarySensor(SensorEvent event, int sensorType) {
        // Acts only on type 1 events, the same type that handlePrimarySensor scales into
        // accelState.
        if (sensorType == 1) {
            int displayRotation = this.getWindowManager().getDefaultDisplay().getRotation();
            for (JoystickView joystickView : (List<JoystickView>) this.analogStickViews) {
                float[] axisValues = NetworkUtils.remapAxes(displayRotation, event.values);
                float lowPassFactor = 0.6F;
                if (Objects.equals(joystickView.getJoystickType(), JoystickType.MAIN_JOYSTICK)) {
                    int lowPassValue = this.customPreferences.mainAnalogStickModel.getAccelLowPassValue();
                    if (lowPassValue >= 1 && lowPassValue <= 10) {
                        // A stored low-pass value from 1 to 10 becomes a factor of 0.1 to 1.0, so
                        // 3 gives 0.3. Any other value keeps 0.6.
                        lowPassFactor = lowPassValue * 0.1F;
                    }
                    // Each stick keeps its own filtered vector; its first two components tilt the
                    // view.
                    this.mainGravity = NetworkUtils.lowPass(axisValues, this.mainGravity, lowPassFactor);
                    joystickView.applyTilt(this.mainGravity[0], this.mainGravity[1]);
                    continue;
                }
                int lowPassValue = this.customPreferences.secondAnalogStickModel.getAccelLowPassValue();
                if (lowPassValue >= 1 && lowPassValue <= 10) {
                    lowPassFactor = lowPassValue * 0.1F;
                }
                this.secondGravity = NetworkUtils.lowPass(axisValues, this.secondGravity, lowPassFactor);
                joystickView.applyTilt(this.secondGravity[0], this.secondGravity[1]);
            }
        }
    }

    /**
     * Starts only once per activity, only after onQuit has set connected, and only when the
     * preference is on.
     */
    private void startVibrationSensorEmulation() {
        if (this.customPreferences.vibrationSensorModel.getEmulateVibrationSensor() && this.connected && !this.emulatingVibrationSensor) {
            this.emulatingVibrationSensor = true;
            this.connection.onFinished();
        }
    }

    /**
     * Maps direction codes 0 to 7 onto the flags 64, 32, 128 and 16. Codes 0 to 3 each hold one
     * flag; codes 4 to 7 hold the pairs 64+32, 128+32, 128+16 and 64+16. Other codes are ignored.
     * Each flag that is set or cleared is queued separately, and the XOR clears work because
     * pressedKeys only lists flags set here.
     */
    @Override
    public void onDirectionPressed(int direction) {
        Integer flag128 = 128;
        Integer flag32 = 32;
        Integer flag16 = 16;
        Integer flag64 = 64;
        ControllerState state = this.controllerState;
        switch (direction) {
            case 0:
                if (!pressedKeys.contains(flag64)) {
                    state.buttons |= 0x40L;
                    pressedKeys.add(flag64);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag16)) {
                    state.buttons ^= 0x10L;
                    pressedKeys.remove(flag16);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag32)) {
                    state.buttons ^= 0x20L;
                    pressedKeys.remove(flag32);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag128)) {
                    state.buttons ^= 0x80L;
                    pressedKeys.remove(flag128);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                break;
            case 1:
                if (!pressedKeys.contains(flag32)) {
                    state.buttons |= 0x20L;
                    pressedKeys.add(flag32);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag64)) {
                    state.buttons ^= 0x40L;
                    pressedKeys.remove(flag64);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag16)) {
                    state.buttons ^= 0x10L;
                    pressedKeys.remove(flag16);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag128)) {
                    state.buttons ^= 0x80L;
                    pressedKeys.remove(flag128);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                break;
            case 2:
                if (!pressedKeys.contains(flag128)) {
                    state.buttons |= 0x80L;
                    pressedKeys.add(flag128);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag64)) {
                    state.buttons ^= 0x40L;
                    pressedKeys.remove(flag64);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag16)) {
                    state.buttons ^= 0x10L;
                    pressedKeys.remove(flag16);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag32)) {
                    state.buttons ^= 0x20L;
                    pressedKeys.remove(flag32);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                break;
            case 3:
                if (!pressedKeys.contains(flag16)) {
                    state.buttons |= 0x10L;
                    pressedKeys.add(flag16);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag64)) {
                    state.buttons ^= 0x40L;
                    pressedKeys.remove(flag64);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag32)) {
                    state.buttons ^= 0x20L;
                    pressedKeys.remove(flag32);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag128)) {
                    state.buttons ^= 0x80L;
                    pressedKeys.remove(flag128);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                break;
            case 4:
                if (!pressedKeys.contains(flag64)) {
                    state.buttons |= 0x40L;
                    pressedKeys.add(flag64);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (!pressedKeys.contains(flag32)) {
                    state.buttons |= 0x20L;
                    pressedKeys.add(flag32);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag16)) {
                    state.buttons ^= 0x10L;
                    pressedKeys.remove(flag16);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag128)) {
                    state.buttons ^= 0x80L;
                    pressedKeys.remove(flag128);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                break;
            case 5:
                if (!pressedKeys.contains(flag128)) {
                    state.buttons |= 0x80L;
                    pressedKeys.add(flag128);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (!pressedKeys.contains(flag32)) {
                    state.buttons |= 0x20L;
                    pressedKeys.add(flag32);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag64)) {
                    state.buttons ^= 0x40L;
                    pressedKeys.remove(flag64);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag16)) {
                    state.buttons ^= 0x10L;
                    pressedKeys.remove(flag16);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                break;
            case 6:
                if (!pressedKeys.contains(flag128)) {
                    state.buttons |= 0x80L;
                    pressedKeys.add(flag128);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (!pressedKeys.contains(flag16)) {
                    state.buttons |= 0x10L;
                    pressedKeys.add(flag16);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag64)) {
                    state.buttons ^= 0x40L;
                    pressedKeys.remove(flag64);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag32)) {
                    state.buttons ^= 0x20L;
                    pressedKeys.remove(flag32);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                break;
            case 7:
                if (!pressedKeys.contains(flag64)) {
                    state.buttons |= 0x40L;
                    pressedKeys.add(flag64);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (!pressedKeys.contains(flag16)) {
                    state.buttons |= 0x10L;
                    pressedKeys.add(flag16);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag32)) {
                    state.buttons ^= 0x20L;
                    pressedKeys.remove(flag32);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                if (pressedKeys.contains(flag128)) {
                    state.buttons ^= 0x80L;
                    pressedKeys.remove(flag128);
                    stateQueue.offer(Long.valueOf(state.buttons));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears each of the four flags that pressedKeys lists, using XOR, and then empties the set.
     */
    @Override
    public void onDirectionReleased() {
        if (this.pressedKeys.contains(64)) {
            long newState = this.controllerState.buttons ^= 0x40L;
            this.stateQueue.offer(Long.valueOf(newState));
        }
        if (this.pressedKeys.contains(16)) {
            long newState = this.controllerState.buttons ^= 0x10L;
            this.stateQueue.offer(Long.valueOf(newState));
        }
        if (this.pressedKeys.contains(32)) {
            long newState = this.controllerState.buttons ^= 0x20L;
            this.stateQueue.offer(Long.valueOf(newState));
        }
        if (this.pressedKeys.contains(128)) {
            long newState = this.controllerState.buttons ^= 0x80L;
            this.stateQueue.offer(Long.valueOf(newState));
        }
        // The final state is queued once more even when no bit changed, so the checker always gets
        // a snapshot after a release.
        this.stateQueue.offer(Long.valueOf(this.controllerState.buttons));
        this.pressedKeys.clear();
    }

    @Override
    public void onButtonPressed(int buttonInput) {
        // onPress routes the software volume flags 65536 and 131072 to the trigger bytes.
        this.onPress(buttonInput);
    }

    /**
     * Releases go through onRelease, so the two software volume flags reset their trigger bytes to
     * 0.
     */
    @Override
    public void onButtonReleased(int buttonInput) {
        this.onRelease(buttonInput);
    }

    /**
     * Builds each component of the stored layout profile, or the default layout when the profile
     * lists none, and then hides the mouse pointer. Any failure is logged and leaves whatever
     * views were already added.
     */
    private void loadLayout() {
        try {
            String layoutValue = this.preferences.getGamepadLayoutValue();
            List<GamepadComponentProfileModel> componentModels = this.customPreferences.loadProfilePreferences(layoutValue).getGamepadComponentProfileModelList();
            if (componentModels != null && !componentModels.isEmpty()) {
                for (GamepadComponentProfileModel model : componentModels) {
                    RelativeLayout.LayoutParams params = this.createLayoutParams(model);
                    View view = this.createComponentView(model.getGamepadComponentType(), params);
                    if (view == null) {
                        continue;
                    }
                    this.addLayoutView(view);
                }
            } else {
                this.loadDefaultLandscapeLayout();
            }
            this.hidePointer();
        } catch (Throwable e) {
            Log.error(e, "Could not load landscape layout");
        }
    }

    /**
     * Size and position come straight from the stored profile; the position is applied as left and
     * top margins.
     */
    private RelativeLayout.LayoutParams createLayoutParams(GamepadComponentProfileModel model) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(model.getWidth(), model.getHeight());
        params.setMargins(model.getMarginLeft(), model.getMarginTop(), 0, 0);
        return params;
    }

    /**
     * Builds the view for one component type with its listener already attached. Button types
     * differ only in their flag, style and drawable. Stick views in accelerometer or mixed mode
     * are also kept for tilt updates. Types with no branch return null and are skipped by the
     * callers.
     */
    private View createComponentView(GamepadComponentType type, RelativeLayout.LayoutParams params) {
        // Tap mode is the opposite of the drag preference and is passed to every control.
        boolean tapTouchMode = !this.customPreferences.touchModel.getDragTouchMode();
        if (type == GamepadComponentType.JOYSTICK_MAIN) {
            AnalogStickPreferenceModel mainAnalogStickModel = this.customPreferences.mainAnalogStickModel;
            // An offset of 5 is used when high accuracy is off, and 0 when it is on.
            float accuracyOffset = !mainAnalogStickModel.getHighAccuracy() ? 5.0F : 0.0F;
            JoystickView.JoystickConfig config = new JoystickView.JoystickConfig(mainAnalogStickModel.getInputMode(),
                    JoystickType.MAIN_JOYSTICK, mainAnalogStickModel.getAutoReturnToCenter(),
                    mainAnalogStickModel.isXAxisInverted(), mainAnalogStickModel.isYAxisInverted(),
                    mainAnalogStickModel.isProcessTouchX(), mainAnalogStickModel.isProcessTouchY(),
                    mainAnalogStickModel.isProcessAccelX(), mainAnalogStickModel.isProcessAccelY(), tapTouchMode,
                    mainAnalogStickModel.getAccelSensitivity(), mainAnalogStickModel.getAccelThresholdValue(),
                    mainAnalogStickModel.getVibration(), accuracyOffset, false, mainAnalogStickModel.getSlowlyReturnToCenter());
            JoystickView joystickView = new JoystickView(this, config);
            joystickView.setLayoutParams(params);
            joystickView.setListener(this);
            if (mainAnalogStickModel.getInputMode() == InputMode.ACCELEROMETER
                    || mainAnalogStickModel.getInputMode() == InputMode.MIXED) {
                this.analogStickViews.add(joystickView);
            }
            return joystickView;
        }
        if (type == GamepadComponentType.JOYSTICK_SECOND) {
            AnalogStickPreferenceModel secondAnalogStickModel = this.customPreferences.secondAnalogStickModel;
            float accuracyOffset = !secondAnalogStickModel.getHighAccuracy() ? 5.0F : 0.0F;
            JoystickView.JoystickConfig config = new JoystickView.JoystickConfig(secondAnalogStickModel.getInputMode(),
                    JoystickType.SECOND_JOYSTICK, secondAnalogStickModel.getAutoReturnToCenter(),
                    secondAnalogStickModel.isXAxisInverted(), secondAnalogStickModel.isYAxisInverted(),
                    secondAnalogStickModel.isProcessTouchX(), secondAnalogStickModel.isProcessTouchY(),
                    secondAnalogStickModel.isProcessAccelX(), secondAnalogStickModel.isProcessAccelY(), tapTouchMode,
                    secondAnalogStickModel.getAccelSensitivity(), secondAnalogStickModel.getAccelThresholdValue(),
                    secondAnalogStickModel.getVibration(), accuracyOffset, false, secondAnalogStickModel.getSlowlyReturnToCenter());
            JoystickView joystickView = new JoystickView(this, config);
            joystickView.setLayoutParams(params);
            joystickView.setListener(this);
            if (secondAnalogStickModel.getInputMode() == InputMode.ACCELEROMETER
                    || secondAnalogStickModel.getInputMode() == InputMode.MIXED) {
                this.analogStickViews.add(joystickView);
            }
            return joystickView;
        }
        if (type == GamepadComponentType.POV) {
            DigitalPadModel digitalPadModel = this.customPreferences.digitalPadModel;
            DirectionPadView.DirectionPadConfig config = new DirectionPadView.DirectionPadConfig(digitalPadModel.getEightDirections(),
                    tapTouchMode, digitalPadModel.getVibrateOnUp(), digitalPadModel.getVibrateOnDown(), false);
            DirectionPadView directionPadView = new DirectionPadView(this, config);
            directionPadView.setListener(this);
            directionPadView.setLayoutParams(params);
            return directionPadView;
        }
        if (type == GamepadComponentType.TRIGGER_BUTTON_LEFT) {
            TriggerButtonModel triggerButtonModel = this.customPreferences.triggerButtonModel;
            // The left trigger button sends flag 1024 as a normal button bit. Only the software
            // volume buttons use the trigger-byte flags.
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(1024,
                    GamepadButtonType.TRIGGER_BUTTON_LEFT, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    triggerButtonModel.getVibrateOnUp(), triggerButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.pad_trigger_left);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        if (type == GamepadComponentType.TRIGGER_BUTTON_RIGHT) {
            TriggerButtonModel triggerButtonModel = this.customPreferences.triggerButtonModel;
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(2048,
                    GamepadButtonType.TRIGGER_BUTTON_RIGHT, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    triggerButtonModel.getVibrateOnUp(), triggerButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.pad_trigger_right);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        if (type == GamepadComponentType.SHOULDER_BUTTON_LEFT) {
            ShoulderButtonModel shoulderButtonModel = this.customPreferences.shoulderButtonModel;
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(256,
                    GamepadButtonType.SHOULDER_BUTTON_LEFT, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    shoulderButtonModel.getVibrateOnUp(), shoulderButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.pad_shoulder_left);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        if (type == GamepadComponentType.SHOULDER_BUTTON_RIGHT) {
            ShoulderButtonModel shoulderButtonModel = this.customPreferences.shoulderButtonModel;
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(512,
                    GamepadButtonType.SHOULDER_BUTTON_RIGHT, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    shoulderButtonModel.getVibrateOnUp(), shoulderButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.pad_shoulder_right);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        // Flags 65536 and 131072 make these two buttons drive the left and right trigger bytes
        // through onPress.
        if (type == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT) {
            VolumeButtonModel volumeButtonModel = this.customPreferences.volumeButtonModel;
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(65536,
                    GamepadButtonType.SOFTWARE_VOLUME_BUTTON_LEFT, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    volumeButtonModel.getVibrateOnUp(), volumeButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.pad_volume_left);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        if (type == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT) {
            VolumeButtonModel volumeButtonModel = this.customPreferences.volumeButtonModel;
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(131072,
                    GamepadButtonType.SOFTWARE_VOLUME_BUTTON_RIGHT, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    volumeButtonModel.getVibrateOnUp(), volumeButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.pad_volume_right);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        if (type == GamepadComponentType.ACTION_BUTTONS_FOUR) {
            ActionButtonModel actionButtonModel = this.customPreferences.actionButtonModel;
            MultiTouchPad.LayoutConfig config = new MultiTouchPad.LayoutConfig(MultiTouchPad.LayoutType.FOUR_BUTTONS_LAYOUT,
                    actionButtonModel.getTouchOptimization(), tapTouchMode, actionButtonModel.getVibrateOnUp(),
                    actionButtonModel.getVibrateOnDown(), false, this.customPreferences.touchModel.getToggleTouchMode());
            MultiTouchPad pad = new MultiTouchPad(this, config);
            pad.setPadListener(this);
            pad.setLayoutParams(params);
            return pad;
        }
        if (type == GamepadComponentType.ACTION_BUTTONS_TWO) {
            ActionButtonModel actionButtonModel = this.customPreferences.actionButtonModel;
            MultiTouchPad.LayoutConfig config = new MultiTouchPad.LayoutConfig(MultiTouchPad.LayoutType.TWO_BUTTONS_LAYOUT,
                    actionButtonModel.getTouchOptimization(), tapTouchMode, actionButtonModel.getVibrateOnUp(),
                    actionButtonModel.getVibrateOnDown(), false, this.customPreferences.touchModel.getToggleTouchMode());
            MultiTouchPad pad = new MultiTouchPad(this, config);
            pad.setPadListener(this);
            pad.setLayoutParams(params);
            return pad;
        }
        if (type == GamepadComponentType.ACTION_BUTTONS_ONE) {
            ActionButtonModel actionButtonModel = this.customPreferences.actionButtonModel;
            MultiTouchPad.LayoutConfig config = new MultiTouchPad.LayoutConfig(MultiTouchPad.LayoutType.ONE_BUTTON_LAYOUT,
                    actionButtonModel.getTouchOptimization(), tapTouchMode, actionButtonModel.getVibrateOnUp(),
                    actionButtonModel.getVibrateOnDown(), false, this.customPreferences.touchModel.getToggleTouchMode());
            MultiTouchPad pad = new MultiTouchPad(this, config);
            pad.setPadListener(this);
            pad.setLayoutParams(params);
            return pad;
        }
        if (type == GamepadComponentType.OPTIONS_BUTTON) {
            MenuButtonModel menuButtonModel = this.customPreferences.menuButtonModel;
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(4096,
                    GamepadButtonType.MENU_BUTTON, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    menuButtonModel.getVibrateOnUp(), menuButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.pad_options);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        if (type == GamepadComponentType.SHARE_BUTTON) {
            MenuButtonModel menuButtonModel = this.customPreferences.menuButtonModel;
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(8192,
                    GamepadButtonType.START_BUTTON, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    menuButtonModel.getVibrateOnUp(), menuButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.pad_share);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        if (type == GamepadComponentType.PS_BUTTON) {
            HomeButtonModel homeButtonModel = this.customPreferences.homeButtonModel;
            GamepadButtonView.GamepadButtonConfig config = new GamepadButtonView.GamepadButtonConfig(32768,
                    GamepadButtonType.PS_BUTTON, this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode,
                    homeButtonModel.getVibrateOnUp(), homeButtonModel.getVibrateOnDown());
            GamepadButtonView buttonView = new GamepadButtonView(this, config);
            buttonView.setBackgroundResource(R.drawable.ic_ps_button);
            buttonView.addListener(this);
            buttonView.setLayoutParams(params);
            return buttonView;
        }
        if (type == GamepadComponentType.TOUCH_PAD) {
            TouchpadModel touchpadModel = this.customPreferences.touchpadModel;
            TouchPadView.TouchPadConfig config = new TouchPadView.TouchPadConfig(false, touchpadModel.getVibrateOnDown(),
                    touchpadModel.getVibrateOnUp(), false, touchpadModel.getAllowMovement(),
                    this.customPreferences.touchModel.getToggleTouchMode(), tapTouchMode, touchpadModel.getTouchPadThreshold());
            TouchPadView touchPadView = new TouchPadView(this, config);
            touchPadView.setLayoutParams(params);
            touchPadView.setListener(this);
            return touchPadView;
        }
        // The microphone button is a plain ToggleButton with no text. The field keeps it so that
        // permission and recorder results can update its checked state.
        View view = null;
        if (type == GamepadComponentType.MICROPHONE_BUTTON) {
            this.micToggle = new ToggleButton(this);
            this.micToggle.setLayoutParams(params);
            this.micToggle.setBackgroundResource(R.drawable.pad_mic_toggle);
            this.micToggle.setText(null);
            this.micToggle.setTextOn(null);
            this.micToggle.setTextOff(null);
            this.micToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onMicToggled(buttonView, isChecked));
            view = this.micToggle;
        }
        return view;
    }

    /**
     * Null views are skipped.
     */
    private void addLayoutView(View view) {
        if (view != null) {
            this.gamepadLayout.addView(view);
        }
    }

    /**
     * A fixed set of twelve components, each placed from a placeholder in the activity layout. The
     * touch pad is not part of this set.
     */
    private void loadDefaultLandscapeLayout() {
        try {
            List componentTypes = new ArrayList<>();
            componentTypes.add(GamepadComponentType.JOYSTICK_MAIN);
            componentTypes.add(GamepadComponentType.JOYSTICK_SECOND);
            componentTypes.add(GamepadComponentType.POV);
            componentTypes.add(GamepadComponentType.PS_BUTTON);
            componentTypes.add(GamepadComponentType.OPTIONS_BUTTON);
            componentTypes.add(GamepadComponentType.SHARE_BUTTON);
            componentTypes.add(GamepadComponentType.ACTION_BUTTONS_FOUR);
            componentTypes.add(GamepadComponentType.SHOULDER_BUTTON_LEFT);
            componentTypes.add(GamepadComponentType.SHOULDER_BUTTON_RIGHT);
            componentTypes.add(GamepadComponentType.TRIGGER_BUTTON_LEFT);
            componentTypes.add(GamepadComponentType.TRIGGER_BUTTON_RIGHT);
            componentTypes.add(GamepadComponentType.MICROPHONE_BUTTON);
            for (GamepadComponentType componentType : (List<GamepadComponentType>) componentTypes) {
                View view = this.createComponentView(componentType, this.computeComponentParams(componentType));
                if (view == null) {
                    continue;
                }
                this.addLayoutView(view);
            }
        } catch (Throwable e) {
            Log.error(e, "Could not load default landscape layout");
        }
    }

    /**
     * Reads placeholder positions and sizes, so it needs the layout pass to have run; before that
     * they read as zero. Some types take the placeholder's size and position as they are. Share,
     * options, PS and the triggers are centred in their placeholder, and shoulders are sized from
     * a drawable.
     */
    private RelativeLayout.LayoutParams computeComponentParams(GamepadComponentType type) {
        View view;
        RelativeLayout.LayoutParams layoutParams;
        if (type == GamepadComponentType.JOYSTICK_MAIN) {
            view = this.findViewById(R.id.pad_joystick_main_placeholder);
            layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (type == GamepadComponentType.JOYSTICK_SECOND) {
            view = this.findViewById(R.id.pad_joystick_second_placeholder);
            layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (type == GamepadComponentType.POV) {
            view = this.findViewById(R.id.pad_pov_placeholder);
            layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (type == GamepadComponentType.SHARE_BUTTON) {
            View placeholder = this.findViewById(R.id.pad_share_placeholder);
            RelativeLayout.LayoutParams placeholderParams = (RelativeLayout.LayoutParams) placeholder.getLayoutParams();
            view = new View(this);
            layoutParams = new RelativeLayout.LayoutParams(placeholderParams);
            // Centres the control in the placeholder. For a placeholder at x 100 and 80 wide with
            // params 40 wide, x becomes 100 + 40 - 20 = 120.
            view.setX(placeholder.getX() + (placeholder.getWidth() / 2.0F - layoutParams.width / 2.0F));
            view.setY(placeholder.getY() + (placeholder.getHeight() / 2.0F - layoutParams.height / 2.0F));
        } else if (type == GamepadComponentType.OPTIONS_BUTTON) {
            View placeholder = this.findViewById(R.id.pad_options_placeholder);
            RelativeLayout.LayoutParams placeholderParams = (RelativeLayout.LayoutParams) placeholder.getLayoutParams();
            view = new View(this);
            layoutParams = new RelativeLayout.LayoutParams(placeholderParams);
            view.setX(placeholder.getX() + (placeholder.getWidth() / 2.0F - layoutParams.width / 2.0F));
            view.setY(placeholder.getY() + (placeholder.getHeight() / 2.0F - layoutParams.height / 2.0F));
        } else if (type == GamepadComponentType.PS_BUTTON) {
            View placeholder = this.findViewById(R.id.pad_ps_placeholder);
            RelativeLayout.LayoutParams placeholderParams = (RelativeLayout.LayoutParams) placeholder.getLayoutParams();
            view = new View(this);
            layoutParams = new RelativeLayout.LayoutParams(placeholderParams);
            view.setX(placeholder.getX() + (placeholder.getWidth() / 2.0F - layoutParams.width / 2.0F));
            view.setY(placeholder.getY() + (placeholder.getHeight() / 2.0F - layoutParams.height / 2.0F));
        } else if (type == GamepadComponentType.TRIGGER_BUTTON_LEFT) {
            View placeholder = this.findViewById(R.id.pad_trigger_left_placeholder);
            RelativeLayout.LayoutParams placeholderParams = (RelativeLayout.LayoutParams) placeholder.getLayoutParams();
            view = new View(this);
            layoutParams = new RelativeLayout.LayoutParams(placeholderParams);
            view.setX(placeholder.getX() + (placeholder.getWidth() / 2.0F - layoutParams.width / 2.0F));
            view.setY(placeholder.getY() + (placeholder.getHeight() / 2.0F - layoutParams.height / 2.0F));
        } else if (type == GamepadComponentType.TRIGGER_BUTTON_RIGHT) {
            View placeholder = this.findViewById(R.id.pad_trigger_right_placeholder);
            RelativeLayout.LayoutParams placeholderParams = (RelativeLayout.LayoutParams) placeholder.getLayoutParams();
            view = new View(this);
            layoutParams = new RelativeLayout.LayoutParams(placeholderParams);
            view.setX(placeholder.getX() + (placeholder.getWidth() / 2.0F - layoutParams.width / 2.0F));
            view.setY(placeholder.getY() + (placeholder.getHeight() / 2.0F - layoutParams.height / 2.0F));
        } else if (type == GamepadComponentType.ACTION_BUTTONS_FOUR) {
            view = this.findViewById(R.id.pad_action_buttons_placeholder);
            layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (type != GamepadComponentType.SHOULDER_BUTTON_LEFT && type != GamepadComponentType.SHOULDER_BUTTON_RIGHT) {
            if (type == GamepadComponentType.TOUCH_PAD) {
                view = this.findViewById(R.id.pad_touch_pad_placeholder);
                layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            } else if (type == GamepadComponentType.MICROPHONE_BUTTON) {
                view = this.findViewById(R.id.pad_microphone_placeholder);
                layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            } else {
                // Any other type falls back to the main stick placeholder.
                view = this.findViewById(R.id.pad_joystick_main_placeholder);
                layoutParams = (RelativeLayout.LayoutParams) this.findViewById(R.id.pad_joystick_main_placeholder).getLayoutParams();
            }
        } else {
            // Shoulders start at the placeholder's corner and are sized from the shoulder drawable
            // scaled for the screen width. If the drawable is missing, 1.33 of the action area's
            // width and 0.33 of its height are used instead.
            View placeholder = this.findViewById(type == GamepadComponentType.SHOULDER_BUTTON_LEFT ? R.id.pad_shoulder_left_placeholder : R.id.pad_shoulder_right_placeholder);
            RelativeLayout.LayoutParams placeholderParams = (RelativeLayout.LayoutParams) placeholder.getLayoutParams();
            view = new View(this);
            view.setX(placeholder.getX());
            view.setY(placeholder.getY());
            layoutParams = new RelativeLayout.LayoutParams(placeholderParams);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shoulder_button);
            if (drawable != null) {
                layoutParams.width = (int) (drawable.getIntrinsicWidth() * LayoutUtils.getScale(this.screenWidthDp));
                layoutParams.height = (int) (drawable.getIntrinsicHeight() * LayoutUtils.getScale(this.screenWidthDp));
            } else {
                View actionButtons = this.findViewById(R.id.pad_action_buttons_placeholder);
                layoutParams.width = (int) (actionButtons.getWidth() * 1.33);
                layoutParams.height = (int) (actionButtons.getHeight() * 0.33);
            }
            // A shoulder that is not at the left edge is moved left by its own width. A
            // placeholder at x 900 with a width of 150 ends at x 750.
            if (view.getX() > 0.0F) {
                view.setX(view.getX() - layoutParams.width);
            }
        }

        // Only the size and the x and y position are kept; they become left and top margins on
        // fresh params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
        params.setMargins((int) view.getX(), (int) view.getY(), 0, 0);
        return params;
    }

    /**
     * Only stores the values; the checker sends them with its next pose.
     */
    @Override
    public void onJoystickMoved(JoystickType joystickType, int x, int y) {
        if (JoystickType.MAIN_JOYSTICK.equals(joystickType)) {
            this.controllerState.mainX = x;
            this.controllerState.mainY = y;
        } else {
            this.controllerState.secondX = x;
            this.controllerState.secondY = y;
        }
    }

    /**
     * Centring writes zeros, which the checker sends as a changed pose.
     */
    @Override
    public void onJoystickCentered(JoystickType joystickType) {
        if (JoystickType.MAIN_JOYSTICK.equals(joystickType)) {
            this.controllerState.mainX = 0;
            this.controllerState.mainY = 0;
        } else {
            this.controllerState.secondX = 0;
            this.controllerState.secondY = 0;
        }
    }

    /**
     * Plain mutable holder used twice: once as the live state and once as the checker's copy of
     * the last sent values, which the copy and hasChanged helpers compare.
     */
    private static final class ControllerState {

        /**
         * Bit word of held buttons. Only the low 16 bits are turned into packets.
         */
        long buttons;
        /**
         * Trigger bytes, where -1 means fully pressed and 0 means released.
         */
        byte leftTrigger;
        byte rightTrigger;
        int mainX;
        int mainY;
        int secondX;
        int secondY;
        byte firstTouchId;
        byte secondTouchId;
        /**
         * Shared source of touch ids for both touches.
         */
        byte touchCounter;
        /**
         * Both touches start lifted, so the first down draws a fresh id.
         */
        boolean firstTouchUp = true;
        boolean secondTouchUp = true;

        private void copyL2(GamepadActivity.ControllerState source) {
            this.leftTrigger = source.leftTrigger;
        }

        private void copyR2(GamepadActivity.ControllerState source) {
            this.rightTrigger = source.rightTrigger;
        }

        private void copyJoysticks(GamepadActivity.ControllerState source) {
            this.mainX = source.mainX;
            this.mainY = source.mainY;
            this.secondX = source.secondX;
            this.secondY = source.secondY;
        }

        /**
         * Only stick values count as movement; buttons and triggers have their own checks.
         */
        private boolean hasChangedMovement(GamepadActivity.ControllerState prev) {
            return this.mainX != prev.mainX || this.mainY != prev.mainY || this.secondX != prev.secondX || this.secondY != prev.secondY;
        }

        private boolean hasChangedL2(GamepadActivity.ControllerState prev) {
            return this.leftTrigger != prev.leftTrigger;
        }

        private boolean hasChangedR2(GamepadActivity.ControllerState prev) {
            return this.rightTrigger != prev.rightTrigger;
        }
    }

    /**
     * Holds the motion values sent with every pose. The copy and compare helpers let the checker
     * keep its own snapshot.
     */
    public static final class SensorState {

        private final Vector3 accel = new Vector3();
        /**
         * The live state and the checker's copy start from the same defaults, so nothing counts as
         * changed until a sensor update arrives.
         */
        private final Vector3 gravity = new Vector3(0.0F, 1.0F, 0.2F);
        private final Quaternion rotation = new Quaternion();

        /**
         * Copies each component instead of the references, so the checker's snapshot stays
         * independent of later updates.
         */
        private void copyFrom(GamepadActivity.SensorState source) {
            this.accel.setX(source.accel.getX());
            this.accel.setY(source.accel.getY());
            this.accel.setZ(source.accel.getZ());
            this.gravity.setX(source.gravity.getX());
            this.gravity.setY(source.gravity.getY());
            this.gravity.setZ(source.gravity.getZ());
            this.rotation.setX(source.rotation.getX());
            this.rotation.setY(source.rotation.getY());
            this.rotation.setZ(source.rotation.getZ());
            this.rotation.setW(source.rotation.getW());
        }

        private Vector3 getGravity() {
            return this.gravity;
        }

        private Vector3 getAccel() {
            return this.accel;
        }

        private Quaternion getRotation() {
            return this.rotation;
        }

        /**
         * Relies on the equals methods of Vector3 and Quaternion; any differing component triggers
         * a pose send.
         */
        private boolean hasChanged(GamepadActivity.SensorState prev) {
            return !this.accel.equals(prev.accel) || !this.gravity.equals(prev.gravity) || !this.rotation.equals(prev.rotation);
        }
    }
}
