package com.bellarex.pspad.component;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import com.bellarex.pspad.R;

/**
 * Action buttons. The touch angle around the center picks cross (1, bottom), circle (2, right),
 * square (4, left) or triangle (8, top); the two-button layout splits along the diagonal into
 * cross (bottom-left) and circle (top-right), and the one-button layout is all cross. Every finger
 * holds its own buttons, and the listener hears each flag once when it goes down and once when
 * the last finger holding it lets go.
 */
public class MultiTouchPad extends BaseGamepadView {
    private static final int CROSS = 1;
    private static final int CIRCLE = 2;
    private static final int SQUARE = 4;
    private static final int TRIANGLE = 8;
    /**
     * With touch optimization a touch this many degrees past the border of a button still holds
     * it, so a touch between two buttons holds both.
     */
    private static final int OVERLAP_DEGREES = 15;

    private final LayoutConfig config;
    private final SparseIntArray pointerButtons = new SparseIntArray();
    private final int idleImageResource;
    private int toggledButtons;
    private int pressedButtons;
    private PadListener listener;

    public MultiTouchPad(Context context, LayoutConfig config) {
        super(context);
        this.config = config;
        if (config.layoutType == LayoutType.FOUR_BUTTONS_LAYOUT) {
            idleImageResource = R.drawable.action_buttons_four;
        } else if (config.layoutType == LayoutType.TWO_BUTTONS_LAYOUT) {
            idleImageResource = R.drawable.action_buttons_two;
        } else {
            idleImageResource = R.drawable.action_buttons_one;
        }
        setBackgroundResource(idleImageResource);
    }

    public void setPadListener(PadListener listener) {
        this.listener = listener;
    }

    /**
     * Touches in the square dead zone around the center hold nothing, except in the one-button
     * layout.
     */
    private int getButtonsAt(MotionEvent event, int index) {
        if (config.layoutType == LayoutType.ONE_BUTTON_LAYOUT) {
            return CROSS;
        }
        updateTouchOffset(event, index);
        if (touchDx >= -deadZone && touchDx <= deadZone && touchDy >= -deadZone && touchDy <= deadZone) {
            return 0;
        }
        double degree = getTouchDegree();
        int overlap = config.touchOptimization ? OVERLAP_DEGREES : 0;
        int buttons = 0;
        if (config.layoutType == LayoutType.TWO_BUTTONS_LAYOUT) {
            if (degree > 45 - overlap && degree <= 225 + overlap) buttons |= CROSS;
            if (degree > 225 - overlap || degree <= 45 + overlap) buttons |= CIRCLE;
            return buttons;
        }
        if (degree > 315 - overlap || degree <= 45 + overlap) buttons |= CIRCLE;
        if (degree > 45 - overlap && degree <= 135 + overlap) buttons |= CROSS;
        if (degree > 135 - overlap && degree <= 225 + overlap) buttons |= SQUARE;
        if (degree > 225 - overlap && degree <= 315 + overlap) buttons |= TRIANGLE;
        return buttons;
    }

    /**
     * Sends the difference between the buttons held now and the ones reported before.
     */
    private void updateButtons() {
        int held = toggledButtons;
        if (!config.toggleTouchMode) {
            for (int i = 0; i < pointerButtons.size(); i++) {
                held |= pointerButtons.valueAt(i);
            }
        }
        int changed = held ^ pressedButtons;
        if (changed == 0) {
            return;
        }
        pressedButtons = held;
        setBackgroundResource(held != 0 ? R.drawable.action_buttons_pressed : idleImageResource);
        boolean pressed = false;
        boolean released = false;
        for (int flag = CROSS; flag <= TRIANGLE; flag <<= 1) {
            if ((changed & flag) == 0 || listener == null) {
                continue;
            }
            if ((held & flag) != 0) {
                listener.onPress(flag);
                pressed = true;
            } else {
                listener.onRelease(flag);
                released = true;
            }
        }
        if (vibrator != null && ((pressed && config.vibrateOnDown) || (released && config.vibrateOnUp))) {
            try {
                vibrator.vibrate(15L);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled the event is not consumed, so it goes to the views beneath.
        if (!config.enabled)
            return false;
        super.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // In toggle mode each tap flips the buttons under the finger; lifting is ignored.
                if (config.toggleTouchMode) {
                    toggledButtons ^= getButtonsAt(event, index);
                } else {
                    pointerButtons.put(event.getPointerId(index), getButtonsAt(event, index));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!config.toggleTouchMode) {
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        pointerButtons.put(event.getPointerId(i), getButtonsAt(event, i));
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerButtons.delete(event.getPointerId(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerButtons.clear();
                break;
        }
        updateButtons();
        return true;
    }

    public interface PadListener {
        void onPress(int flag);

        void onRelease(int flag);
    }

    public enum LayoutType {
        FOUR_BUTTONS_LAYOUT,
        TWO_BUTTONS_LAYOUT,
        ONE_BUTTON_LAYOUT
    }

    /**
     * Settings are fixed at construction. altImages is kept for the callers; this pad has one
     * image set.
     */
    public static class LayoutConfig {
        final LayoutType layoutType;
        final boolean touchOptimization;
        final boolean enabled;
        final boolean vibrateOnUp;
        final boolean vibrateOnDown;
        final boolean altImages;
        final boolean toggleTouchMode;

        public LayoutConfig(LayoutType layoutType, boolean touchOptimization, boolean enabled, boolean vibrateOnUp,
                            boolean vibrateOnDown, boolean altImages, boolean toggleTouchMode) {
            this.layoutType = layoutType;
            this.touchOptimization = touchOptimization;
            this.enabled = enabled;
            this.vibrateOnUp = vibrateOnUp;
            this.vibrateOnDown = vibrateOnDown;
            this.altImages = altImages;
            this.toggleTouchMode = toggleTouchMode;
        }
    }
}
