/*
 * Two constants: REMOTE_PLAY has ordinal 0, GAMEPAD ordinal 1.
 */
package com.bellarex.pspad.enumeration;

public enum StreamingSelectionMode {
    REMOTE_PLAY,
    GAMEPAD
}
