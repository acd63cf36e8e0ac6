/*
 * Drives the layout editor under Robolectric on a 640 by 360 dp landscape mdpi screen, where dp
 * and px are equal, so rectangles are checked in the numbers the layout uses. Each test opens
 * EnhancedCustomizeActivity and builds the CreateProfileDialogActivity that the editor started,
 * from its intent. The test fills the chooser in and feeds its result back to the editor as the
 * platform would. Components are then read off the drag surface. Both preference stores are reset
 * before each test, and the first test ends by starting GamepadActivity against a StandInConsole
 * to compare its control positions with the stored layout.
 */
package com.bellarex.customgamepad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bellarex.customgamepad.customization.DragSurfaceLayout;
import com.bellarex.customgamepad.customization.EditBar;
import com.bellarex.customgamepad.customization.GamepadComponentView;
import com.bellarex.customgamepad.enumeration.GamepadComponentType;
import com.bellarex.customgamepad.model.GamepadComponentProfileModel;
import com.bellarex.customgamepad.preference.PreferenceManager;
import com.bellarex.pspad.EnhancedCustomizeActivity;
import com.bellarex.pspad.GamepadActivity;
import com.bellarex.pspad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.remoteplay.registration.PSRegistrationModel;

import console.StandInConsole;
import console.TestConsole;
import firmware.FirmwareVersion;
import io.bytes.Platform;

