/*
 * Keeps gamepad settings and saved profile layouts in one SharedPreferences file. When the single
 * instance is built, it reads every setting group into a public model object; a group is written
 * back only when its save method is called. getInstance creates the instance on first use, and the
 * constructor runs one reader per group, each pairing key constants with defaults for absent keys.
 * Callers change a public model's fields and then call the matching save method, which copies
 * every field of that group into one editor and applies it. Profile names are stored as JSON
 * string arrays. Each layout is stored as JSON under the profile name, or under the remote prefix
 * plus the name.
 */
package com.bellarex.customgamepad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.bellarex.customgamepad.enumeration.InputMode;
import com.bellarex.customgamepad.enumeration.OrientationType;
import com.bellarex.customgamepad.enumeration.StreamingOrientationType;
import com.bellarex.customgamepad.model.GamepadComponentProfileModel;
import com.bellarex.customgamepad.model.GamepadProfileModel;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All callers share one instance's state through the static field. Callers read and mutate the
 * public model fields directly; nothing reaches storage until the matching save method runs.
 */
public class PreferenceManager {

    /**
     * Shared by every JSON read and write in this class: profile-name arrays, profile layouts and
     * component lists.
     */
    private final Gson gson;

    // Settings
    private final SharedPreferences preferences;

    /**
     * Names of local profiles; each name is also the preferences key under which that profile's
     * layout JSON is stored.
     */
    public ProfileNamePreferenceModel profileNameModel;
    /**
     * Names of remote profiles; their layouts live under REMOTE_PROFILE_PREFIX plus the name, so a
     * remote and a local profile with the same name use different keys.
     */
    public ProfileNamePreferenceModel remoteProfileNameModel;

    // Orientation Model
    public OrientationPreferenceModel orientationModel;
    /**
     * Orientation values are stored as the enum constant's name and read back with valueOf.
     */
    private final String STREAMING_ORIENTATION_TYPE = "STREAMING_ORIENTATION_TYPE";
    private final String ORIENTATION_TYPE = "ORIENTATION_TYPE";

    // Motion Sensor Model
    public MotionSensorModel motionSensorModel;
    private static final String MOTION_SENSOR_EMULATION = "MOTION_SENSOR_EMULATION";

    // Vibration Sensor Model
    public VibrationSensorModel vibrationSensorModel;
    private static final String VIBRATION_SENSOR_EMULATION = "VIBRATION_SENSOR_EMULATION";

    // Touch Model
    public TouchPreferenceModel touchModel;
    private static final String TOUCH_TOUCH_DRAG_MODE = "TOUCH_TOUCH_DRAG_MODE";
    private static final String TOGGLE_TOUCH_MODE = "TOGGLE_TOUCH_MODE";

    // Analog Stick Model
    public AnalogStickPreferenceModel mainAnalogStickModel;
    /**
     * The main and second sticks use parallel key sets with identical defaults; since both sets
     * live in the same file, a key must belong to exactly one stick.
     */
    private static final String ANALOG_MAIN_INPUT_MODE = "ANALOG_MAIN_INPUT_MODE";
    private static final String ANALOG_MAIN_AUTO_RETURN = "ANALOG_MAIN_AUTO_RETURN";
    private static final String ANALOG_MAIN_X_INVERTED = "ANALOG_MAIN_X_INVERTED";
    private static final String ANALOG_MAIN_Y_INVERTED = "ANALOG_MAIN_Y_INVERTED";
    private static final String ANALOG_MAIN_PROCESS_TOUCH_X = "ANALOG_MAIN_PROCESS_TOUCH_X";
    private static final String ANALOG_MAIN_PROCESS_TOUCH_Y = "ANALOG_MAIN_PROCESS_TOUCH_Y";
    private static final String ANALOG_MAIN_PROCESS_ACCEL_X = "ANALOG_MAIN_PROCESS_ACCEL_X";
    private static final String ANALOG_MAIN_PROCESS_ACCEL_Y = "ANALOG_MAIN_PROCESS_ACCEL_Y";
    private static final String ANALOG_MAIN_ACCEL_SENSITIVITY = "ANALOG_MAIN_ACCEL_SENSITIVITY";
    private static final String ANALOG_MAIN_ACCEL_THRESHOLD = "ANALOG_MAIN_ACCEL_THRESHOLD";
    private static final String ANALOG_MAIN_LOW_PASS = "ANALOG_MAIN_LOW_PASS";
    private static final String ANALOG_MAIN_VIBRATE = "ANALOG_MAIN_VIBRATE";
    private static final String ANALOG_MAIN_SLOWLY_RETURN_TO_CENTER = "ANALOG_MAIN_SLOWLY_RETURN_TO_CENTER";
    private static final String ANALOG_MAIN_HIGH_ACCURACY = "ANALOG_MAIN_HIGH_ACCURACY";
    private static final String ANALOG_MAIN_GAMEPAD_DEADZONE_FACTOR = "ANALOG_MAIN_GAMEPAD_DEADZONE_FACTOR";
    public AnalogStickPreferenceModel secondAnalogStickModel;
    private static final String ANALOG_SECOND_INPUT_MODE = "ANALOG_SECOND_INPUT_MODE";
    private static final String ANALOG_SECOND_AUTO_RETURN = "ANALOG_SECOND_AUTO_RETURN";
    private static final String ANALOG_SECOND_X_INVERTED = "ANALOG_SECOND_X_INVERTED";
    private static final String ANALOG_SECOND_Y_INVERTED = "ANALOG_SECOND_Y_INVERTED";
    private static final String ANALOG_SECOND_PROCESS_TOUCH_X = "ANALOG_SECOND_PROCESS_TOUCH_X";
    private static final String ANALOG_SECOND_PROCESS_TOUCH_Y = "ANALOG_SECOND_PROCESS_TOUCH_Y";
    private static final String ANALOG_SECOND_PROCESS_ACCEL_X = "ANALOG_SECOND_PROCESS_ACCEL_X";
    private static final String ANALOG_SECOND_PROCESS_ACCEL_Y = "ANALOG_SECOND_PROCESS_ACCEL_Y";
    private static final String ANALOG_SECOND_ACCEL_SENSITIVITY = "ANALOG_SECOND_ACCEL_SENSITIVITY";
    private static final String ANALOG_SECOND_ACCEL_THRESHOLD = "ANALOG_SECOND_ACCEL_THRESHOLD";
    private static final String ANALOG_SECOND_LOW_PASS = "ANALOG_SECOND_LOW_PASS";
    private static final String ANALOG_SECOND_VIBRATE = "ANALOG_SECOND_VIBRATE";
    private static final String ANALOG_SECOND_SLOWLY_RETURN_TO_CENTER = "ANALOG_SECOND_SLOWLY_RETURN_TO_CENTER";
    private static final String ANALOG_SECOND_HIGH_ACCURACY = "ANALOG_SECOND_HIGH_ACCURACY";
    private static final String ANALOG_SECOND_GAMEPAD_DEADZONE_FACTOR = "ANALOG_SECOND_GAMEPAD_DEADZONE_FACTOR";

