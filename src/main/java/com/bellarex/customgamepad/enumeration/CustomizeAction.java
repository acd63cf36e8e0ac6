package com.bellarex.customgamepad.enumeration;

/**
 * Editor state: nothing selected, or one component being edited.
 */
public enum CustomizeAction {
    IDLE,
    EDITING
}
