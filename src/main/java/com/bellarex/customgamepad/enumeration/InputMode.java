package com.bellarex.customgamepad.enumeration;

public enum InputMode {
    TOUCH,
    ACCELEROMETER,
    MIXED
}
