/*
 * Two constants: MAIN_JOYSTICK has ordinal 0, SECOND_JOYSTICK ordinal 1.
 */
package com.bellarex.pspad.enumeration;

public enum JoystickType {
    MAIN_JOYSTICK,
    SECOND_JOYSTICK
}
