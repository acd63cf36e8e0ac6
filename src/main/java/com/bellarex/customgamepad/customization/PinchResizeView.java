/*
 * Resizes a component as a square with a two-finger pinch instead of handles. A caller feeds touch
 * events through processTouch, which passes them to a ScaleGestureDetector and sets the touched
 * flag until clearTouched. The detector calls PinchScaleListener, which turns each change in
 * finger span into a new square size, limits growth to the screen, clamps the size with clampWidth
 * and applies it as layout width and height. isBeingEdited always reports false, because no handle
 * state is kept.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellarex.customgamepad.model.GamepadComponentModel;

import util.LayoutUtils;

public class PinchResizeView extends ScalableComponentView {
    private ScaleGestureDetector scaleDetector;
    private boolean touched;

    public PinchResizeView(Context context, GamepadComponentModel viewModel, int screenWidth, int screenHeight) {
        super(context, viewModel, screenWidth, screenHeight);
        initGestures();
    }

    private void initGestures() {
        createScaleDetector();
    }

    private void createScaleDetector() {
        scaleDetector = new ScaleGestureDetector(getContext(), new PinchResizeView.PinchScaleListener());
    }

    @Override
    public boolean isBeingEdited() {
        return false;
    }

    @Override
    public void addView(View view) {
        super.addView(view);
    }

    @Override
    public void setOverlapping(boolean isOverlapping) {
        setBackgroundColor(getBorderColor(isOverlapping));
    }

    @Override
    public void setContentView(View inner) {
        addView(inner);
    }

    @Override
    public int getBottomOfView() {
        return getBottom();
    }

    @Override
    public int getLeftOfView() {
        return getLeft();
    }

    @Override
    public int getRightOfView() {
        return getRight();
    }

    @Override
    public int getTopOfView() {
        return getTop();
    }

    public void clearTouched() {
        this.touched = false;
    }

    public boolean isTouched() {
        return this.touched;
    }

    /**
     * The flag is set on every event passed in, whether or not the detector saw a scale, and it
     * stays set until clearTouched.
     */
    public void processTouch(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        this.touched = true;
    }

    @Override
    public void setEditStatus(boolean editModeIsTurnedOn) {
        isHighlighted = editModeIsTurnedOn;
        setBackgroundColor(getBorderColor(false));
    }

    private class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The size change is the absolute span difference truncated to whole pixels; a change
            // under 1 px gives 0, and equal spans change nothing.
            float span = detector.getPreviousSpan() - detector.getCurrentSpan();
            int sizeChange = Math.abs((int) span);
            boolean isSpanGrowing = detector.getCurrentSpan() > detector.getPreviousSpan();
            boolean isSpanShrinking = detector.getCurrentSpan() < detector.getPreviousSpan();
            if (isSpanGrowing) {
                int newSize = computeGrowSize(sizeChange);
                applyNewComponentSize(newSize);
            } else if (isSpanShrinking) {
                int newSize = computeShrinkSize(sizeChange);
                applyNewComponentSize(newSize);
            }
            // Returning true makes the detector treat this span as the new previous span, so each
            // call applies only the change since the last one.
            return true;
        }

        /**
         * Shrinks from the smaller side so the result stays square: 200x180 with change 10 gives
         * 170.
         */
        private int computeShrinkSize(int sizeChange) {
            int newWidth = getWidth() - sizeChange;
            int newHeight = getHeight() - sizeChange;
            int newSize = newHeight < newWidth ? newHeight : newWidth;
            return newSize;
        }

        /**
         * Grows from the current width. If the right or bottom edge would pass the screen, the
         * size grows only enough to touch that edge, and when both overflow the tighter limit
         * wins. Example: screenWidth 1000, right 980, width 200, change 50 gives 1030, which
         * exceeds 1000, so the result is 220.
         */
        private int computeGrowSize(int sizeChange) {
            Rect bounds = LayoutUtils.getParentBounds(PinchResizeView.this);
            int newWidth = bounds.right + sizeChange;
            int newHeight = bounds.bottom + sizeChange;
            int result;
            if (newWidth > screenWidth) {
                result = getWidth() + (screenWidth - bounds.right);
                if (newHeight > screenHeight) {
                    result = Math.min(result, getHeight() + (screenHeight - bounds.bottom));
                }
            } else if (newHeight > screenHeight) {
                result = getHeight() + (screenHeight - bounds.bottom);
            } else {
                result = getWidth() + sizeChange;
            }
            return result;
        }

        /**
         * clampWidth limits the size, and the same value goes to both dimensions so the view stays
         * square.
         */
        private void applyNewComponentSize(int maxSize) {
            int width = clampWidth(maxSize);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.width = width;
            params.height = width;
            PinchResizeView.this.setLayoutParams(params);
        }
    }
}
