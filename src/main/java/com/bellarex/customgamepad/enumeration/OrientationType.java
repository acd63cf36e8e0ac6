package com.bellarex.customgamepad.enumeration;

/**
 * Stored by name; the orientation list preference values must equal these names.
 */
public enum OrientationType {
    STANDARD_LANDSCAPE,
    REVERSE_LANDSCAPE
}
