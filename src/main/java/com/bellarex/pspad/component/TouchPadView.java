/*
 * Turns raw touch events into a two-slot touch-pad stream: pointer ids 0 and 1 are bound to a
 * primary and a secondary slot, and each position is scaled into a 1920x943 space before it
 * reaches a TouchPadListener as down, move and up callbacks with a rolling counter. onTouchEvent
 * sends down and move events through onPointerDown and up events through onPointerUp. Both pick a
 * slot with findSlotForPointer and then call the press or release method for that slot. A
 * Handler-posted runnable turns a still primary press into a long press. A release with no drag
 * yields a tap or, in toggle mode, flips a latched long press, while the background drawable
 * follows the press state. Scaling divides by the width and height captured by the one-shot layout
 * listener.
 */
package com.bellarex.pspad.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import com.bellarex.pspad.R;

public class TouchPadView extends View {

    /**
     * Options fixed at construction and read throughout the view; touchSlop is compared against
     * scaled coordinates, so it is measured in 1920x943 units rather than screen pixels.
     */
    public static class TouchPadConfig {

        final boolean transparentBackground;
        final boolean vibrateOnDown;
        final boolean vibrateOnUp;
        final boolean useAltBackground;
        final boolean multiTouch;
        final boolean toggleMode;
        final boolean enabled;
        final int touchSlop;

        public TouchPadConfig(boolean transparentBackground, boolean vibrateOnDown, boolean vibrateOnUp, boolean useAltBackground, boolean multiTouch, boolean toggleMode, boolean enabled, int touchSlop) {
            this.transparentBackground = transparentBackground;
            this.vibrateOnDown = vibrateOnDown;
            this.vibrateOnUp = vibrateOnUp;
            this.useAltBackground = useAltBackground;
            this.multiTouch = multiTouch;
            this.toggleMode = toggleMode;
            this.enabled = enabled;
            // A slop outside 1..35 falls back to 7; for example 0 or 40 become 7, while 12 is
            // kept.
            this.touchSlop = (touchSlop <= 0 || touchSlop >= 36) ? 7 : touchSlop;
        }
    }

    /**
     * Binds an Android pointer id to a slot index, 0 for primary and 1 for secondary, so later
     * events from the same id reach the same slot.
     */
    private static class ActiveTouch {

        private final int index;
        private final int pointerId;

        private ActiveTouch(int index, int pointerId) {
            this.index = index;
            this.pointerId = pointerId;
        }
    }

    /**
     * Counter bytes hold a 0..127 rolling value; up callbacks get it with the high bit set, while
     * down and move callbacks get it with the bit clear.
     */
    public interface TouchPadListener {

        void onPrimaryDown(byte counter, int x, int y);

        void onSecondaryDown(byte counter, int x, int y);

        void onPrimaryMove(byte counter, int x, int y);

        void onSecondaryMove(byte counter, int x, int y);

        void onPrimaryUp(byte counter, int x, int y);

        void onSecondaryUp(byte counter, int x, int y);

        void onTap(int x, int y);

        void onLongPressStart();

        void onLongPressEnd();
    }

    private final TouchPadConfig config;
    private final int idleBackgroundRes;
    /**
     * -1 means no highlight drawable; it is only replaced when useAltBackground is false, so
     * pressPrimary skips the highlight switch in the other case.
     */
    private int altBackgroundRes = -1;
    private TouchPadListener listener;
    protected Vibrator vibrator;

    private ActiveTouch primaryTouch;
    private ActiveTouch secondaryTouch;

    /**
     * Last reported positions, kept in the scaled space; they serve as the slop reference for
     * moves and as the coordinates sent on release.
     */
    private float primaryX = 0f, primaryY = 0f;
    private float secondaryX = 0f, secondaryY = 0f;
    private int viewWidth = 0, viewHeight = 0;

    /**
     * Set once the primary moves past the slop, which stops the release from producing a tap or
     * toggle.
     */
    private volatile boolean dragged;
    /**
     * Each counter advances on every down and every up of its slot, so consecutive events carry
     * distinct values.
     */
    private byte primaryCounter = 0x00;
    private byte secondaryCounter = 0x00;

    /**
     * longPressFired is set by the timer runnable; toggled holds the latched state in toggle mode
     * and keeps the highlight after release.
     */
    private volatile boolean longPressFired = false;
    private volatile boolean toggled = false;

