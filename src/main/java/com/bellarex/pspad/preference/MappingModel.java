package com.bellarex.pspad.preference;

import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;

import java.util.List;
import java.util.Map;

/**
 * The final fields fix only the references: each map is stored and returned as passed, so changes
 * made through the caller's map or a getter's result show up here.
 */
public class MappingModel {
    private final String descriptor;
    private final String mappingProfileName;
    private final Map<GamepadMappingInput, List<Integer>> buttonMappings;
    private final Map<GamepadMappingInput, Integer> dPadMappingsGenericMotion;
    private final Map<GamepadMappingInput, Integer> joystickMappingsGenericMotion;

    public MappingModel(String descriptor, String mappingProfileName, Map<GamepadMappingInput,
                        List<Integer>> buttonMappings, Map<GamepadMappingInput, Integer> dPadMappingsGenericMotion,
                        Map<GamepadMappingInput, Integer> joystickMappingsGenericMotion) {
        // Only the descriptor is defaulted, so getDescriptor never returns null; a null name or
        // map is kept as null.
        this.descriptor = descriptor != null ? descriptor : "";
        this.mappingProfileName = mappingProfileName;
        this.buttonMappings = buttonMappings;
        this.dPadMappingsGenericMotion = dPadMappingsGenericMotion;
        this.joystickMappingsGenericMotion = joystickMappingsGenericMotion;
    }

    /**
     * Maps the PlayStation button to a list of OS Keycodes,
     * because a PlayStation button may be mapped to more than one Key.
     */
    public Map<GamepadMappingInput, List<Integer>> getButtonMappings() {
        return buttonMappings;
    }

    public Map<GamepadMappingInput, Integer> getDPadMappingsGenericMotion() {
        return dPadMappingsGenericMotion;
    }

    /**
     * Returns the Device descriptor
     *
     * @return Device descriptor or an empty String ("")
     */
    public String getDescriptor() {
        return descriptor;
    }

    /**
     * Maps the PlayStation Joystick inputs to the Joystick OS motion codes.
     */
    public Map<GamepadMappingInput, Integer> getJoystickMappingsGenericMotion() {
        return joystickMappingsGenericMotion;
    }

    /**
     * Returns the name of the MappingProfile
     *
     * @return the name of the MappingProfile
     */
    public String getMappingProfileName() {
        return mappingProfileName;
    }
}