    // Digital Pad Model
    public DigitalPadModel digitalPadModel;
    private static final String DIGITAL_VIBRATE_ON_DOWN = "DIGITAL_VIBRATE_ON_DOWN";
    private static final String DIGITAL_VIBRATE_ON_UP = "DIGITAL_VIBRATE_ON_UP";
    private static final String DIGITAL_EIGHT_DIRECTIONS = "DIGITAL_EIGHT_DIRECTIONS";

    // Action Button Model
    public ActionButtonModel actionButtonModel;
    private static final String ACTION_BUTTON_VIBRATE_ON_DOWN = "ACTION_BUTTON_VIBRATE_ON_DOWN";
    private static final String ACTION_BUTTON_VIBRATE_ON_UP = "ACTION_BUTTON_VIBRATE_ON_UP";
    private static final String ACTION_BUTTON_TOUCH_ALGORITHM = "ACTION_BUTTON_TOUCH_ALGORITHM";

    // Menu Button Model
    public MenuButtonModel menuButtonModel;
    private static final String MENU_BUTTON_VIBRATE_ON_DOWN = "MENU_BUTTON_VIBRATE_ON_DOWN";
    private static final String MENU_BUTTON_VIBRATE_ON_UP = "MENU_BUTTON_VIBRATE_ON_UP";

    // Touchpad Button Model
    public TouchpadModel touchpadModel;
    private static final String TOUCHPAD_VIBRATE_ON_DOWN = "TOUCHPAD_VIBRATE_ON_DOWN";
    private static final String TOUCHPAD_VIBRATE_ON_UP = "TOUCHPAD_VIBRATE_ON_UP";
    private static final String TOUCHPAD_ALLOW_MOVEMENT = "TOUCHPAD_ALLOW_MOVEMENT";
    /**
     * Stored with putInt and read with getInt; the default is 35 when the key is absent.
     */
    private static final String TOUCHPAD_THRESHOLD = "TOUCHPAD_THRESHOLD";

    // Ps Button Model
    public HomeButtonModel homeButtonModel;
    private static final String PS_BUTTON_VIBRATE_ON_DOWN = "PS_BUTTON_VIBRATE_ON_DOWN";
    private static final String PS_BUTTON_VIBRATE_ON_UP = "PS_BUTTON_VIBRATE_ON_UP";

    // Trigger Button Model
    public TriggerButtonModel triggerButtonModel;
    private static final String TRIGGER_BUTTON_VIBRATE_ON_DOWN = "TRIGGER_BUTTON_VIBRATE_ON_DOWN";
    private static final String TRIGGER_BUTTON_VIBRATE_ON_UP = "TRIGGER_BUTTON_VIBRATE_ON_UP";

    // Shoulder Button Model
    public ShoulderButtonModel shoulderButtonModel;
    private static final String SHOULDER_BUTTON_VIBRATE_ON_DOWN = "SHOULDER_BUTTON_VIBRATE_ON_DOWN";
    private static final String SHOULDER_BUTTON_VIBRATE_ON_UP = "SHOULDER_BUTTON_VIBRATE_ON_UP";

    // Volume Button Model
    public VolumeButtonModel volumeButtonModel;
    private static final String VOLUME_BUTTON_VIBRATE_ON_DOWN = "VOLUME_BUTTON_VIBRATE_ON_DOWN";
    private static final String VOLUME_BUTTON_VIBRATE_ON_UP = "VOLUME_BUTTON_VIBRATE_ON_UP";

    private static final String BATTERY_SAVER = "BATTERY_SAVER";