    /**
     * Removes itself on the first layout pass, so later size changes do not update viewWidth and
     * viewHeight.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    };

    public TouchPadView(Context context, TouchPadConfig config) {
        super(context);

        this.config = config;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (config.useAltBackground) {
            idleBackgroundRes = R.drawable.bg_decal_gradient_alt;
        } else {
            idleBackgroundRes = R.drawable.bg_decal_gradient;
            altBackgroundRes = R.drawable.bg_decal_gradient_highlight;
        }
        // Puts the idle look in place before any touch arrives.
        resetBackground();
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * With no slots held, the result is 0; a pointer that already owns a slot gets that slot back;
     * a new pointer gets the free slot; with both slots held by other ids, -1 is returned and
     * callers ignore it. Example: primary held by id 0 and id 1 arrives, so the result is 1.
     */
    private int findSlotForPointer(int pointerId) {
        if (primaryTouch == null && secondaryTouch == null) {
            return 0;
        } else if (primaryTouch != null && primaryTouch.pointerId == pointerId) {
            return primaryTouch.index;
        } else if (secondaryTouch != null && secondaryTouch.pointerId == pointerId) {
            return secondaryTouch.index;
        }

        if (primaryTouch != null && secondaryTouch == null) {
            return 1;
        } else if (primaryTouch == null && secondaryTouch != null) {
            return 0;
        }

        return -1;
    }

    /**
     * Starts a primary press when the slot is free; when it is already held and multi-touch is on,
     * the call is a move of that pointer.
     */
    private void pressPrimary(PointF point, int pointerId) {
        if (primaryTouch == null) {
            primaryTouch = new ActiveTouch(0, pointerId);

            if (config.transparentBackground) {
                setBackgroundResource(idleBackgroundRes);
            } else if (altBackgroundRes > -1) {
                setBackgroundResource(altBackgroundRes);
            }

            dragged = false;
            // The counter wraps from 127 to 0, so it stays in 0..127; for example 127 becomes 0
            // and 4 becomes 5.
            primaryCounter = primaryCounter < Byte.MAX_VALUE ? (byte) (primaryCounter + 1) : (byte) 0x00;
            byte pressCounter = (byte) (primaryCounter & ~0x80);
            float px = point.x < 0 ? 0 : point.x;
            float py = point.y < 0 ? 0 : point.y;
            // Example: x = 540 on a 1080-wide view gives 540 / 1080 * 1920 = 960.
            float xx = (px / (float) viewWidth) * 1920f;
            float yy = (py / (float) viewHeight) * 943f;
            notifyPrimaryDown(pressCounter, (int) xx, (int) yy);
            primaryX = xx;
            primaryY = yy;
            // The long-press timer is armed only for a lone primary; its delay is 1.5 times the
            // system timeout, so 500 ms becomes 750 ms.
            if (secondaryTouch == null) {
                handler.postDelayed(this.longPressRunnable, (long) (ViewConfiguration.getLongPressTimeout() * 1.5));
            }
        } else if (config.multiTouch) {
            float px = point.x < 0 ? 0 : point.x;
            float py = point.y < 0 ? 0 : point.y;
            float xx = (px / (float) viewWidth) * 1920f;
            float yy = (py / (float) viewHeight) * 943f;
            int idxX = (int) xx;
            int idxY = (int) yy;
            // Compares against the last reported point, not the previous event, so slow drift adds
            // up until it crosses the slop.
            if (isPrimaryMoved(idxX, idxY)) {
                dragged = true;
                byte positionCounter = (byte) (primaryCounter & ~0x80);
                notifyPrimaryMove(positionCounter, idxX, idxY);
                primaryX = xx;
                primaryY = yy;
                // This cancels the pending long press once a move leaves the slop.
                handler.removeCallbacks(this.longPressRunnable);
            }
        }
    }

    private void releasePrimary() {
        // primaryX and primaryY are already in the 1920x943 space.
        float xx = primaryX < 0 ? 0 : primaryX;
        float yy = primaryY < 0 ? 0 : primaryY;
        // Upper clamp keeps reported values within 1920x943 even if scaled points passed the view
        // edge.
        if (xx > 1920) xx = 1920;
        if (yy > 943) yy = 943;
        // Taps, toggles and background reset happen only when the primary lifts with no
        // secondary touch. Otherwise the up event and any pending long-press end are sent.
        if (secondaryTouch == null) {
            // A tap or toggle needs a release with no drag and no fired long press.
            if (!dragged && !longPressFired) {
                if (config.toggleMode) {
                    // Each qualifying tap flips the latch and sends start or end, so two taps act
                    // like pressing and releasing a long press.
                    if (toggled) {
                        toggled = false;
                        notifyLongPressEnd();
                    } else {
                        toggled = true;
                        notifyLongPressStart();
                    }
                } else {
                    notifyTap((int) xx, (int) yy);
                }
            }
            // In toggle mode a latched state keeps the current background; only an unlatched
            // release restores the idle look.
            if (config.toggleMode) {
                if (config.transparentBackground && !toggled) {
                    setBackgroundColor(Color.TRANSPARENT);
                } else {
                    if (!toggled) {
                        setBackgroundResource(idleBackgroundRes);
                    }
                }
            } else {
                if (config.transparentBackground) {
                    setBackgroundColor(Color.TRANSPARENT);
                } else {
                    setBackgroundResource(idleBackgroundRes);
                }
            }

            // Example: counter 5 becomes 6, and 6 | 0x80 gives 0x86 as the up counter.
            primaryCounter = primaryCounter < Byte.MAX_VALUE ? (byte) (primaryCounter + 1) : (byte) 0x00;
            byte pressCounter = (byte) (primaryCounter | 0x80);
            notifyPrimaryUp(pressCounter, (int) xx, (int) yy);
            handler.removeCallbacks(this.longPressRunnable);
            if (longPressFired) {
                longPressFired = false;
                notifyLongPressEnd();
            }

            // Clearing the slot frees index 0, so the next new pointer can take the primary role.
            primaryTouch = null;
        } else {
            primaryCounter = primaryCounter < Byte.MAX_VALUE ? (byte) (primaryCounter + 1) : (byte) 0x00;
            byte pressCounter = (byte) (primaryCounter | 0x80);
            notifyPrimaryUp(pressCounter, (int) xx, (int) yy);
            handler.removeCallbacks(this.longPressRunnable);
            if (longPressFired) {
                longPressFired = false;
                notifyLongPressEnd();
            }
            primaryTouch = null;
        }
    }

