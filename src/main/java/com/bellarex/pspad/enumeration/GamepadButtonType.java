/*
 * Nine button constants with no data; ordinals follow this declaration order, so reordering
 * changes them.
 */
package com.bellarex.pspad.enumeration;

public enum GamepadButtonType {
    PS_BUTTON,
    START_BUTTON,
    MENU_BUTTON,
    TRIGGER_BUTTON_LEFT,
    TRIGGER_BUTTON_RIGHT,
    SHOULDER_BUTTON_RIGHT,
    SHOULDER_BUTTON_LEFT,
    SOFTWARE_VOLUME_BUTTON_LEFT,
    SOFTWARE_VOLUME_BUTTON_RIGHT
}
