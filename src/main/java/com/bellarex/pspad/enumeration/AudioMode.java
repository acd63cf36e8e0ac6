/*
 * Four plain constants with no fields, methods or custom values.
 */
package com.bellarex.pspad.enumeration;

public enum AudioMode {
    SPEAKER,
    HEADPHONE,
    AUTO,
    STANDARD
}