    /**
     * A secondary press cancels any pending long press, so a two-finger touch never starts one.
     */
    private void pressSecondary(PointF point, int pointerId) {
        if (secondaryTouch == null) {
            secondaryTouch = new ActiveTouch(1, pointerId);

            secondaryCounter = secondaryCounter < Byte.MAX_VALUE ? (byte) (secondaryCounter + 1) : (byte) 0x00;
            byte pressCounter = (byte) (secondaryCounter & ~0x80);
            float px = point.x < 0 ? 0 : point.x;
            float py = point.y < 0 ? 0 : point.y;
            float xx = (px / (float) viewWidth) * 1920f;
            float yy = (py / (float) viewHeight) * 943f;
            notifySecondaryDown(pressCounter, (int) xx, (int) yy);
            secondaryX = xx;
            secondaryY = yy;
            handler.removeCallbacks(this.longPressRunnable);
        } else if (config.multiTouch) {
            float px = point.x < 0 ? 0 : point.x;
            float py = point.y < 0 ? 0 : point.y;
            float xx = (px / (float) viewWidth) * 1920f;
            float yy = (py / (float) viewHeight) * 943f;
            int idxX = (int) xx;
            int idxY = (int) yy;
            if (isSecondaryMoved(idxX, idxY)) {
                byte positionCounter = (byte) (secondaryCounter & ~0x80);
                notifySecondaryMove(positionCounter, idxX, idxY);
                secondaryX = xx;
                secondaryY = yy;
            }
            // Every secondary move event clears the timer, even one that stays within the slop.
            handler.removeCallbacks(this.longPressRunnable);
        }
    }

    /**
     * Unlike the primary, a secondary release never produces a tap or toggle; it only reports the
     * up event.
     */
    private void releaseSecondary() {
        secondaryCounter = secondaryCounter < Byte.MAX_VALUE ? (byte) (secondaryCounter + 1) : (byte) 0x00;
        byte pressCounter = (byte) (secondaryCounter | 0x80);
        float xx = secondaryX < 0 ? 0 : secondaryX;
        float yy = secondaryY < 0 ? 0 : secondaryY;
        if (xx > 1920) xx = 1920;
        if (yy > 943) yy = 943;
        notifySecondaryUp(pressCounter, (int) xx, (int) yy);
        handler.removeCallbacks(this.longPressRunnable);
        secondaryTouch = null;
        // The idle background returns only when no primary remains and no toggle is latched.
        if (primaryTouch == null && !toggled) {
            resetBackground();
        }
    }

    private void resetBackground() {
        if (config.transparentBackground) {
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBackgroundResource(idleBackgroundRes);
        }
    }

    /**
     * True when either axis differs by more than the slop; with slop 7 and stored x 100, a new x
     * of 108 counts as moved and 107 does not.
     */
    private boolean isPrimaryMoved(int x, int y) {
        return (primaryX - x) > config.touchSlop || (primaryX - x) < -config.touchSlop
                || (primaryY - y) > config.touchSlop || (primaryY - y) < -config.touchSlop;
    }

    private boolean isSecondaryMoved(int x, int y) {
        return (secondaryX - x) > config.touchSlop || (secondaryX - x) < -config.touchSlop
                || (secondaryY - y) > config.touchSlop || (secondaryY - y) < -config.touchSlop;
    }

