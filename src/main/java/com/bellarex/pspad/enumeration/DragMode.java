/*
 * Two constants: FREE_MODE has ordinal 0, GRID_MODE ordinal 1.
 */
package com.bellarex.pspad.enumeration;

public enum DragMode {
    FREE_MODE,
    GRID_MODE
}
