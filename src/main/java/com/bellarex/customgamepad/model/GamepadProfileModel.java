/*
 * Holds a fixed snapshot of a gamepad layout: the view width and height it was laid out for, the
 * list of component profiles, and a flag saying whether to load the default layout instead. Each
 * constructor sets all four fields once, and nothing changes them afterwards. The list is stored
 * as passed, without a copy, so later changes the caller makes to it show through the getter.
 */
package com.bellarex.customgamepad.model;

import java.util.List;

/**
 * Model Class for custom Gamepad Profiles
 *
 */
public class GamepadProfileModel {
    private final int viewWidth;
    private final int viewHeight;
    private final boolean loadDefaultLayout;
    private final List<GamepadComponentProfileModel> gamepadComponentProfileModelList;

    /**
     * Leaves loadDefaultLayout false, so profiles built this way always use their own component
     * list.
     */
    public GamepadProfileModel(int viewWidth, int viewHeight, List<GamepadComponentProfileModel> gamepadComponentProfileModelList) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.gamepadComponentProfileModelList = gamepadComponentProfileModelList;
        this.loadDefaultLayout = false;
    }

    public List<GamepadComponentProfileModel> getGamepadComponentProfileModelList() {
        return gamepadComponentProfileModelList;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public boolean loadDefaultLayout() {
        return loadDefaultLayout;
    }

    public GamepadProfileModel(int viewWidth, int viewHeight, List<GamepadComponentProfileModel> gamepadComponentProfileModelList, boolean loadDefaultLayout) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.gamepadComponentProfileModelList = gamepadComponentProfileModelList;
        this.loadDefaultLayout = loadDefaultLayout;
    }
}
