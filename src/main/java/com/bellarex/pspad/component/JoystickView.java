/*
 * Draws a joystick from base and thumb bitmaps and turns touch drags or tilt readings into signed
 * axis values for one listener. Touch latches a single pointer id. Moves clamp the thumb offset to
 * a travel circle and then to ±maxOffset. updateAxes scales the offset toward ±32767, applies
 * inversion, notifies past a threshold, moves the thumb rect and redraws. Releasing the latched
 * pointer recenters the thumb at once or in five timed steps. Sizes come from onLayout and
 * onSizeChanged, and the drawing rects are built after the first global layout.
 */
package com.bellarex.pspad.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bellarex.customgamepad.enumeration.InputMode;
import com.bellarex.pspad.R;
import com.bellarex.pspad.enumeration.JoystickType;

public class JoystickView extends View {
    /**
     * Shown by activePointerId when no finger is latched. Moves and animation steps check for it.
     */
    private final int NO_POINTER = -1;
    private final JoystickConfig config;
    private final Vibrator vibrator;
    private JoystickListener listener;
    private Paint basePaint, thumbPaint;
    private Bitmap baseBitmap;
    private Bitmap thumbBitmap;
    private Rect baseSrcRect, baseDstRect;
    private Rect thumbSrcRect, thumbDstRect;
    private int width, height;
    private int centerX, centerY;
    private int outerRadius;
    private int maxOffset;
    /**
     * Radius in pixels that a touch offset is scaled down to before the maxOffset clamp, set in
     * onSizeChanged.
     */
    private int thumbTravel;
    private float thumbX, thumbY;
    /**
     * Thumb offset at the last listener notification, which is the baseline for the threshold
     * test.
     */
    private float lastNotifiedX, lastNotifiedY;

    private int axisX, axisY;
    private float targetX, targetY;
    /**
     * Minimum change in the tilt target before the thumb follows, set in setupRects.
     */
    private float moveThreshold;
    private Handler handler;
    /**
     * Edge that last vibrated, so staying on one edge vibrates only once.
     */
    private EdgeSide lastEdge;
    /**
     * Written by touch events and read by the delayed recenter steps.
     */
    private volatile int activePointerId = NO_POINTER;

