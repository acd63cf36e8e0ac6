package com.bellarex.customgamepad.enumeration;

/**
 * Stored by name; the analog stick list preference values must equal these names.
 */
public enum InputMode {
    TOUCH,
    ACCELEROMETER,
    MIXED
}
