/*
 * Reports a configured button code to every registered listener when the image button is pressed
 * and released, with optional short vibrations. In normal mode, each down reports a press and each
 * up or cancel reports a release. In toggle mode, the base touch handling is skipped and each down
 * flips the view's pressed state through press() and release(). Both of those check isPressed, so
 * a state that is already set is not reported again.
 */
package com.bellarex.pspad.component;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.bellarex.pspad.enumeration.GamepadButtonType;

import java.util.ArrayList;
import java.util.List;

public class GamepadButtonView extends AppCompatImageButton {
    protected Vibrator vibrator;
    /**
     * Called in the order added. Adding the same listener twice means it receives every event
     * twice.
     */
    private final List<GamepadButtonListener> listeners;
    private final GamepadButtonConfig config;

    public GamepadButtonView(Context context, GamepadButtonConfig config) {
        super(context);
        this.listeners = new ArrayList<>();
        this.config = config;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        setupView();
    }

    /**
     * The isPressed guard makes repeated calls report only one press. Only the toggle path uses
     * it.
     */
    private void press() {
        if (!isPressed()) {
            setPressed(true);
            onPressed();
        }
    }

    private void setupView() {
        setBackground(null);
        setPadding(0, 0, 0, 0);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    /**
     * An exception from one listener ends the loop, so the listeners after it miss that event.
     */
    private void dispatchPress() {
        try {
            for (GamepadButtonListener listener : listeners) {
                listener.onButtonPressed(config.buttonCode);
            }
        } catch (Exception ignored) {
        }
    }

    private void release() {
        if (isPressed()) {
            setPressed(false);
            onReleased();
        }
    }

    private void onPressed() {
        dispatchPress();
        if (config.vibrateOnPress && vibrator != null) {
            try {
                vibrator.vibrate(15L);
            } catch (Exception ignored) {
            }
        }
    }

    public void addListener(GamepadButtonListener listener) {
        listeners.add(listener);
    }

    private void onReleased() {
        dispatchRelease();
        if (config.vibrateOnRelease && vibrator != null) {
            try {
                vibrator.vibrate(15L);
            } catch (Exception ignored) {
            }
        }
    }

    private void dispatchRelease() {
        try {
            for (GamepadButtonListener listener : listeners) {
                listener.onButtonReleased(config.buttonCode);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!config.enabled)
            return false;
        // In toggle mode, super is skipped so that the base view's up handling does not clear the
        // pressed state that the toggle just set.
        if (!config.toggle) {
            super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In toggle mode each tap flips the pressed state
                if (config.toggle) {
                    if (isPressed()) {
                        release();
                    } else {
                        press();
                    }
                } else {
                    // The normal path bypasses the isPressed guard and reports a press on every
                    // down. The pressed look comes from the super call above.
                    onPressed();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!config.toggle) {
                    onReleased();
                }
                break;
        }
        // Returning true for every action, including ones not handled here, keeps the rest of the
        // gesture coming to this view.
        return true;
    }

    public interface GamepadButtonListener {
        void onButtonReleased(int buttonCode);

        void onButtonPressed(int buttonCode);
    }

    public static class GamepadButtonConfig {
        final int buttonCode;
        final GamepadButtonType buttonType;
        final boolean toggle;
        final boolean enabled;
        final boolean vibrateOnRelease;
        final boolean vibrateOnPress;

        public GamepadButtonConfig(int buttonCode, GamepadButtonType buttonType, boolean toggle, boolean enabled, boolean vibrateOnRelease, boolean vibrateOnPress) {
            this.buttonCode = buttonCode;
            this.buttonType = buttonType;
            this.toggle = toggle;
            this.enabled = enabled;
            this.vibrateOnRelease = vibrateOnRelease;
            this.vibrateOnPress = vibrateOnPress;
        }
    }
}