    /**
     * The Handler is bound to the looper of the constructing thread, so the long-press runnable
     * runs there.
     */
    final Handler handler = new Handler();
    Runnable longPressRunnable = () -> onLongPressTimeout();

    /**
     * The flag is set before notifying so the later primary release sends the matching end and
     * skips the tap.
     */
    private void onLongPressTimeout() {
        longPressFired = true;
        notifyLongPressStart();
    }

    /**
     * Each notifier checks for a listener first; the vibrate calls run only after a callback, last
     * 15 ms, and drop any exception the vibrator throws.
     */
    private void notifyTap(int x, int y) {
        if (listener != null) {
            listener.onTap(x, y);
            if (config.vibrateOnUp && vibrator != null) {
                try {
                    vibrator.vibrate(15);
                } catch (Exception ignore) {
                }
            }
        }
    }

    private void notifyPrimaryDown(byte pressCounter, int x, int y) {
        if (listener != null) {
            listener.onPrimaryDown(pressCounter, x, y);
            if (config.vibrateOnDown && vibrator != null) {
                try {
                    vibrator.vibrate(15);
                } catch (Exception ignore) {
                }
            }
        }
    }

    private void notifySecondaryDown(byte pressCounter, int x, int y) {
        if (listener != null) {
            listener.onSecondaryDown(pressCounter, x, y);
            if (config.vibrateOnDown && vibrator != null) {
                try {
                    vibrator.vibrate(15);
                } catch (Exception ignore) {
                }
            }
        }
    }

    private void notifyPrimaryMove(byte positionCounter, int x, int y) {
        if (listener != null) {
            listener.onPrimaryMove(positionCounter, x, y);
        }
    }

    private void notifySecondaryMove(byte positionCounter, int x, int y) {
        if (listener != null) {
            listener.onSecondaryMove(positionCounter, x, y);
        }
    }

    private void notifyLongPressStart() {
        if (listener != null) {
            listener.onLongPressStart();
        }

    }

    private void notifyLongPressEnd() {
        if (listener != null) {
            listener.onLongPressEnd();
        }

    }

    private void notifyPrimaryUp(byte pressCounter, int x, int y) {
        if (listener != null) {
            listener.onPrimaryUp(pressCounter, x, y);
            if (config.vibrateOnUp && vibrator != null) {
                try {
                    vibrator.vibrate(15);
                } catch (Exception ignore) {
                }
            }
        }
    }

    private void notifySecondaryUp(byte pressCounter, int x, int y) {
        if (listener != null) {
            listener.onSecondaryUp(pressCounter, x, y);
            if (config.vibrateOnUp && vibrator != null) {
                try {
                    vibrator.vibrate(15);
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored once one is set.
     */
    public void setListener(TouchPadListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * Only pointer ids 0 and 1 are accepted, so a third finger is ignored; ACTION_MOVE also feeds
     * in here for pointers that already hold a slot.
     */
    public void onPointerDown(PointF point, int pointerId) {
        if (pointerId < 0 || pointerId >= 2) {
            return;
        }
        final int index = findSlotForPointer(pointerId);

        if (index == 0) {
            pressPrimary(point, pointerId);
        } else if (index == 1) {
            pressSecondary(point, pointerId);
        }
    }

    /**
     * Routes the release to the slot the pointer owns.
     */
    public void onPointerUp(int pointerId) {
        if (pointerId < 0 || pointerId >= 2) {
            return;
        }
        final int index = findSlotForPointer(pointerId);

        if (index == 0) {
            releasePrimary();
        } else if (index == 1) {
            releaseSecondary();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false when disabled leaves the event unconsumed.
        if (!config.enabled) {
            return false;
        }
        super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            // Each pointer passes through onPointerDown; since its slot is already held, the press
            // methods treat it as a move. Without multi-touch, moves are dropped, dragged is never
            // set and every primary release counts as a tap.
            case MotionEvent.ACTION_MOVE:
                if (config.multiTouch) {
                    int pointerCount = e.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        PointF point = new PointF(e.getX(i), e.getY(i));
                        int pointerId = e.getPointerId(i);

                        onPointerDown(point, pointerId);
                    }
                }
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The action index picks the pointer whose state changed in this event.
                PointF point = new PointF(e.getX(e.getActionIndex()), e.getY(e.getActionIndex()));

                onPointerDown(point, e.getPointerId(e.getActionIndex()));
                return true;
            case MotionEvent.ACTION_UP:
                onPointerUp(e.getPointerId(e.getActionIndex()));
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(e.getPointerId(e.getActionIndex()));
                return true;
            // A cancel is handled as a release of every tracked pointer.
            case MotionEvent.ACTION_CANCEL:
                if (primaryTouch != null) {
                    releasePrimary();
                }
                if (secondaryTouch != null) {
                    releaseSecondary();
                }
                return true;
        }

        return true;
    }
}
