/*
 * Five constants; AUTO comes first, so BEST has ordinal 1 here.
 */
package com.bellarex.pspad.enumeration;

public enum Bitrate {
    AUTO,
    BEST,
    HIGH,
    STANDARD,
    LOW
}
