/*
 * Four constants from BEST down to LOW; BEST has ordinal 0.
 */
package com.bellarex.pspad.enumeration;

public enum Resolution {
    BEST,
    HIGH,
    STANDARD,
    LOW
}
