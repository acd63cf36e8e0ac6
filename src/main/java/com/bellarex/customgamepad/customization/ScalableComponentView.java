/*
 * Abstract component view that the drag surface can resize. Subclasses receive each motion event
 * through processTouch, report through isTouched whether they are touched, and reset that through
 * clearTouched.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.view.MotionEvent;

import com.bellarex.customgamepad.model.GamepadComponentModel;

/**
 * A component that the drag surface resizes with two-finger touches.
 */
public abstract class ScalableComponentView extends GamepadComponentView {

    public ScalableComponentView(Context context, GamepadComponentModel componentModel, int initialWidth, int initialHeight) {
        super(context, componentModel, initialWidth, initialHeight);
    }

    public abstract void processTouch(MotionEvent event);

    public abstract boolean isTouched();

    public abstract void clearTouched();
}
