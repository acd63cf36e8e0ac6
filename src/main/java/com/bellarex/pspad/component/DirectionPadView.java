/*
 * Turns single-finger drags on a square pad into discrete direction presses. Each down or move
 * event stores the first pointer's offset from the center. Once the offset leaves the dead zone,
 * its angle is sorted into four or eight directions. A press is reported only when the direction
 * changes: it swaps the background to that direction's image and notifies the listener, with an
 * optional short vibration. Lifting or cancelling restores the idle image and reports a release.
 * activePointerId and activeDirection carry the pressed state between events.
 */
package com.bellarex.pspad.component;

import android.content.Context;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import com.bellarex.pspad.R;
import com.bellarex.pspad.enumeration.DPadDirection;

public class DirectionPadView extends BaseGamepadView {
    /**
     * Shared "nothing pressed" value for activePointerId and activeDirection. It is negative, so
     * the < 0 test in pressDirection treats the pad as free.
     */
    private final int NO_POINTER = -1;
    /**
     * Maps a direction ordinal to its background drawable. A key that is not present reads back as
     * 0.
     */
    private final SparseIntArray directionImages = new SparseIntArray();
    private final DirectionPadConfig config;
    private DirectionPadListener listener;
    private int activePointerId = NO_POINTER;
    private int activeDirection = NO_POINTER;
    /**
     * Idle background chosen in applyImages and put back on every release.
     */
    private int currentImageResource;

    public DirectionPadView(Context context, DirectionPadConfig config) {
        super(context);
        this.config = config;
        applyImages();
    }

