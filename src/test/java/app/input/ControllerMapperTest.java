/*
 * Runs ControllerMapper's static conversions under Robolectric, which provides KeyEvent,
 * MotionEvent and InputDevice on the plain JVM. Scan codes pass through remapKeyCode and
 * toButtonFlag, and flags become packets through buildButtonPacket. Touches pass through
 * buildMappingReport and buildRumbleReport. Hat axes pass through readHatDirection and
 * convertHatDirection, and held d-pad keys through getHatDirectionCode.
 */
package app.input;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import controller.ControllerInfo;

/** A controller's keys and hat become the pad's button flags, d-pad directions and button packets. */
@RunWith(RobolectricTestRunner.class)
public class ControllerMapperTest {
    /**
     * Only the model and the two hat axis ids vary between tests. Hat axis ids of -1 make
     * readHatDirection return 4 even for a full diagonal.
     */
    private static ControllerInfo controller(ControllerMapper.ControllerModel model, int hatX, int hatY) {
        return new ControllerInfo(1, 2, 3, "desc", "pad", model, ControllerMapper.DeviceQuirk.STANDARD,
                -1, -1, -1, -1, hatX, hatY, 0.13f, false, null, null, null);
    }

    private static int flagOfScanCode(ControllerInfo info, int scanCode) {
        // KEYCODE_UNKNOWN leaves the scan code alone to decide the key.
        return ControllerMapper.toButtonFlag(ControllerMapper.remapKeyCode(info, KeyEvent.KEYCODE_UNKNOWN, scanCode, false, false));
    }

    @Test
    public void scanCodesBecomeButtonFlagsAndPacketsAndTouchesBecomeReports() {
        ControllerInfo dualshock = controller(ControllerMapper.ControllerModel.NON_STANDARD_DUALSHOCK, -1, -1);
        // Each flag is a single bit: 4, 1 and 2 are the low bits, 65536 is 1 << 16 and 16384 is 1
        // << 14.
        assertEquals(4, flagOfScanCode(dualshock, 304)); // square
        assertEquals(1, flagOfScanCode(dualshock, 305)); // cross
        assertEquals(2, flagOfScanCode(dualshock, 306)); // circle
        assertEquals(65536, flagOfScanCode(dualshock, 310)); // L2
        assertEquals(16384, flagOfScanCode(dualshock, 317)); // touchpad
        // A key code with no mapping gives -1 rather than a flag.
        assertEquals(-1, ControllerMapper.toButtonFlag(KeyEvent.KEYCODE_A));
        // For flag 1 the second byte is 0x88 in both states and the third byte repeats the state.
        // For flag 32768 the state moves the second byte between 0xae and 0x8e and the third byte
        // stays 0.
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x88, -1}, ControllerMapper.buildButtonPacket(1, (byte) -1));
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x88, 0}, ControllerMapper.buildButtonPacket(1, (byte) 0));
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0xae, 0}, ControllerMapper.buildButtonPacket(32768, (byte) -1));
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x8e, 0}, ControllerMapper.buildButtonPacket(32768, (byte) 0));
        // 3 combines flags 1 and 2, and a combination gets no packet.
        assertEquals(null, ControllerMapper.buildButtonPacket(3, (byte) -1));
        // A touch down of finger 1 at (960, 471): 0xD0 for down, the id, then 12-bit x and y.
        assertArrayEquals(new byte[]{(byte) 0xD0, 1, 0x3C, 0x01, (byte) 0xD7},
                ControllerMapper.buildRumbleReport(ControllerMapper.buildMappingReport(960, 471, (byte) 1, true)));
        // Lifting the finger changes only the first byte, from 0xD0 to 0xC0; the id and the
        // coordinates stay the same.
        assertArrayEquals(new byte[]{(byte) 0xC0, 1, 0x3C, 0x01, (byte) 0xD7},
                ControllerMapper.buildRumbleReport(ControllerMapper.buildMappingReport(960, 471, (byte) 1, false)));
    }

    /**
     * Builds a one-pointer ACTION_MOVE joystick event in which only the hat X and Y axes are set.
     */
    private static MotionEvent hat(float x, float y) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_HAT_X, x);
        coords.setAxisValue(MotionEvent.AXIS_HAT_Y, y);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, props, new MotionEvent.PointerCoords[]{coords},
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }

    @Test
    public void hatAndDpadKeysGiveTheDirectionPadOrdinals() {
        ControllerInfo info = controller(ControllerMapper.ControllerModel.OTHER, MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y);
        // The hat reading converts into the d-pad's encoding: 0 up, 1 right, 2 down, 3 left, 4..7 diagonals.
        assertEquals(0, ControllerMapper.convertHatDirection(ControllerMapper.readHatDirection(info, hat(0f, -1f))));
        // The small 0.2 on Y is ignored, so the reading stays a plain left (3). As (0, -1) maps to
        // up, negative Y means up.
        assertEquals(3, ControllerMapper.convertHatDirection(ControllerMapper.readHatDirection(info, hat(-1f, 0.2f))));
        // From these results, the diagonals run clockwise from up-right: 4 up-right, 5 down-right,
        // 6 down-left and 7 up-left.
        assertEquals(7, ControllerMapper.convertHatDirection(ControllerMapper.readHatDirection(info, hat(-1f, -1f))));
        assertEquals(5, ControllerMapper.convertHatDirection(ControllerMapper.readHatDirection(info, hat(1f, 1f))));
        // Checked before conversion: a reading of (0.3, -0.3) gives 4, as does any reading on a
        // controller without hat axis ids.
        assertEquals(4, ControllerMapper.readHatDirection(info, hat(0.3f, -0.3f)));
        assertEquals(4, ControllerMapper.readHatDirection(controller(ControllerMapper.ControllerModel.OTHER, -1, -1), hat(1f, 1f)));
        // Keys held together combine the same way.
        assertEquals(4, ControllerMapper.getHatDirectionCode(KeyEvent.KEYCODE_DPAD_UP, Set.of(KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(6, ControllerMapper.getHatDirectionCode(KeyEvent.KEYCODE_DPAD_LEFT, Set.of(KeyEvent.KEYCODE_DPAD_DOWN)));
        // A single key with nothing else held gives its own direction.
        assertEquals(2, ControllerMapper.getHatDirectionCode(KeyEvent.KEYCODE_DPAD_DOWN, Set.of()));
    }
}