    // Internal Settings
    private static final String GAMEPAD_CUSTOMIZATION_SETTINGS = "GAMEPAD_CUSTOMIZATION_SETTINGS";
    private static final String REMOTE_PROFILE_NAMES = "REMOTE_PROFILE_NAMES";
    /**
     * Prepended to a remote profile name to form its layout key; for example, remote profile Pad
     * is stored under _remote_Pad.
     */
    private static final String REMOTE_PROFILE_PREFIX = "_remote_";
    /**
     * Key of the JSON string array of local profile names, for example ["A","B"].
     */
    private static final String PROFILE_NAMES = "PROFILE_NAMES";

    /**
     * Created on the first getInstance call; once set, later calls return it no matter which
     * Context they pass.
     */
    private static PreferenceManager managerInstance;

    /**
     * Private, so instances come only from getInstance. Every stored group is read during
     * construction, so all public models are filled when it returns.
     */
    private PreferenceManager(final SharedPreferences preferences) {
        this.preferences = preferences;
        // gson must be set before createAndPopulatePreferences runs, because the profile-name
        // readers decode JSON with it.
        this.gson = new Gson();
        this.createAndPopulatePreferences();
    }

    /**
     * Absent keys give vibrate on down true, vibrate on up false and touch optimisation true.
     */
    private ActionButtonModel createAndPopulateActionButtonModel() {
        ActionButtonModel model = new ActionButtonModel();
        model.setVibrateOnDown(preferences.getBoolean(ACTION_BUTTON_VIBRATE_ON_DOWN, true));
        model.setVibrateOnUp(preferences.getBoolean(ACTION_BUTTON_VIBRATE_ON_UP, false));
        model.setTouchOptimization(preferences.getBoolean(ACTION_BUTTON_TOUCH_ALGORITHM, true));
        return model;
    }

    /**
     * Absent keys give vibrate on down true, vibrate on up false and eight directions true.
     */
    private DigitalPadModel createAndPopulateDigitalPadModel() {
        DigitalPadModel model = new DigitalPadModel();
        model.setVibrateOnDown(preferences.getBoolean(DIGITAL_VIBRATE_ON_DOWN, true));
        model.setVibrateOnUp(preferences.getBoolean(DIGITAL_VIBRATE_ON_UP, false));
        model.setEightDirections(preferences.getBoolean(DIGITAL_EIGHT_DIRECTIONS, true));
        return model;
    }

    /**
     * Builds the main stick model from the ANALOG_MAIN keys. Absent keys give TOUCH input, auto
     * return true, no axis inversion, all four process flags true, sensitivity 3, threshold 2.0f,
     * low pass 6, vibration false, slow return true, high accuracy false and dead zone factor 2.
     */
    private AnalogStickPreferenceModel createAndPopulateMainAnalogStickModel() {
        AnalogStickPreferenceModel model = new AnalogStickPreferenceModel();
        // InputMode.valueOf throws IllegalArgumentException if the stored string names no
        // InputMode constant, and that exception propagates out of the constructor and
        // getInstance.
        model.setInputMode(InputMode.valueOf(preferences.getString(ANALOG_MAIN_INPUT_MODE, InputMode.TOUCH.toString())));
        model.setAutoReturnToCenter(preferences.getBoolean(ANALOG_MAIN_AUTO_RETURN, true));
        model.setXAxisInverted(preferences.getBoolean(ANALOG_MAIN_X_INVERTED, false));
        model.setYAxisInverted(preferences.getBoolean(ANALOG_MAIN_Y_INVERTED, false));
        model.setProcessTouchX(preferences.getBoolean(ANALOG_MAIN_PROCESS_TOUCH_X, true));
        model.setProcessTouchY(preferences.getBoolean(ANALOG_MAIN_PROCESS_TOUCH_Y, true));
        model.setProcessAccelX(preferences.getBoolean(ANALOG_MAIN_PROCESS_ACCEL_X, true));
        model.setProcessAccelY(preferences.getBoolean(ANALOG_MAIN_PROCESS_ACCEL_Y, true));
        // getInt and getFloat throw ClassCastException if the key holds a value of another type,
        // so the save method must keep writing these keys as int and float.
        model.setAccelSensitivity(preferences.getInt(ANALOG_MAIN_ACCEL_SENSITIVITY, 3));
        model.setAccelThresholdValue(preferences.getFloat(ANALOG_MAIN_ACCEL_THRESHOLD, 2.0f));
        model.setAccelLowPassValue(preferences.getInt(ANALOG_MAIN_LOW_PASS, 6));
        model.setVibration(preferences.getBoolean(ANALOG_MAIN_VIBRATE, false));
        model.setSlowlyReturnToCenter(preferences.getBoolean(ANALOG_MAIN_SLOWLY_RETURN_TO_CENTER, true));
        model.setHighAccuracy(preferences.getBoolean(ANALOG_MAIN_HIGH_ACCURACY, false));
        model.setAnalogStickDeadZoneFactor(preferences.getInt(ANALOG_MAIN_GAMEPAD_DEADZONE_FACTOR, 2));
        return model;
    }

    private MenuButtonModel createAndPopulateMenuButtonModel() {
        MenuButtonModel model = new MenuButtonModel();
        model.setVibrateOnDown(preferences.getBoolean(MENU_BUTTON_VIBRATE_ON_DOWN, true));
        model.setVibrateOnUp(preferences.getBoolean(MENU_BUTTON_VIBRATE_ON_UP, false));
        return model;
    }

    /**
     * Motion sensor emulation is off unless it was saved as true.
     */
    private MotionSensorModel createAndPopulateMotionSensorModel() {
        MotionSensorModel model = new MotionSensorModel();
        model.setEmulateMotionSensor(preferences.getBoolean(MOTION_SENSOR_EMULATION, false));
        return model;
    }

