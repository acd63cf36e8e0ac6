/*
 * Provides the square touch geometry that the pad subclasses share. After each layout it takes the
 * smaller measured dimension as the side of a square, along with its center and a dead zone of ten
 * percent of that side. Subclasses then store a pointer's offset from the center and turn it into
 * an angle in degrees. updateTouchOffset must run before getTouchDegree, because the angle reads
 * the offsets it stores.
 */
package com.bellarex.pspad.component;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public abstract class BaseGamepadView extends RelativeLayout {
    protected int width;
    protected int height;
    protected int centerX;
    protected int centerY;
    protected Rect bounds;
    protected float deadZone;
    protected float touchDx;
    protected float touchDy;
    protected Vibrator vibrator;

    public BaseGamepadView(Context context) {
        super(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    protected final void updateLayoutSizes() {
        width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        height = width;
        centerX = width / 2;
        centerY = height / 2;
        // Ten percent of the side: a 300 px square gives a dead zone of 30 px on each side of the
        // center.
        deadZone = (width / 100f) * 10;
        bounds = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    protected final void updateTouchOffset(MotionEvent event, int index) {
        touchDx = event.getX(index) - centerX;
        touchDy = event.getY(index) - centerY;
    }

    protected final double getTouchDegree() {
        // Axis-aligned offsets are answered directly without the helper. Screen y grows downward,
        // so straight down is 90 and straight up is 270.
        if (touchDx == 0 && touchDy > 0) {
            return 90;
        } else if (touchDx == 0 && touchDy < 0) {
            return 270;
        } else if (touchDx > 0 && touchDy == 0) {
            return 0;
        } else if (touchDx < 0 && touchDy == 0) {
            return 180;
        } else {
            return MathUtils.Angles.getDegree(touchDx, touchDy);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateLayoutSizes();
    }
}