    /**
     * Only the first listener is kept, and later calls are ignored once one is set. Until then,
     * dispatches do nothing.
     */
    public void setListener(DirectionPadListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * Chooses the idle image and the eight direction images from config.altImages. It runs once
     * from the constructor, so the image set stays fixed for the life of the view.
     */
    private void applyImages() {
        if (config.altImages) {
            currentImageResource = R.drawable.dpad_alt_idle;
            directionImages.put(DPadDirection.UP.ordinal(), 2131231000);
            directionImages.put(DPadDirection.LEFT.ordinal(), 2131230998);
            directionImages.put(DPadDirection.DOWN.ordinal(), 2131230995);
            directionImages.put(DPadDirection.RIGHT.ordinal(), 2131230999);
            directionImages.put(DPadDirection.UP_LEFT.ordinal(), 2131231001);
            directionImages.put(DPadDirection.UP_RIGHT.ordinal(), 2131231002);
            directionImages.put(DPadDirection.DOWN_LEFT.ordinal(), 2131230996);
            directionImages.put(DPadDirection.DOWN_RIGHT.ordinal(), 2131230997);
            setBackgroundResource(currentImageResource);
        } else {
            currentImageResource = R.drawable.dpad_idle;
            directionImages.put(DPadDirection.UP.ordinal(), R.drawable.pad_dpad_up);
            directionImages.put(DPadDirection.LEFT.ordinal(), R.drawable.pad_dpad_left);
            directionImages.put(DPadDirection.DOWN.ordinal(), R.drawable.pad_dpad_down);
            directionImages.put(DPadDirection.RIGHT.ordinal(), R.drawable.pad_dpad_right);
            directionImages.put(DPadDirection.UP_LEFT.ordinal(), R.drawable.pad_dpad_up_left);
            directionImages.put(DPadDirection.UP_RIGHT.ordinal(), R.drawable.pad_dpad_up_right);
            directionImages.put(DPadDirection.DOWN_LEFT.ordinal(), R.drawable.pad_dpad_down_left);
            directionImages.put(DPadDirection.DOWN_RIGHT.ordinal(), R.drawable.pad_dpad_down_right);
            setBackgroundResource(currentImageResource);
        }
    }

    /**
     * Exceptions from the listener or the vibrator are swallowed, so touch handling continues. The
     * vibration happens only when a listener is set.
     */
    private void dispatchPressed(int newValue) {
        try {
            if (listener != null) {
                listener.onDirectionPressed(newValue);
                if (config.vibrateOnPress && vibrator != null) {
                    vibrator.vibrate(15L);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private int getDirectionPadImageResource() {
        // SparseIntArray.get returns 0 for a missing key, which includes activeDirection ==
        // NO_POINTER, and that 0 selects the fallback image.
        int resId = directionImages.get(activeDirection);
        if (resId == 0) {
            return R.drawable.dpad_alt_idle;
        } else {
            return resId;
        }
    }

    private void handleDirection(int pointerId) {
        // Ignore touches inside the dead zone around the center
        if (touchDx < -deadZone || touchDx > deadZone || touchDy < -deadZone || touchDy > deadZone) {
            // The test above is per axis, so the ignored region is a square of side 2 * deadZone,
            // and a touch inside it keeps the current direction rather than releasing it. The cast
            // truncates, so 60.7 becomes 60 and still counts as DOWN_RIGHT.
            int degree = (int) getTouchDegree();
            // Eight-way mode gives the four main directions 60-degree sectors and the diagonals
            // 30-degree sectors. Anything up to 30 or above 330 falls to RIGHT; for example, 45
            // lands in DOWN_RIGHT and 200 in LEFT.
            if (config.eightWay) {
                if (degree > 30 && degree <= 60) {
                    pressDirection(DPadDirection.DOWN_RIGHT.ordinal(), pointerId);
                } else if (degree > 60 && degree <= 120) {
                    pressDirection(DPadDirection.DOWN.ordinal(), pointerId);
                } else if (degree > 120 && degree <= 150) {
                    pressDirection(DPadDirection.DOWN_LEFT.ordinal(), pointerId);
                } else if (degree > 150 && degree <= 210) {
                    pressDirection(DPadDirection.LEFT.ordinal(), pointerId);
                } else if (degree > 210 && degree <= 240) {
                    pressDirection(DPadDirection.UP_LEFT.ordinal(), pointerId);
                } else if (degree > 240 && degree <= 300) {
                    pressDirection(DPadDirection.UP.ordinal(), pointerId);
                } else if (degree > 300 && degree <= 330) {
                    pressDirection(DPadDirection.UP_RIGHT.ordinal(), pointerId);
                } else {
                    pressDirection(DPadDirection.RIGHT.ordinal(), pointerId);
                }
            } else {
                // DOWN spans 45 to 135 and UP spans 225 to 315, so LEFT covers 135 to 225 and
                // RIGHT covers the rest.
                if (degree > 45 && degree <= 135) {
                    pressDirection(DPadDirection.DOWN.ordinal(), pointerId);
                } else if (degree > 225 && degree <= 315) {
                    pressDirection(DPadDirection.UP.ordinal(), pointerId);
                } else if (degree > 135 && degree <= 225) {
                    pressDirection(DPadDirection.LEFT.ordinal(), pointerId);
                } else {
                    pressDirection(DPadDirection.RIGHT.ordinal(), pointerId);
                }
            }
        }
    }

    private void dispatchReleased() {
        try {
            if (listener != null) {
                listener.onDirectionReleased();
                if (config.vibrateOnRelease && vibrator != null) {
                    vibrator.vibrate(15L);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the pointer that made the press can release it. The touch handler always passes 0 for
     * both press and release.
     */
    private void releaseDirection(int pointerId) {
        if (activePointerId != pointerId) {
            return;
        }
        activePointerId = NO_POINTER;
        activeDirection = NO_POINTER;
        setBackgroundResource(currentImageResource);
        dispatchReleased();
    }

    /**
     * Fires only when the direction changes, so moving within one sector sends no repeated
     * presses. Sliding from DOWN to DOWN_LEFT sends a second press with no release in between.
     */
    private void pressDirection(int newDirection, int pointerId) {
        if (activeDirection != newDirection && (activePointerId == pointerId || activePointerId < 0)) {
            activePointerId = pointerId;
            activeDirection = newDirection;
            setBackgroundResource(getDirectionPadImageResource());
            dispatchPressed(newDirection);
        }
    }

    /**
     * Only pointer index 0 is read, so extra fingers on the pad are ignored and id 0 is used
     * throughout.
     */
    private void handleTouchMove(MotionEvent event) {
        updateTouchOffset(event, 0);
        handleDirection(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!config.enabled)
            return false;
        super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            // Down and move take the same path, so a touch that starts outside the dead zone
            // presses at once.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseDirection(0);
                return true;
            // Other actions, such as an extra pointer going down or up, leave the pressed state
            // untouched and report the event as unhandled.
            default:
                return false;
        }
    }

    public interface DirectionPadListener {
        void onDirectionPressed(int direction);

        void onDirectionReleased();
    }

    /**
     * Options fixed at construction. The view reads them on every event, but only the constructor
     * sets them.
     */
    public static class DirectionPadConfig {
        final boolean eightWay;
        final boolean enabled;
        final boolean vibrateOnRelease;
        final boolean vibrateOnPress;
        final boolean altImages;

        public DirectionPadConfig(boolean eightWay, boolean enabled, boolean vibrateOnRelease, boolean vibrateOnPress, boolean altImages) {
            this.eightWay = eightWay;
            this.enabled = enabled;
            this.vibrateOnRelease = vibrateOnRelease;
            this.vibrateOnPress = vibrateOnPress;
            this.altImages = altImages;
        }
    }
}
