/*
 * Two constants, STANDARD then HIGH, with no attached data.
 */
package com.bellarex.pspad.enumeration;

public enum Fps {
    STANDARD,
    HIGH
}