    /**
     * Absent keys give LANDSCAPE for streaming and STANDARD_LANDSCAPE for the screen orientation.
     */
    private OrientationPreferenceModel createAndPopulateOrientationModel() {
        OrientationPreferenceModel model = new OrientationPreferenceModel();

        // valueOf throws IllegalArgumentException for a stored name that matches no constant; the
        // default path always passes a valid name.
        model.setStreamingOrientationType(
            StreamingOrientationType.valueOf(
                preferences.getString(
                    STREAMING_ORIENTATION_TYPE,
                    StreamingOrientationType.LANDSCAPE.toString()
                )
            )
        );

        model.setOrientationType(
                OrientationType.valueOf(
                        preferences.getString(
                                ORIENTATION_TYPE,
                                OrientationType.STANDARD_LANDSCAPE.toString()
                        )
                )
        );
        return model;
    }

    /**
     * Assigns every public model field. The readers do not depend on one another, so their order
     * only matters in that gson must already exist for the last two.
     */
    private void createAndPopulatePreferences() {
        this.orientationModel = this.createAndPopulateOrientationModel();
        this.motionSensorModel = this.createAndPopulateMotionSensorModel();
        this.vibrationSensorModel = this.createAndPopulateVibrationSensorModel();
        this.touchModel = this.createAndPopulateTouchModel();
        this.mainAnalogStickModel = this.createAndPopulateMainAnalogStickModel();
        this.secondAnalogStickModel = this.createAndPopulateSecondAnalogStickModel();
        this.digitalPadModel = this.createAndPopulateDigitalPadModel();
        this.actionButtonModel = this.createAndPopulateActionButtonModel();
        this.menuButtonModel = this.createAndPopulateMenuButtonModel();
        this.touchpadModel = this.createAndPopulateTouchpadModel();
        // The home button model is filled from the PS_BUTTON keys, which saveHomeButton data also
        // goes to through savePsButtonPreferences.
        this.homeButtonModel = this.createAndPopulatePsButtonModel();
        this.triggerButtonModel = this.createAndPopulateTriggerButtonModel();
        this.shoulderButtonModel = this.createAndPopulateShoulderButtonModel();
        this.volumeButtonModel = this.createAndPopulateVolumeButtonModel();
        this.profileNameModel = this.createProfileNamePreferenceModel();
        this.remoteProfileNameModel = this.createRemoteProfileNamePreferenceModel();
    }

    private HomeButtonModel createAndPopulatePsButtonModel() {
        HomeButtonModel model = new HomeButtonModel();
        model.setVibrateOnDown(preferences.getBoolean(PS_BUTTON_VIBRATE_ON_DOWN, true));
        model.setVibrateOnUp(preferences.getBoolean(PS_BUTTON_VIBRATE_ON_UP, false));
        return model;
    }

    /**
     * Same fields and defaults as the main stick reader, read from the ANALOG_SECOND keys.
     */
    private AnalogStickPreferenceModel createAndPopulateSecondAnalogStickModel() {
        AnalogStickPreferenceModel model = new AnalogStickPreferenceModel();
        model.setInputMode(InputMode.valueOf(preferences.getString(ANALOG_SECOND_INPUT_MODE, InputMode.TOUCH.toString())));
        model.setAutoReturnToCenter(preferences.getBoolean(ANALOG_SECOND_AUTO_RETURN, true));
        model.setXAxisInverted(preferences.getBoolean(ANALOG_SECOND_X_INVERTED, false));
        model.setYAxisInverted(preferences.getBoolean(ANALOG_SECOND_Y_INVERTED, false));
        model.setProcessTouchX(preferences.getBoolean(ANALOG_SECOND_PROCESS_TOUCH_X, true));
        model.setProcessTouchY(preferences.getBoolean(ANALOG_SECOND_PROCESS_TOUCH_Y, true));
        model.setProcessAccelX(preferences.getBoolean(ANALOG_SECOND_PROCESS_ACCEL_X, true));
        model.setProcessAccelY(preferences.getBoolean(ANALOG_SECOND_PROCESS_ACCEL_Y, true));
        model.setAccelSensitivity(preferences.getInt(ANALOG_SECOND_ACCEL_SENSITIVITY, 3));
        model.setAccelThresholdValue(preferences.getFloat(ANALOG_SECOND_ACCEL_THRESHOLD, 2.0f));
        model.setAccelLowPassValue(preferences.getInt(ANALOG_SECOND_LOW_PASS, 6));
        model.setVibration(preferences.getBoolean(ANALOG_SECOND_VIBRATE, false));
        model.setSlowlyReturnToCenter(preferences.getBoolean(ANALOG_SECOND_SLOWLY_RETURN_TO_CENTER, true));
        model.setHighAccuracy(preferences.getBoolean(ANALOG_SECOND_HIGH_ACCURACY, false));
        model.setAnalogStickDeadZoneFactor(preferences.getInt(ANALOG_SECOND_GAMEPAD_DEADZONE_FACTOR, 2));
        return model;
    }

    private ShoulderButtonModel createAndPopulateShoulderButtonModel() {
        ShoulderButtonModel model = new ShoulderButtonModel();
        model.setVibrateOnDown(preferences.getBoolean(SHOULDER_BUTTON_VIBRATE_ON_DOWN, true));
        model.setVibrateOnUp(preferences.getBoolean(SHOULDER_BUTTON_VIBRATE_ON_UP, false));
        return model;
    }