/** The layout editor by use: profile chooser, dock, move, resize, save, reopen, play, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class LayoutEditorTest {

    @Before
    public void freshStore() throws Exception {
        // the store is a process-wide singleton: start each test from an empty file
        for (Class<?> store : new Class<?>[]{PreferenceManager.class, com.bellarex.pspad.preference.PreferenceManager.class}) {
            // Nulling the static instance makes the next getInstance build a new manager. The
            // field name must match each class, or getDeclaredField throws NoSuchFieldException.
            Field instance = store.getDeclaredField("managerInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, so started activities, posted updates and
        // dialogs exist before the next step looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the editor and returns it with the chooser it started. */
    private ActivityController<EnhancedCustomizeActivity> openEditor() {
        // setup() takes the activity through create, start and resume before the looper is run.
        ActivityController<EnhancedCustomizeActivity> editor = Robolectric.buildActivity(EnhancedCustomizeActivity.class).setup();
        idle();
        return editor;
    }

    private static CreateProfileDialogActivity openChooser(Activity editor) {
        // Pops the next intent the editor started and fails unless it targets the chooser; the
        // chooser is then built from that same intent.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(CreateProfileDialogActivity.class.getName(), started.getComponent().getClassName());
        CreateProfileDialogActivity chooser = Robolectric.buildActivity(CreateProfileDialogActivity.class, started).setup().get();
        idle();
        return chooser;
    }

    private static List<String> entries(CreateProfileDialogActivity chooser) {
        ListView list = chooser.findViewById(R.id.profileList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is taken as a string, the profile name or template entry shown in the
            // list.
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    private static void pick(CreateProfileDialogActivity chooser, String entry) {
        ListView list = chooser.findViewById(R.id.profileList);
        // The entry must be listed; otherwise indexOf gives -1 and the click goes to that
        // position.
        int position = entries(chooser).indexOf(entry);
        list.performItemClick(null, position, position);
    }

    private static void confirmName(CreateProfileDialogActivity chooser, String name) {
        ((android.widget.EditText) chooser.findViewById(R.id.nameInput)).setText(name);
        // Whether the chooser then finishes depends on the name passing its checks, which the
        // chooser test exercises.
        chooser.findViewById(R.id.confirmButton).performClick();
    }

    /** Hands the chooser's result back to the editor, as the platform does. */
    private static void deliver(Activity editor, CreateProfileDialogActivity chooser) {
        // The chooser must have finished, so its result code and intent are set before they are
        // read.
        assertTrue(chooser.isFinishing());
        // receiveResult needs the intent the editor started for a result, so it is taken from the
        // shadow's record of those launches.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
    }

    private static List<GamepadComponentView> components(Activity editor) {
        DragSurfaceLayout surface = editor.findViewById(R.id.drag_surface);
        List<GamepadComponentView> views = new ArrayList<>();
        for (int i = 0; i < surface.getChildCount(); i++) {
            // Other children of the surface are skipped; only component views count.
            if (surface.getChildAt(i) instanceof GamepadComponentView) {
                views.add((GamepadComponentView) surface.getChildAt(i));
            }
        }
        return views;
    }

    private static GamepadComponentView component(Activity editor, GamepadComponentType type) {
        for (GamepadComponentView view : components(editor)) {
            if (view.getComponentType() == type) {
                return view;
            }
        }
        // Null when no component of that type is on the surface.
        return null;
    }

    private static List<String> placed(Activity editor) {
        List<String> placed = new ArrayList<>();
        for (GamepadComponentView view : components(editor)) {
            // Each entry reads as the type and then the rectangle, e.g. "POV [260,90][400,230]".
            // Sorting makes the comparison between editors independent of child order.
            placed.add(view.getComponentType() + " " + view.getComponentRect(true).toShortString());
        }
        java.util.Collections.sort(placed);
        return placed;
    }

    private static void addFromDock(Activity editor, GamepadComponentType type) {
        // The dock's list can sit at any depth inside the panel, hence the search.
        ListView list = findList(editor.findViewById(R.id.dock_panel));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((com.bellarex.customgamepad.model.GamepadComponentModel) list.getAdapter().getItem(i)).getComponentType() == type) {
                // A long click on a dock entry adds that component, and every entry of the given
                // type is long-clicked.
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
            }
        }
        idle();
    }

    /**
     * Searches depth-first over children in order and returns the first ListView met, or null when
     * there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are relative to the view that receives the event. The event is recycled
        // after use, and the looper is run so the view's reaction has taken effect.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** One finger on the selected component: its centre goes to (x, y) of the surface. */
    private static void drag(View component, int x, int y) {
        int[] at = new int[2];
        component.getLocationOnScreen(at);
        // Only move and up are sent, with no down, so the component must have been selected by a
        // click first. Subtracting its screen location turns surface coordinates into coordinates
        // relative to the component.
        touch(component, MotionEvent.ACTION_MOVE, x - at[0], y - at[1]);
        touch(component, MotionEvent.ACTION_UP, x - at[0], y - at[1]);
    }

    /** The edit bar's buttons: primary panel {delete, save}, secondary panel {remove, grid, accept}. */
    private static View editButton(Activity editor, int panel, int index) {
        EditBar bar = editor.findViewById(R.id.edit_bar);
        // Panel 0 is the primary panel and 1 the secondary, and the buttons inside keep the order
        // given above.
        return ((ViewGroup) bar.getChildAt(panel)).getChildAt(index);
    }

    private static void save(Activity editor) {
        editButton(editor, 0, 1).performClick();
        idle();
    }

    private EnhancedCustomizeActivity createPadA() {
        EnhancedCustomizeActivity editor = openEditor().get();
        CreateProfileDialogActivity chooser = openChooser(editor);
        // The template yields the 8 components the tests count, stored under "Pad A".
        pick(chooser, "Movie (Template)");
        confirmName(chooser, "Pad A");
        deliver(editor, chooser);
        return editor;
    }

    @Test
    public void padFromTemplateIsEditedSavedReopenedAndPlayedInPlace() throws Exception {
        EnhancedCustomizeActivity editor = createPadA();
        // Right after naming, both the surface and the store must already hold the template's 8
        // components.
        assertEquals(8, components(editor).size());
        assertEquals(8, PreferenceManager.getInstance(editor).loadProfilePreferences("Pad A").getGamepadComponentProfileModelList().size());

        // add the POV from the dock: it lands at the top-left corner over a shoulder button
        addFromDock(editor, GamepadComponentType.POV);
        GamepadComponentView pov = component(editor, GamepadComponentType.POV);
        // The POV arrives from the dock at 120 by 120, in the surface's top-left corner.
        assertEquals(new Rect(0, 0, 120, 120), pov.getComponentRect(true));

        pov.performClick();
        idle();
        drag(pov, 320, 150);
        // The POV is dragged with its centre to (320, 150) and its size kept: 320 - 60 = 260 and
        // 150 - 60 = 90, giving (260, 90, 380, 210).
        assertEquals(new Rect(260, 90, 380, 210), pov.getComponentRect(true));

        // the bottom-right handle (children: content, then the top-left, top-right, bottom-left and
        // bottom-right handles) widens it by the finger's way, and it stays square
        View handle = pov.getChildAt(4);
        // Only the 20 px between down and move matters. The width grows from 120 to 140, and the
        // height follows to 140 because the component stays square, so the right and bottom edges
        // move to 400 and 230.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 380, 210, 0);
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400, 210, 0);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400, 210, 0);
        handle.dispatchTouchEvent(down);
        handle.dispatchTouchEvent(move);
        handle.dispatchTouchEvent(up);
        idle();
        assertEquals(new Rect(260, 90, 400, 230), pov.getComponentRect(true));

        editButton(editor, 1, 2).performClick(); // accept
        save(editor);
        // Saving with no overlap shows this toast and then offers the layout to the gamepad screen
        // in a dialog.
        assertEquals("Layout Pad A saved", ShadowToast.getTextOfLatestToast().toString());
        // the editor offers the saved layout to the gamepad screen
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the dialog stores the layout name in the gamepad screen's own store, not in
        // the editor's store.
        assertEquals("Pad A", com.bellarex.pspad.preference.PreferenceManager.getInstance(editor).getGamepadLayoutValue());
        List<String> saved = placed(editor);
        assertEquals(9, saved.size());

        EnhancedCustomizeActivity reopened = openEditor().get();
        CreateProfileDialogActivity chooser = openChooser(reopened);
        assertTrue(entries(chooser).contains("Pad A"));
        // Picking an existing profile needs no name, so the result goes straight back to the
        // reopened editor.
        pick(chooser, "Pad A");
        deliver(reopened, chooser);
        // The reopened editor must place all 9 components exactly as saved, type and rectangle
        // alike.
        assertEquals(saved, placed(reopened));
        List<GamepadComponentProfileModel> stored = PreferenceManager.getInstance(reopened).loadProfilePreferences("Pad A").getGamepadComponentProfileModelList();
        assertEquals(9, stored.size());

        // the gamepad screen, once its stream is up, lays its controls out where Pad A has them
        List<String> expected = new ArrayList<>();
        for (GamepadComponentProfileModel model : stored) {
            // The expected rectangles come only from the stored margins and sizes, without types,
            // because the gamepad screen's views are compared by their layout params.
            expected.add(new Rect(model.getMarginLeft(), model.getMarginTop(), model.getMarginLeft() + model.getWidth(), model.getMarginTop() + model.getHeight()).toShortString());
        }
        java.util.Collections.sort(expected);
        try (StandInConsole console = TestConsole.start(PIN)) {
            Intent intent = new Intent(reopened, GamepadActivity.class)
                    .putExtra(IntentMsg.PS_IP.toString(), TestConsole.HOST)
                    .putExtra(IntentMsg.REGISTER_MODEL.toString(), register());
            ActivityController<GamepadActivity> screen = Robolectric.buildActivity(GamepadActivity.class, intent).setup();
            GamepadActivity pad = screen.get();
            long end = System.currentTimeMillis() + 30_000;
            // Waits up to 30 s, idling every 20 ms, for the loading view to be removed; if it
            // never goes, the loop ends and the comparison below fails.
            while (pad.findViewById(R.id.pad_loading_view) != null && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
            ViewGroup layout = pad.findViewById(R.id.pad_layout);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // Children whose class is exactly View are left out, and every subclass counts as
                // a control.
                if (child.getClass() != View.class) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
                    shown.add(new Rect(params.leftMargin, params.topMargin, params.leftMargin + params.width, params.topMargin + params.height).toShortString());
                }
            }
            java.util.Collections.sort(shown);
            // The screen is torn down before the assertion, so its session ends even when the
            // comparison fails.
            screen.pause().stop().destroy();
            assertEquals(expected, shown);
        }
    }

    /**
     * The PIN the console is started with.
     */
    private static final int PIN = 12345678;

    private static PSRegistrationModel register() throws InterruptedException {
        // Needs a running console, so it is called inside the try block that starts one.
        return TestConsole.register("player1", Platform.PS5, FirmwareVersion.PS5_FIRMWARE_1_0_AND_NEWER);
    }
    @Test
    public void chooserRefusesEmptyLongAndTakenNames() {
        createPadA();
        CreateProfileDialogActivity chooser = openChooser(openEditor().get());
        // newButton switches the chooser to naming a new profile.
        chooser.findViewById(R.id.newButton).performClick();
        // The empty name and the 16-character one are both refused with the same toast, and the
        // chooser stays open.
        for (String name : new String[]{"", "sixteen letters!"}) {
            confirmName(chooser, name);
            assertFalse(chooser.isFinishing());
            assertEquals("A name needs 1 to 15 characters", ShadowToast.getTextOfLatestToast().toString());
        }
        // taken, whatever the case
        confirmName(chooser, "pad a");
        assertFalse(chooser.isFinishing());
        assertEquals("This name is already in use", ShadowToast.getTextOfLatestToast().toString());
        confirmName(chooser, "Pad B");
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void overlappingSaveIsRefusedGridResizesByCellsAndDeleteLeavesTheChooser() {
        EnhancedCustomizeActivity editor = createPadA();
        // the POV lands over the left shoulder button
        addFromDock(editor, GamepadComponentType.POV);
        // The POV from the dock sits at (0, 0, 120, 120), over a template component, so the save
        // is refused and the store still holds 8.
        save(editor);
        assertEquals("Components overlap: move them apart before saving", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(8, PreferenceManager.getInstance(editor).loadProfilePreferences("Pad A").getGamepadComponentProfileModelList().size());

        // in grid mode a handle resizes in whole cells of the surface grid (640 px / 16 columns)
        GamepadComponentView pov = component(editor, GamepadComponentType.POV);
        pov.performClick();
        idle();
        // The secondary panel's middle button turns grid mode on.
        editButton(editor, 1, 1).performClick();
        View handle = pov.getChildAt(4);
        // The handle moves 50 px to the right from 120, so the width would be 170. It snaps to
        // 160, four 40 px cells, instead.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 120, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 170, 120, 0));
        idle();
        assertEquals(160, pov.getComponentRect(true).width());

        // Accept comes first; then the primary panel's first button deletes the whole layout once
        // the dialog is confirmed.
        editButton(editor, 1, 2).performClick();
        editButton(editor, 0, 0).performClick(); // delete the layout
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(components(editor).isEmpty());
        // With its layout gone, the editor starts the chooser again. The chooser must no longer
        // list "Pad A", and the store must hold an empty list under that name.
        CreateProfileDialogActivity chooser = openChooser(editor);
        assertFalse(entries(chooser).contains("Pad A"));
        assertTrue(PreferenceManager.getInstance(editor).loadProfilePreferences("Pad A").getGamepadComponentProfileModelList().isEmpty());
    }
}
