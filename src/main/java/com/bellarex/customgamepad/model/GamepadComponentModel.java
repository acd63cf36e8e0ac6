/*
 * Tracks how many of one component type the dock can still place. decreaseAvailability and
 * increaseAvailability move a counter, resetAvailability restores the count given at construction,
 * and isPlacedOnLayout reports whether the counter is below that count.
 */
package com.bellarex.customgamepad.model;

import com.bellarex.customgamepad.enumeration.GamepadComponentType;

/**
 * A dock entry: the component type, how many of it may still be placed, its dock icons and the
 * limits its size may be scaled to, relative to the size it is placed with.
 */
public class GamepadComponentModel {
    private final GamepadComponentType componentType;
    private final int initialAvailability;
    /**
     * The only mutable field; no method clamps or checks it, so callers pair each decrease with
     * one increase.
     */
    private int componentAvailability;
    private final int resourceId;
    private final int pressedResourceId;
    private final float maxScaleFactor;
    private final float minScaleFactor;

    public GamepadComponentModel(GamepadComponentType componentType, int availability, int resourceId, int pressedResourceId, float maxScaleFactor, float minScaleFactor) {
        this.componentType = componentType;
        this.initialAvailability = availability;
        this.componentAvailability = availability;
        this.resourceId = resourceId;
        this.pressedResourceId = pressedResourceId;
        this.maxScaleFactor = maxScaleFactor;
        this.minScaleFactor = minScaleFactor;
    }

    public GamepadComponentType getComponentType() {
        return componentType;
    }

    public int getComponentAvailability() {
        return componentAvailability;
    }

    public int getResourceId() {
        return resourceId;
    }

    public float getMaxScaleFactor() {
        return maxScaleFactor;
    }

    public float getMinScaleFactor() {
        return minScaleFactor;
    }

    public void decreaseAvailability() {
        componentAvailability--;
    }

    public void increaseAvailability() {
        componentAvailability++;
    }

    /**
     * Restores the constructor's count, which makes isPlacedOnLayout false again.
     */
    public void resetAvailability() {
        componentAvailability = initialAvailability;
    }

    /**
     * True once at least one is placed: starting from 2, one decrease gives 1 < 2, so true; the
     * matching increase brings it back to false.
     */
    public boolean isPlacedOnLayout() {
        return componentAvailability < initialAvailability;
    }
}