    /**
     * Both touch modes are off when their keys are absent.
     */
    private TouchPreferenceModel createAndPopulateTouchModel() {
        TouchPreferenceModel model = new TouchPreferenceModel();
        model.setDragTouchMode(preferences.getBoolean(TOUCH_TOUCH_DRAG_MODE, false));
        model.setToggleTouchMode(preferences.getBoolean(TOGGLE_TOUCH_MODE, false));
        return model;
    }

    /**
     * Absent keys give vibrate on down true, vibrate on up false, movement allowed and threshold
     * 35.
     */
    private TouchpadModel createAndPopulateTouchpadModel() {
        TouchpadModel model = new TouchpadModel();
        model.setVibrateOnDown(preferences.getBoolean(TOUCHPAD_VIBRATE_ON_DOWN, true));
        model.setVibrateOnUp(preferences.getBoolean(TOUCHPAD_VIBRATE_ON_UP, false));
        model.setAllowMovement(preferences.getBoolean(TOUCHPAD_ALLOW_MOVEMENT, true));
        model.setTouchPadThreshold(preferences.getInt(TOUCHPAD_THRESHOLD, 35));
        return model;
    }

    private TriggerButtonModel createAndPopulateTriggerButtonModel() {
        TriggerButtonModel model = new TriggerButtonModel();
        model.setVibrateOnDown(preferences.getBoolean(TRIGGER_BUTTON_VIBRATE_ON_DOWN, true));
        model.setVibrateOnUp(preferences.getBoolean(TRIGGER_BUTTON_VIBRATE_ON_UP, false));
        return model;
    }

    private VibrationSensorModel createAndPopulateVibrationSensorModel() {
        VibrationSensorModel model = new VibrationSensorModel();
        model.setEmulateVibrationSensor(preferences.getBoolean(VIBRATION_SENSOR_EMULATION, false));
        return model;
    }

    private VolumeButtonModel createAndPopulateVolumeButtonModel() {
        VolumeButtonModel model = new VolumeButtonModel();
        model.setVibrateOnDown(preferences.getBoolean(VOLUME_BUTTON_VIBRATE_ON_DOWN, true));
        model.setVibrateOnUp(preferences.getBoolean(VOLUME_BUTTON_VIBRATE_ON_UP, false));
        return model;
    }

    /**
     * The empty default means no profiles are saved yet; getProfileNameList turns it into an empty
     * list rather than null.
     */
    private ProfileNamePreferenceModel createProfileNamePreferenceModel() {
        final String stringProfileNames = this.preferences.getString(PROFILE_NAMES, "");
        final ArrayList<String> profileNames = this.getProfileNameList(stringProfileNames);
        return new ProfileNamePreferenceModel(profileNames);
    }

    /**
     * Same as the local reader, but reads the REMOTE_PROFILE_NAMES key.
     */
    private ProfileNamePreferenceModel createRemoteProfileNamePreferenceModel() {
        final String stringRemoteProfileNames = this.preferences.getString(REMOTE_PROFILE_NAMES, "");
        final ArrayList<String> remoteProfileNames = this.getProfileNameList(stringRemoteProfileNames);
        return new ProfileNamePreferenceModel(remoteProfileNames);
    }

    /**
     * Decodes json into a list of the given Type and returns null instead of throwing on any parse
     * failure. The assignment to List<T> is unchecked, so the caller's Type must describe a List
     * of T. Gson also returns null for empty input, so an absent key reads as null here.
     */
    private<T> List<T> fromJsonToListOrNull(final String json, final Type type) {
        List<T> deserializedGamepadComponentModels = null;
        try {
            deserializedGamepadComponentModels = this.gson.fromJson(json, type);
        } catch (Exception e) {
            //Ignore on purpose
        }
        return deserializedGamepadComponentModels;
    }

    /**
     * Lazily creates the shared instance on the first call; every later call returns that same
     * object and ignores its Context.
     */
    public static PreferenceManager getInstance(final Context context) {
        if (managerInstance == null) {
            // The constructor reads all settings synchronously, so the first call does the full
            // load.
            managerInstance = new PreferenceManager(PreferenceManager.getSharedPreferences(context));
        }
        return managerInstance;
    }

    /**
     * Decodes a JSON string array into a new ArrayList. Null input, empty input, malformed JSON
     * and a JSON null all give an empty list, so callers never receive null. For example,
     * ["A","B"] gives [A, B].
     */
    private ArrayList<String> getProfileNameList(final String stringList) {
        if (stringList == null || stringList.isEmpty()){
            return new ArrayList<>();
        }
        String[] array = null;
        try {
            // Any parse exception is swallowed, which leaves array null and triggers the
            // empty-list return below.
            array = this.gson.fromJson(stringList, String[].class);
        } catch (Exception e) {
            //Ignore on purpose
        }
        if (array == null) {
            return new ArrayList<>();
        }
        // Arrays.asList is a fixed-size view of the array, so it is copied into an ArrayList that
        // can grow and shrink as names are added and removed.
        List<String> list = Arrays.asList(array);
        return new ArrayList<>(list);
    }

    private static SharedPreferences getSharedPreferences(final Context context) {
        // MODE_PRIVATE makes the file readable and writable only by this app.
        return context.getSharedPreferences(GAMEPAD_CUSTOMIZATION_SETTINGS, Context.MODE_PRIVATE);
    }

