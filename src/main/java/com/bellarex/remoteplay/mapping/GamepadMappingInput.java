/*
 * Enumerates the controller inputs a mapping can target: face, shoulder, stick-click, touch pad
 * and PS buttons, four pad directions, and two joysticks each listed only by up and right.
 */
package com.bellarex.remoteplay.mapping;

/**
 * All elements which can be mapped to controller inputs
 *
 */
public enum GamepadMappingInput {
    CIRCLE_BUTTON,
    CROSS_BUTTON,
    SQUARE_BUTTON,
    TRIANGLE_BUTTON,
    OPTIONS_BUTTON,
    SHARE_BUTTON,
    L1_BUTTON,
    R1_BUTTON,
    L2_BUTTON,
    R2_BUTTON,
    L3_BUTTON,
    R3_BUTTON,
    TOUCH_PAD_BUTTON,
    PS_BUTTON,
    D_PAD_UP,
    D_PAD_LEFT,
    D_PAD_DOWN,
    D_PAD_RIGHT,
    MAIN_JOYSTICK_UP,
    MAIN_JOYSTICK_RIGHT,
    SECOND_JOYSTICK_UP,
    SECOND_JOYSTICK_RIGHT
}
