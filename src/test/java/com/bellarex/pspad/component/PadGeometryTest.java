/*
 * Drives the pad views with synthetic touches and logs each listener callback as a string in one
 * shared list, then compares the whole list with the expected sequence. Each view is sized to a
 * fixed box before any touch, so the expected directions, axis values, button flags and scaled
 * points follow from coordinates relative to that box. On the 200 px square the centre is 100,100.
 * The helpers build a view, attach a logging listener and lay it out, in that order. The touch-pad
 * tests instead host the view in an activity and advance the main looper clock so timed callbacks
 * fire.
 */
package com.bellarex.pspad.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bellarex.customgamepad.enumeration.InputMode;
import com.bellarex.pspad.enumeration.DPadDirection;
import com.bellarex.pspad.enumeration.JoystickType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Touch geometry of the d-pad, the stick and the action buttons on a 200 px square. */
@RunWith(RobolectricTestRunner.class)
public class PadGeometryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callback log filled by every listener built here. JUnit makes a new test instance for each
     * test method, so it starts empty in each test.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Measures with EXACTLY 200 on both axes and then lays out at the origin, so width and height
     * are 200 before the first touch.
     */
    private static void layOut(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 200, 200);
    }

    /**
     * Takes x,y pairs, one per pointer, so an odd trailing value is dropped by the integer
     * division. Pointer ids equal their indices, so after the first finger lifts, the remaining
     * finger is sent as pointer 0 with id 0.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state and button state are all 0 and both precisions are 1; only the action,
        // the pointer count and the coordinates vary between events.
        return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private DirectionPadView dpad(boolean eightWay) {
        DirectionPadView pad = new DirectionPadView(context, new DirectionPadView.DirectionPadConfig(eightWay, true, false, false, false));
        pad.setListener(new DirectionPadView.DirectionPadListener() {
            public void onDirectionPressed(int direction) {
                // The pad reports an int that is used as an index into DPadDirection.values(), so
                // the log holds the enum name.
                heard.add(DPadDirection.values()[direction].name());
            }

            public void onDirectionReleased() {
                heard.add("released");
            }
        });
        layOut(pad);
        return pad;
    }

    @Test
    public void directionPadPicksSectorsAndIgnoresTheDeadZone() {
        // Eight-way walk. 100,10 is straight above the centre and gives UP. 190,190 lies on the
        // lower-right diagonal and gives DOWN_RIGHT. 110,110 is about 14 px from the centre and
        // the expected log has no entry for it. 10,60 gives LEFT, and the lift logs one release.
        DirectionPadView eight = dpad(true);
        eight.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 10));
        eight.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 190, 190));
        eight.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 110));
        eight.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 60));
        eight.onTouchEvent(touch(MotionEvent.ACTION_UP, 10, 60));
        // Four-way. 190,150 is 90 right and 50 down, about 29 degrees below the x axis, so RIGHT.
        // 150,190 is about 61 degrees, so DOWN. The expected log shows the change of direction
        // with no release in between.
        DirectionPadView four = dpad(false);
        four.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 190, 150));
        four.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 190));
        assertEquals(List.of("UP", "DOWN_RIGHT", "LEFT", "released", "RIGHT", "DOWN"), heard);
    }

    @Test
    public void fourWayPadSplitsUpFromItsNeighboursOnTheDiagonals() {
        DirectionPadView four = dpad(false);
        // 320 degrees, nearer right than up; then 230 degrees, nearer up than left.
        four.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 177, 36));
        four.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 36, 23));
        assertEquals(List.of("RIGHT", "UP"), heard);
    }

    @Test
    public void joystickScalesTheThumbOffsetToTheAxisRangeAndRecentres() {
        JoystickView stick = new JoystickView(context, new JoystickView.JoystickConfig(InputMode.TOUCH, JoystickType.MAIN_JOYSTICK,
                true, false, true, true, true, false, false, true, 3, 1f, true, 0f, false, false));
        stick.setListener(new JoystickView.JoystickListener() {
            public void onJoystickCentered(JoystickType type) {
                heard.add("centered");
            }

            public void onJoystickMoved(JoystickType type, int x, int y) {
                heard.add(x + "," + y);
            }
        });
        layOut(stick);
        // Touching down at the centre makes every later offset relative to 100,100.
        stick.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Beyond the travel circle the thumb is pulled back and clamped to the full axis.
        stick.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 100));
        // Reaching an edge buzzes once.
        assertEquals(15, Shadows.shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        // Half of the 40 px offset, downwards, inverted on y.
        stick.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 120));
        // Lifting recentres the stick: the expected log shows a move to 0,0 followed by the
        // centered callback.
        stick.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 120));
        // 16383 is 32767 / 2 with the fraction dropped.
        assertEquals(List.of("32767,0", "0,-16383", "0,0", "centered"), heard);
    }

    @Test
    public void tiltInvertsOnlyTheAxisSetToInvert() {
        JoystickView stick = new JoystickView(context, new JoystickView.JoystickConfig(InputMode.ACCELEROMETER, JoystickType.SECOND_JOYSTICK,
                true, true, false, true, true, true, true, true, 4, 1f, false, 0f, false, false));
        stick.setListener(new JoystickView.JoystickListener() {
            public void onJoystickCentered(JoystickType type) {
            }

            public void onJoystickMoved(JoystickType type, int x, int y) {
                heard.add(x + "," + y);
            }
        });
        layOut(stick);
        // Half the sensitivity to the left moves half way right, inverted on x only; a quarter down moves a quarter up.
        stick.applyTilt(-2f, 1f);
        // 16383 and 8191 are 32767 / 2 and 32767 / 4 with the fractions dropped.
        assertEquals(List.of("-16383,-8191"), heard);
    }

    /**
     * Builds a four-button layout in which only touchOptimization varies. The listener logs a
     * press as +flag and a release as -flag, and the flags seen here are 1, 2 and 8.
     */
    private MultiTouchPad actionButtons(boolean touchOptimization) {
        MultiTouchPad pad = new MultiTouchPad(context, new MultiTouchPad.LayoutConfig(MultiTouchPad.LayoutType.FOUR_BUTTONS_LAYOUT,
                touchOptimization, true, false, false, false, false));
        pad.setPadListener(new MultiTouchPad.PadListener() {
            public void onPress(int flag) {
                heard.add("+" + flag);
            }

            public void onRelease(int flag) {
                heard.add("-" + flag);
            }
        });
        layOut(pad);
        return pad;
    }

    @Test
    public void actionButtonsFollowEachFingerAndOverlapOnlyWithTouchOptimization() {
        MultiTouchPad pad = actionButtons(false);
        // Finger 0 at the middle of the right edge presses 2. Finger 1 then joins at the middle of
        // the bottom edge (ACTION_POINTER_DOWN with index 1 in the pointer bits) and presses 1.
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 190, 100));
        pad.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 190, 100, 100, 190));
        // Sliding finger 1 to the top edge logs the release of 1 before the press of 8.
        pad.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 190, 100, 100, 10));
        // ACTION_POINTER_UP with no index bits lifts pointer 0, releasing 2 while 8 stays held.
        // The final UP then lists only the remaining finger.
        pad.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 190, 100, 100, 10));
        pad.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 10));
        assertEquals(List.of("+2", "+1", "-1", "+8", "-2", "-8"), heard);

        heard.clear();
        // 190,170 near the lower right gives only 2 without touch optimization. With it, the log
        // gets 1 and then 2.
        actionButtons(false).onTouchEvent(touch(MotionEvent.ACTION_DOWN, 190, 170));
        actionButtons(true).onTouchEvent(touch(MotionEvent.ACTION_DOWN, 190, 170));
        assertEquals(List.of("+2", "+1", "+2"), heard);
    }

    @Test
    public void touchPadReportsDownAndLiftAtTheSameScaledPoint() {
        TouchPadView pad = touchPad();
        pad.setListener(new TouchPadView.TouchPadListener() {
            public void onPrimaryDown(byte counter, int x, int y) {
                heard.add("down " + counter + " " + x + "," + y);
            }

            public void onSecondaryDown(byte counter, int x, int y) {
            }

            public void onPrimaryMove(byte counter, int x, int y) {
            }

            public void onSecondaryMove(byte counter, int x, int y) {
            }

            public void onPrimaryUp(byte counter, int x, int y) {
                heard.add("up " + counter + " " + x + "," + y);
            }

            public void onSecondaryUp(byte counter, int x, int y) {
            }

            public void onTap(int x, int y) {
                heard.add("tap " + x + "," + y);
            }

            public void onLongPressStart() {
            }

            public void onLongPressEnd() {
            }
        });
        // 100,50 is the centre of the 200x100 pad and is reported as 960,471 in every callback. A
        // down and an up with no move in between give a tap, which is logged before the up.
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 50));
        // The down carries counter 1. The lift carries -126, because 130 does not fit a signed
        // byte and wraps.
        pad.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 50));
        // The lift carries the counter with the high bit set (2 | 0x80).
        assertEquals(List.of("down 1 960,471", "tap 960,471", "up -126 960,471"), heard);
    }

    /** A multi-touch pad of 200x100 laid out in an activity. */
    private static TouchPadView touchPad() {
        // Unlike the other views, the touch pad sits in an activity window with fixed 200x100
        // layout params. Idling the main looper afterwards lets the pending layout run, so the pad
        // has that size before the first touch.
        Activity activity = Robolectric.setupActivity(Activity.class);
        TouchPadView pad = new TouchPadView(activity, new TouchPadView.TouchPadConfig(false, false, false, false, true, false, true, 7));
        activity.setContentView(pad, new ViewGroup.LayoutParams(200, 100));
        Shadows.shadowOf(activity.getMainLooper()).idle();
        return pad;
    }

    /**
     * Logs only tap, long-press start and long-press end, so the long-press tests can also check
     * that a held finger produces no tap.
     */
    private TouchPadView longPressPad() {
        TouchPadView pad = touchPad();
        pad.setListener(new TouchPadView.TouchPadListener() {
            public void onPrimaryDown(byte counter, int x, int y) {
            }

            public void onSecondaryDown(byte counter, int x, int y) {
            }

            public void onPrimaryMove(byte counter, int x, int y) {
            }

            public void onSecondaryMove(byte counter, int x, int y) {
            }

            public void onPrimaryUp(byte counter, int x, int y) {
            }

            public void onSecondaryUp(byte counter, int x, int y) {
            }

            public void onTap(int x, int y) {
                heard.add("tap");
            }

            public void onLongPressStart() {
                heard.add("long");
            }

            public void onLongPressEnd() {
                heard.add("end");
            }
        });
        return pad;
    }

    private static void hold() {
        // Advances the main looper clock by one second and runs every task that falls due, so a
        // delayed task posted on touch down runs without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void touchPadLongPressSurvivesJitterWithinTheSlop() {
        TouchPadView pad = longPressPad();
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 50));
        // Half a pixel is under 5 of the 7 scaled units of slop.
        pad.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100.5f, 50.5f));
        // The hold comes after the jitter and before the lift, so the long press starts while the
        // finger rests half a pixel from its down point.
        hold();
        pad.onTouchEvent(touch(MotionEvent.ACTION_UP, 100.5f, 50.5f));
        assertEquals(List.of("long", "end"), heard);
    }

    @Test
    public void touchPadEndsTheLongPressWhenItsFingerLiftsBeforeASecondOne() {
        TouchPadView pad = longPressPad();
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 50));
        hold();
        // The first finger has already been held a second; a second finger now joins at 150,50.
        pad.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 50, 150, 50));
        // ACTION_POINTER_UP with no index bits lifts pointer 0, the finger that started the long
        // press. The press ends while the second finger is still down, and no tap is logged.
        pad.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 100, 50, 150, 50));
        assertEquals(List.of("long", "end"), heard);
    }
}