    /**
     * Adds a local profile name and persists the whole name list. A name already present leaves
     * both the model and storage unchanged. Only the name is stored here; the layout is written
     * separately by saveProfilePreferences.
     */
    public void createProfile(final String newProfile) {
        if (this.profileNameModel.isNotContainingProfileName(newProfile)) {
            this.profileNameModel.addNewProfileName(newProfile);
            // The list is rewritten in full on each call; for example, adding C to [A, B] stores
            // ["A","B","C"].
            final String profileNameString = this.gson.toJson(this.profileNameModel.getProfileNameList().toArray());
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(PROFILE_NAMES, profileNameString);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background, so a read right after sees the new list.
            editor.apply();
        }
    }

    /**
     * Remote counterpart of createProfile: duplicates are ignored, and the list is stored as a
     * JSON array under REMOTE_PROFILE_NAMES.
     */
    public void createRemoteProfile(final String newProfile) {
        if (this.remoteProfileNameModel.isNotContainingProfileName(newProfile)) {
            this.remoteProfileNameModel.addNewProfileName(newProfile);
            final String profileNameString = this.gson.toJson(this.remoteProfileNameModel.getProfileNameList().toArray());
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(REMOTE_PROFILE_NAMES, profileNameString);
            editor.apply();
        }
    }

    /**
     * Removes the name from the model, then uses one editor to rewrite the name list and delete
     * the layout stored under the profile name itself. Because both edits go through a single
     * apply, storage never holds the new list together with the old layout key, or the reverse.
     */
    public void deleteProfile(final String profile) {
        SharedPreferences.Editor editor = this.preferences.edit();
        this.profileNameModel.removeProfileName(profile);
        editor.putString(PROFILE_NAMES, this.gson.toJson(this.profileNameModel.getProfileNameList().toArray()));
        editor.remove(profile);
        editor.apply();
    }

    /**
     * Remote counterpart of deleteProfile. It deletes the layout at the prefixed key; for example,
     * deleting Pad removes _remote_Pad and drops Pad from REMOTE_PROFILE_NAMES.
     */
    public void deleteRemoteProfile(final String profile) {
        SharedPreferences.Editor editor = this.preferences.edit();
        this.remoteProfileNameModel.removeProfileName(profile);
        editor.putString(REMOTE_PROFILE_NAMES, this.gson.toJson(this.remoteProfileNameModel.getProfileNameList().toArray()));
        editor.remove(REMOTE_PROFILE_PREFIX + profile);
        editor.apply();
    }

    /**
     * Loads a local layout from the key equal to the profile name; a null name reads the empty
     * key. The JSON is tried first as a whole GamepadProfileModel and then as a bare list of
     * component models. If the first parse gives an object, that object is returned; otherwise a
     * model is built from 0, 0, the decoded list or an empty one, and a flag that is true only if
     * the list parse also failed.
     */
    public GamepadProfileModel loadProfilePreferences(final String profile) {
        String key = profile;
        if (key == null) {
            key = "";
        }
        // An absent key gives "", which Gson decodes to null without throwing, so a missing
        // profile takes the fallback path rather than the catch.
        final String json = this.preferences.getString(key, "");
        // The anonymous TypeToken subclass keeps the generic element type at runtime; List.class
        // alone would let Gson build generic maps instead of GamepadComponentProfileModel objects.
        final Type type = new TypeToken<List<GamepadComponentProfileModel>>(){}.getType();
        GamepadProfileModel deserializedGamepadProfileModel = null;
        try {
            // Stored JSON that is an array rather than an object makes Gson throw here; the
            // exception is swallowed so the list parse below can handle it.
            deserializedGamepadProfileModel = this.gson.fromJson(json, GamepadProfileModel.class);
        } catch (Exception e) {
            //Ignore on purpose
        }
        // This parse runs even when the object parse succeeded, in which case its result is
        // unused. For stored object JSON it fails and yields null.
        final List<GamepadComponentProfileModel> deserializedGamepadComponentModels = this.fromJsonToListOrNull(json, type);
        // Example: a stored array of two components fails as an object, decodes as a two-item
        // list, and gives a model of 0, 0, that list and false. No stored value gives 0, 0, an
        // empty list and true.
        return deserializedGamepadProfileModel != null ? deserializedGamepadProfileModel : new GamepadProfileModel(
            0,
            0,
            (deserializedGamepadComponentModels != null ? deserializedGamepadComponentModels : new ArrayList<>()),
            deserializedGamepadComponentModels == null
        );
    }

    /**
     * Same as loadProfilePreferences, except it reads the key REMOTE_PROFILE_PREFIX plus the name;
     * a null name reads the key made of the prefix alone.
     */
    public GamepadProfileModel loadRemoteProfilePreferences(final String profile) {
        String key = profile;
        if (key == null) {
            key = "";
        }
        // Builds the key the same way as saveRemoteProfilePreferences and deleteRemoteProfile, so
        // the three methods stay in step.
        final String json = this.preferences.getString(REMOTE_PROFILE_PREFIX + key, "");
        final Type type = new TypeToken<List<GamepadComponentProfileModel>>(){}.getType();
        GamepadProfileModel deserializedGamepadProfileModel = null;
        try {
            deserializedGamepadProfileModel = this.gson.fromJson(json, GamepadProfileModel.class);
        } catch (Exception e) {
            //Ignore on purpose
        }
        final List<GamepadComponentProfileModel> deserializedGamepadComponentModels = this.fromJsonToListOrNull(json, type);
        return deserializedGamepadProfileModel != null ? deserializedGamepadProfileModel : new GamepadProfileModel(
            0,
            0,
            (deserializedGamepadComponentModels != null ? deserializedGamepadComponentModels : new ArrayList<>()),
            deserializedGamepadComponentModels == null
        );
    }

