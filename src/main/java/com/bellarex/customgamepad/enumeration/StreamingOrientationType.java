package com.bellarex.customgamepad.enumeration;

/**
 * Stored by name.
 */
public enum StreamingOrientationType {
    LANDSCAPE
}