    public JoystickView(Context context, JoystickConfig config) {
        super(context);
        this.config = config;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        initialize();
        // The listener removes itself first, so the square resize and rect setup happen after the
        // first layout only. Forcing both layout params to the smaller side makes the view square.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int size = Math.min(getWidth(), getHeight());
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = size;
                lp.height = size;
                setLayoutParams(lp);

                setupRects();
            }
        });
    }

    /**
     * Builds a square of side 2 * outerRadius around the view center shifted by the thumb offset.
     * The local centerX and centerY shadow the fields.
     */
    private void updateThumbRect() {
        float centerX = thumbX + this.centerX;
        float centerY = thumbY + this.centerY;

        thumbDstRect = new Rect(
                (int) centerX - outerRadius,
                (int) centerY - outerRadius,
                (int) centerX + outerRadius,
                (int) centerY + outerRadius
        );
    }

    /**
     * Example for a 200 px view, where thumbTravel is 45 and maxOffset is 40: a touch 90 px right
     * of the center is scaled to x = 45, then clamped to 40.
     */
    private void moveThumb(MotionEvent event) {
        int index = event.findPointerIndex(activePointerId);
        float x = event.getX(index) - centerX;
        float y = event.getY(index) - centerY;

        double distance = Math.sqrt(x * x + y * y);
        if (distance > thumbTravel) {
            // The cast drops the fraction of the scaled offset.
            x = (int) (x * thumbTravel / distance);
            y = (int) (y * thumbTravel / distance);
        }

        // A disabled axis keeps its previous offset instead of returning to 0.
        thumbX = config.allowX ? Math.max(Math.min(x, maxOffset), -maxOffset) : thumbX;
        thumbY = config.allowY ? Math.max(Math.min(y, maxOffset), -maxOffset) : thumbY;

        updateAxes();
    }

    private void vibrateOnEdge() {
        // The axes are signed (-32767..32767), so an edge is a full axis with the other one near 0.
        boolean onTopBorder = Math.abs(axisX) < 5000 && axisY == -32767;
        boolean onLeftBorder = Math.abs(axisY) < 5000 && axisX == -32767;
        boolean onRightBorder = Math.abs(axisY) < 5000 && axisX == 32767;
        boolean onBottomBorder = Math.abs(axisX) < 5000 && axisY == 32767;

        // Each branch vibrates only when the thumb arrives at a different edge. lastEdge resets
        // only when the thumb is off all four edges, so leaving and returning to the same edge
        // vibrates again. The values checked are after inversion.
        if (onTopBorder && lastEdge != EdgeSide.TOP) {
            lastEdge = EdgeSide.TOP;
            if (vibrator != null) {
                try {
                    vibrator.vibrate(15L);
                } catch (Exception ignored) {
                }
            }
        } else if (onBottomBorder && lastEdge != EdgeSide.BOTTOM) {
            lastEdge = EdgeSide.BOTTOM;
            if (vibrator != null) {
                try {
                    vibrator.vibrate(15L);
                } catch (Exception ignored) {
                }
            }
        } else if (onRightBorder && lastEdge != EdgeSide.RIGHT) {
            lastEdge = EdgeSide.RIGHT;
            if (vibrator != null) {
                try {
                    vibrator.vibrate(15L);
                } catch (Exception ignored) {
                }
            }
        } else if (onLeftBorder && lastEdge != EdgeSide.LEFT) {
            lastEdge = EdgeSide.LEFT;
            if (vibrator != null) {
                try {
                    vibrator.vibrate(15L);
                } catch (Exception ignored) {
                }
            }
        } else if (!onTopBorder && !onBottomBorder && !onRightBorder && !onLeftBorder) {
            lastEdge = null;
        }
    }

    private void initialize() {
        loadBitmaps();
        createHandler();
    }

    private void loadBitmaps() {
        // This flag only chooses which bitmaps are decoded. Both branches create the same paints.
        if (config.smoothReturn) {
            baseBitmap = BitmapFactory.decodeResource(getResources(),
                    config.joystickType == JoystickType.MAIN_JOYSTICK ?
                            2131231173 : 2131231174);
            thumbBitmap = BitmapFactory.decodeResource(getResources(),
                    2131231053);
            // Bitmap filtering smooths the bitmaps when they are scaled into the destination
            // rects.
            basePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            thumbPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        } else {
            baseBitmap = BitmapFactory.decodeResource(getResources(),
                    config.joystickType == JoystickType.MAIN_JOYSTICK ?
                            R.drawable.pad_joystick_base_main : R.drawable.pad_joystick_base_second);
            thumbBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.pad_joystick_thumb);
            basePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            thumbPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        }
    }

    private void createHandler() {
        // The no-argument Handler binds to the looper of the constructing thread, so the recenter
        // steps run on that thread.
        handler = new Handler();
    }

    /**
     * A step is skipped if a finger has been latched since it was posted, leaving the thumb where
     * it stopped. Step 4 is the fifth and last call.
     */
    private void animateStep(double stepX, double stepY, int step) {
        if (activePointerId == NO_POINTER) {
            thumbX += stepX;
            thumbY += stepY;
            updateAxes();
            // The last of the five steps reports the joystick as centered
            if (listener != null && step == 4) {
                listener.onJoystickCentered(config.joystickType);
            }
        }
    }

    private void computeLayout() {
        width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        height = width;
        centerX = width / 2;
        centerY = height / 2;
        // For a 200 px view: centerX is 100, outerRadius is 100 - 50 = 50, and maxOffset is 100 -
        // 60 = 40. The thumb image is therefore 100 px wide and its center moves at most 40 px.
        outerRadius = Math.min(centerX, centerY) - (int) (0.25 * width);
        maxOffset = Math.min(centerX, centerY) - (int) (width * 0.3);
    }

    private int resolveMeasureSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        // When the parent gives no limit, 200 px is used; in every other mode the given size is
        // taken as is.
        return (mode == MeasureSpec.UNSPECIFIED) ? 200 : size;
    }

    private void updateAxes() {
        // Map the thumb offset onto the axis range
        axisX = (int) (thumbX * 100f / maxOffset / 100f * 32767f);
        axisY = (int) (thumbY * 100f / maxOffset / 100f * 32767f);
        axisX = axisX < -32768 ? -32768 : axisX;
        axisY = axisY < -32768 ? -32768 : axisY;
        // Inversion comes after the clamp and before notification, so listeners and vibrateOnEdge
        // see inverted values.
        if (config.invertX) axisX *= -1;
        if (config.invertY) axisY *= -1;
        // The thumb rect is rebuilt before invalidate, so the next onDraw shows the new position.
        notifyIfChanged();
        updateThumbRect();
        invalidate();
    }

    private void notifyIfChanged() {
        if (listener == null) return;

        // The threshold is measured in thumb pixels, not axis units. The baseline moves only when
        // a notification is sent, so slow drift builds up until it crosses the threshold.
        boolean xChanged = Math.abs(thumbX - lastNotifiedX) >= config.threshold;
        boolean yChanged = Math.abs(thumbY - lastNotifiedY) >= config.threshold;

        if (xChanged || yChanged) {
            lastNotifiedX = thumbX;
            lastNotifiedY = thumbY;
            listener.onJoystickMoved(config.joystickType, axisX, axisY);
            // Edge vibration depends on autoCenter and on a notification being sent, so an edge
            // reached by a move below the threshold does not vibrate yet.
            if (config.autoCenter) {
                vibrateOnEdge();
            }
        }
    }

    private void recenter() {
        if (!config.enabled)
            return;
        if (config.animateReturn) {
            // Move back to the center in five steps, 40 ms apart
            double stepX = (0 - thumbX) / 5f;
            double stepY = (0 - thumbY) / 5f;
            for (int i = 0; i < 5; i++) {
                final int step = i;
                handler.postDelayed(() -> JoystickView.this.animateStep(stepX, stepY, step), (long) i * 40);
            }
        } else {
            thumbX = 0;
            thumbY = 0;
            updateAxes();
            listener.onJoystickCentered(config.joystickType);
        }
    }

    private void setupRects() {
        baseSrcRect = new Rect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
        baseDstRect = new Rect(0, 0, width, height);
        thumbSrcRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        thumbDstRect = new Rect(
                centerX - outerRadius,
                centerY - outerRadius,
                centerX + outerRadius,
                centerY + outerRadius
        );
        // With a 200 px view and scale 1, the tilt target must move by at least 2 px.
        moveThreshold = 0.01f * Math.min(width, height) * config.scale;
    }

    private void setCurrentPointerId(int activePointerId) {
        this.activePointerId = activePointerId;
    }

    /**
     * Only the first listener is kept. Later calls are ignored once one is set.
     */
    public void setListener(JoystickListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * Tilt is used only in ACCELEROMETER or MIXED mode. With sensitivity 10 and maxOffset 40, a
     * reading x = 5 is negated to -5, and -5 / 10 * 40 gives -20 px. Any reading whose size is at
     * least the sensitivity reaches the clamp at ±40.
     */
    public void applyTilt(float x, float y) {
        if (config.inputMode == InputMode.ACCELEROMETER || config.inputMode == InputMode.MIXED) {
            x *= -1f;
            y *= -1f;
            // Inversion is left to updateAxes, as for touch.
            targetX = x / config.sensitivity * maxOffset;
            targetY = y / config.sensitivity * maxOffset;
            targetX = Math.max(Math.min(targetX, maxOffset), -maxOffset);
            targetY = Math.max(Math.min(targetY, maxOffset), -maxOffset);
            // The thumb follows only if either target differs from the current offset by
            // moveThreshold or more. Smaller tilt changes leave it in place.
            if ((targetX - thumbX <= -moveThreshold || targetX - thumbX >= moveThreshold) || (targetY - thumbY <= -moveThreshold || targetY - thumbY >= moveThreshold)) {
                thumbX = config.tiltX ? targetX : thumbX;
                thumbY = config.tiltY ? targetY : thumbY;
                updateAxes();
            }
        }
    }

    public JoystickType getJoystickType() {
        return config.joystickType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setupRects has run after the first global layout.
        if (baseSrcRect == null || baseDstRect == null ||
                thumbSrcRect == null || thumbDstRect == null) {
            return;
        }
        canvas.save();
        canvas.drawBitmap(baseBitmap, baseSrcRect, baseDstRect, basePaint);
        canvas.drawBitmap(thumbBitmap, thumbSrcRect, thumbDstRect, thumbPaint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveMeasureSize(widthMeasureSpec), resolveMeasureSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer halving comes first: a 200 x 300 view gives 200 / 2 = 100, and times 0.45 gives
        // 45 px.
        thumbTravel = (int) (Math.min(w, h) / 2 * 0.45);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch is refused in tilt-only mode or when touch is disabled, and returning false marks
        // the event as unhandled.
        if (!(config.inputMode == InputMode.TOUCH || config.inputMode == InputMode.MIXED) || !config.touchEnabled)
            return false;
        super.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Latching a pointer removes any pending recenter steps, so a new touch stops a
                // return animation where it is.
                if (activePointerId == NO_POINTER) {
                    setCurrentPointerId(event.getPointerId(0));
                    handler.removeCallbacksAndMessages(null);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (activePointerId == NO_POINTER) {
                    setCurrentPointerId(event.getPointerId(event.getActionIndex()));
                    handler.removeCallbacksAndMessages(null);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only lifting the latched finger releases the joystick. Other fingers going up
                // are ignored.
                if (activePointerId != NO_POINTER && event.getPointerId(event.getActionIndex()) == activePointerId) {
                    setCurrentPointerId(NO_POINTER);
                    recenter();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activePointerId != NO_POINTER) {
                    setCurrentPointerId(NO_POINTER);
                    recenter();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId != NO_POINTER) {
                    // moveThumb looks up the latched pointer's index in this event, so only that
                    // finger steers the thumb.
                    moveThumb(event);
                    return true;
                }
        }

        // Actions that did not change the latch or move the thumb are reported as unhandled.
        return false;
    }

    public enum EdgeSide {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    public interface JoystickListener {
        void onJoystickCentered(JoystickType type);

        void onJoystickMoved(JoystickType type, int x, int y);
    }

    /**
     * Options fixed at construction. threshold is in thumb pixels, and sensitivity divides the
     * tilt readings; both are used as given.
     */
    public static class JoystickConfig {
        final InputMode inputMode;
        final JoystickType joystickType;
        final boolean enabled;
        final boolean invertX;
        final boolean invertY;
        final boolean allowX;
        final boolean allowY;
        final boolean tiltX;
        final boolean tiltY;
        final boolean touchEnabled;
        final int sensitivity;
        final float scale;
        final boolean autoCenter;
        final float threshold;
        final boolean smoothReturn;
        final boolean animateReturn;

        public JoystickConfig(InputMode inputMode, JoystickType joystickType, boolean enabled,
                              boolean invertX, boolean invertY, boolean allowX, boolean allowY,
                              boolean tiltX, boolean tiltY, boolean touchEnabled,
                              int sensitivity, float scale, boolean autoCenter, float threshold, boolean smoothReturn, boolean animateReturn) {
            this.inputMode = inputMode;
            this.joystickType = joystickType;
            this.enabled = enabled;
            this.invertX = invertX;
            this.invertY = invertY;
            this.allowX = allowX;
            this.allowY = allowY;
            this.tiltX = tiltX;
            this.tiltY = tiltY;
            this.touchEnabled = touchEnabled;
            this.sensitivity = sensitivity;
            this.scale = scale;
            this.autoCenter = autoCenter;
            this.threshold = threshold;
            this.smoothReturn = smoothReturn;
            this.animateReturn = animateReturn;
        }
    }
}