    /**
     * Copies the current actionButtonModel fields into one editor. Callers must change the model
     * first, because this method writes only what the model holds at the moment of the call.
     */
    public void saveActionButtonPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(ACTION_BUTTON_VIBRATE_ON_DOWN, this.actionButtonModel.getVibrateOnDown());
        editor.putBoolean(ACTION_BUTTON_VIBRATE_ON_UP, this.actionButtonModel.getVibrateOnUp());
        editor.putBoolean(ACTION_BUTTON_TOUCH_ALGORITHM, this.actionButtonModel.getTouchOptimization());
        editor.apply();
    }

    /**
     * Writes all three digital pad fields together under the keys the reader uses.
     */
    public void saveDigitalPadPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(DIGITAL_VIBRATE_ON_DOWN, this.digitalPadModel.getVibrateOnDown());
        editor.putBoolean(DIGITAL_VIBRATE_ON_UP, this.digitalPadModel.getVibrateOnUp());
        editor.putBoolean(DIGITAL_EIGHT_DIRECTIONS, this.digitalPadModel.getEightDirections());

        editor.apply();
    }

    /**
     * Writes every main stick field at once. The key names and value types here must match
     * createAndPopulateMainAnalogStickModel, or the next load will fall back to defaults or throw.
     */
    public void saveMainAnalogStickPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        // The input mode is stored by its enum name so the reader's valueOf can restore it; a null
        // mode in the model would throw here.
        editor.putString(ANALOG_MAIN_INPUT_MODE, this.mainAnalogStickModel.getInputMode().toString());
        editor.putBoolean(ANALOG_MAIN_AUTO_RETURN, this.mainAnalogStickModel.getAutoReturnToCenter());
        editor.putBoolean(ANALOG_MAIN_X_INVERTED, this.mainAnalogStickModel.isXAxisInverted());
        editor.putBoolean(ANALOG_MAIN_Y_INVERTED, this.mainAnalogStickModel.isYAxisInverted());
        editor.putBoolean(ANALOG_MAIN_PROCESS_TOUCH_X, this.mainAnalogStickModel.isProcessTouchX());
        editor.putBoolean(ANALOG_MAIN_PROCESS_TOUCH_Y, this.mainAnalogStickModel.isProcessTouchY());
        editor.putBoolean(ANALOG_MAIN_PROCESS_ACCEL_X, this.mainAnalogStickModel.isProcessAccelX());
        editor.putBoolean(ANALOG_MAIN_PROCESS_ACCEL_Y, this.mainAnalogStickModel.isProcessAccelY());
        editor.putInt(ANALOG_MAIN_ACCEL_SENSITIVITY, this.mainAnalogStickModel.getAccelSensitivity());
        // Threshold must stay a float, and sensitivity, low pass and dead zone ints, to match the
        // getFloat and getInt calls in the reader.
        editor.putFloat(ANALOG_MAIN_ACCEL_THRESHOLD, this.mainAnalogStickModel.getAccelThresholdValue());
        editor.putInt(ANALOG_MAIN_LOW_PASS, this.mainAnalogStickModel.getAccelLowPassValue());
        editor.putBoolean(ANALOG_MAIN_VIBRATE, this.mainAnalogStickModel.getVibration());
        editor.putBoolean(ANALOG_MAIN_SLOWLY_RETURN_TO_CENTER, this.mainAnalogStickModel.getSlowlyReturnToCenter());
        editor.putBoolean(ANALOG_MAIN_HIGH_ACCURACY, this.mainAnalogStickModel.getHighAccuracy());
        editor.putInt(ANALOG_MAIN_GAMEPAD_DEADZONE_FACTOR, this.mainAnalogStickModel.getAnalogStickDeadZoneFactor());

        editor.apply();
    }

    public void saveMenuButtonPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(MENU_BUTTON_VIBRATE_ON_DOWN, this.menuButtonModel.getVibrateOnDown());
        editor.putBoolean(MENU_BUTTON_VIBRATE_ON_UP, this.menuButtonModel.getVibrateOnUp());
        editor.apply();
    }

    /**
     * Persists only the emulation flag, which the reader treats as false when absent.
     */
    public void saveMotionSensorPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(MOTION_SENSOR_EMULATION, this.motionSensorModel.getEmulateMotionSensor());
        editor.apply();
    }

    /**
     * Stores both orientations by enum name; a null type in the model would throw on toString.
     */
    public void saveOrientationPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(STREAMING_ORIENTATION_TYPE, this.orientationModel.getStreamingOrientationType().toString());
        editor.putString(ORIENTATION_TYPE, this.orientationModel.getOrientationType().toString());
        editor.apply();
    }

    /**
     * Stores the layout JSON under the raw profile name, the key that loadProfilePreferences and
     * deleteProfile also use. It does not add the name to profileNameModel, so createProfile is
     * still needed for the profile to appear in the name list.
     */
    public void saveProfilePreferences(final String profile, final GamepadProfileModel gamepadProfileModels) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(profile, this.gson.toJson(gamepadProfileModels));
        editor.apply();
    }

    /**
     * Writes the home button model to the PS_BUTTON keys read by createAndPopulatePsButtonModel.
     */
    public void savePsButtonPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(PS_BUTTON_VIBRATE_ON_DOWN, this.homeButtonModel.getVibrateOnDown());
        editor.putBoolean(PS_BUTTON_VIBRATE_ON_UP, this.homeButtonModel.getVibrateOnUp());
        editor.apply();
    }

    /**
     * Writes the layout under REMOTE_PROFILE_PREFIX plus the name and, like the local version,
     * leaves the remote name list untouched.
     */
    public void saveRemoteProfilePreferences(final String profile, final GamepadProfileModel gamepadProfileModels) {
        SharedPreferences.Editor editor = this.preferences.edit();
        final String json = this.gson.toJson(gamepadProfileModels);
        editor.putString(REMOTE_PROFILE_PREFIX + profile, json);
        editor.apply();
    }

    /**
     * Mirror of saveMainAnalogStickPreferences for the second stick's keys; the same type rules
     * apply.
     */
    public void saveSecondAnalogStickPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(ANALOG_SECOND_INPUT_MODE, this.secondAnalogStickModel.getInputMode().toString());
        editor.putBoolean(ANALOG_SECOND_AUTO_RETURN, this.secondAnalogStickModel.getAutoReturnToCenter());
        editor.putBoolean(ANALOG_SECOND_X_INVERTED, this.secondAnalogStickModel.isXAxisInverted());
        editor.putBoolean(ANALOG_SECOND_Y_INVERTED, this.secondAnalogStickModel.isYAxisInverted());
        editor.putBoolean(ANALOG_SECOND_PROCESS_TOUCH_X, this.secondAnalogStickModel.isProcessTouchX());
        editor.putBoolean(ANALOG_SECOND_PROCESS_TOUCH_Y, this.secondAnalogStickModel.isProcessTouchY());
        editor.putBoolean(ANALOG_SECOND_PROCESS_ACCEL_X, this.secondAnalogStickModel.isProcessAccelX());
        editor.putBoolean(ANALOG_SECOND_PROCESS_ACCEL_Y, this.secondAnalogStickModel.isProcessAccelY());
        editor.putInt(ANALOG_SECOND_ACCEL_SENSITIVITY, this.secondAnalogStickModel.getAccelSensitivity());
        editor.putFloat(ANALOG_SECOND_ACCEL_THRESHOLD, this.secondAnalogStickModel.getAccelThresholdValue());
        editor.putInt(ANALOG_SECOND_LOW_PASS, this.secondAnalogStickModel.getAccelLowPassValue());
        editor.putBoolean(ANALOG_SECOND_VIBRATE, this.secondAnalogStickModel.getVibration());
        editor.putBoolean(ANALOG_SECOND_SLOWLY_RETURN_TO_CENTER, this.secondAnalogStickModel.getSlowlyReturnToCenter());
        editor.putBoolean(ANALOG_SECOND_HIGH_ACCURACY, this.secondAnalogStickModel.getHighAccuracy());
        editor.putInt(ANALOG_SECOND_GAMEPAD_DEADZONE_FACTOR, this.secondAnalogStickModel.getAnalogStickDeadZoneFactor());

        editor.apply();
    }

    public void saveShoulderButtonPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(SHOULDER_BUTTON_VIBRATE_ON_DOWN, this.shoulderButtonModel.getVibrateOnDown());
        editor.putBoolean(SHOULDER_BUTTON_VIBRATE_ON_UP, this.shoulderButtonModel.getVibrateOnUp());
        editor.apply();
    }

    /**
     * Writes both touch mode flags together so they are applied as one change.
     */
    public void saveTouchPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(TOUCH_TOUCH_DRAG_MODE, this.touchModel.getDragTouchMode());
        editor.putBoolean(TOGGLE_TOUCH_MODE, this.touchModel.getToggleTouchMode());
        editor.apply();
    }

    /**
     * The threshold is written with putInt to match the getInt read in
     * createAndPopulateTouchpadModel.
     */
    public void saveTouchpadPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(TOUCHPAD_VIBRATE_ON_DOWN, this.touchpadModel.getVibrateOnDown());
        editor.putBoolean(TOUCHPAD_VIBRATE_ON_UP, this.touchpadModel.getVibrateOnUp());
        editor.putBoolean(TOUCHPAD_ALLOW_MOVEMENT, this.touchpadModel.getAllowMovement());
        editor.putInt(TOUCHPAD_THRESHOLD, this.touchpadModel.getTouchPadThreshold());
        editor.apply();
    }

    public void saveTriggerButtonPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(TRIGGER_BUTTON_VIBRATE_ON_DOWN, this.triggerButtonModel.getVibrateOnDown());
        editor.putBoolean(TRIGGER_BUTTON_VIBRATE_ON_UP, this.triggerButtonModel.getVibrateOnUp());
        editor.apply();
    }

    /**
     * Persists only the vibration emulation flag, which defaults to false when absent.
     */
    public void saveVibrationSensorPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(VIBRATION_SENSOR_EMULATION, this.vibrationSensorModel.getEmulateVibrationSensor());
        editor.apply();
    }

    /**
     * Writes the volume button down and up vibration flags in one apply.
     */
    public void saveVolumeButtonPreferences() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(VOLUME_BUTTON_VIBRATE_ON_DOWN, this.volumeButtonModel.getVibrateOnDown());
        editor.putBoolean(VOLUME_BUTTON_VIBRATE_ON_UP, this.volumeButtonModel.getVibrateOnUp());
        editor.apply();
    }
}
