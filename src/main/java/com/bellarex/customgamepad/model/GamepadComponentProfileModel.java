package com.bellarex.customgamepad.model;

import com.bellarex.customgamepad.enumeration.GamepadComponentType;

/**
 * One placed component of a saved profile: its margins in the surface, its size, the size it was
 * first placed with, and its type. Stored as JSON inside GamepadProfileModel.
 */
public class GamepadComponentProfileModel {
    private final int marginLeft;
    private final int marginTop;
    private final int width;
    private final int height;
    private final int initialWidth;
    private final int initialHeight;
    private final GamepadComponentType gamepadComponentType;

    public GamepadComponentProfileModel(int marginLeft, int marginTop, int width, int height, int initialWidth, int initialHeight, GamepadComponentType gamepadComponentType) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.width = width;
        this.height = height;
        this.initialWidth = initialWidth;
        this.initialHeight = initialHeight;
        this.gamepadComponentType = gamepadComponentType;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public GamepadComponentType getGamepadComponentType() {
        return gamepadComponentType;
    }
}
