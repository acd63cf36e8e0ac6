/*
 * Four side constants, LEFT, RIGHT, TOP, BOTTOM, with no data.
 */
package com.bellarex.pspad.enumeration;

public enum PanelPosition {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
