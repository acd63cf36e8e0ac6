/*
 * Runs a page-by-page capture screen that records which physical controller input should drive
 * each virtual pad input, then stores the result as a named mapping profile. A pager holds one
 * page per virtual input, and the page index selects the current target from a parallel list. Key,
 * joystick, hat, trigger and mouse events are intercepted at dispatch and written into per-target
 * maps. Each capture moves the pager forward, and on the last page the maps go to the preference
 * store, with dialogs to pick a controller or to replace earlier profiles. Capture stays inactive
 * until the name-entry activity returns a non-empty profile name, and interstitial ads come before
 * the finish when the purchase state is not ad-free.
 */
package com.bellarex.pspad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bellarex.pspad.enumeration.ActivityResult;
import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.pspad.gui.CustomViewPager;
import com.bellarex.pspad.preference.MappingModel;
import com.bellarex.pspad.preference.PreferenceManager;
import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;

import adapter.MappingPagerAdapter;
import manager.PsnSessionManager;
import controller.ControllerInfo;
import helper.ContextHelper;
import app.input.ControllerMapper;
import logging.Log;
import app.mapping.ui.CircleButtonFragment;
import app.mapping.ui.CrossButtonFragment;
import app.mapping.ui.DpadDownFragment;
import app.mapping.ui.DpadLeftFragment;
import app.mapping.ui.DpadRightFragment;
import app.mapping.ui.DpadUpFragment;
import app.mapping.ui.L1ButtonFragment;
import app.mapping.ui.L2ButtonFragment;
import app.mapping.ui.L3ButtonFragment;
import mapping.MainRightFragment;
import app.mapping.ui.MainUpFragment;
import app.mapping.ui.MappingControlInterface;
import app.mapping.ui.OptionsButtonFragment;
import app.mapping.ui.PsButtonFragment;
import app.mapping.ui.R1ButtonFragment;
import app.mapping.ui.R2ButtonFragment;
import app.mapping.ui.R3ButtonFragment;
import app.mapping.ui.SecondRightFragment;
import app.mapping.ui.SecondUpFragment;
import app.mapping.ui.ShareButtonFragment;
import app.mapping.ui.SquareButtonFragment;
import app.mapping.ui.TouchpadButtonFragment;
import app.mapping.ui.TriangleButtonFragment;
import network.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Hosts the mapping pages through the MappingControlInterface callbacks, and listens for input
 * devices so the per-device controller table stays current while the activity is resumed.
 */
public class MappingActivity extends AppCompatActivity implements InputManager.InputDeviceListener, MappingControlInterface {

    /**
     * Banner view. It stays null when the purchase state is ad-free, which turns refreshAd into a
     * no-op.
     */
    private AdView adView;
    /**
     * Most recently loaded interstitial. adLoadCallback sets it, and it is cleared once it is
     * shown, fails to show or fails to load; runAfterAd checks it to decide whether an ad comes
     * before the action.
     */
    private InterstitialAd interstitialAd;

    private MappingPagerAdapter pagerAdapter;
    private InputManager inputManager;
    /**
     * Snapshot of ActivityResult.values(). onActivityResult uses it to turn a request code back
     * into the enum whose ordinal was passed to startActivityForResult.
     */
    private ActivityResult[] activityResults;
    private PreferenceManager preferenceManager;

    private CustomViewPager viewPager;
    private LinearLayout rootLayout;
    private TextView pageNumberText;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;

    /**
     * Index of the visible page. It is also the index into mappingInputs, so the page list and
     * that list must stay in the same order.
     */
    private int currentPage = 0;
    /**
     * When true, a button target takes two inputs held together instead of one; onInputToggled
     * switches it.
     */
    private boolean alternateMode;
    /**
     * Controller descriptions keyed by input device id. They are filled on resume and on
     * device-added and pruned on device-removed, and every dispatch path reads them to decide
     * whether an event comes from a known gamepad.
     */
    private final SparseArray gamepadContexts = new SparseArray();
    /**
     * Codes currently held, including the negative codes used for the triggers and the mouse
     * button. A held input is therefore recorded once per press rather than once per repeated
     * event.
     */
    private final Set pressedCodes = new HashSet();
    /**
     * For each target, the list of captured codes. Only the 18 button and d-pad targets get a
     * list, so lookups for the four joystick targets return null and the button paths skip them.
     */
    private final Map inputMappings = new HashMap();
    /**
     * For each d-pad target, the hat direction captured for it. The entry is removed when a button
     * or trigger code is captured for the same target, so a d-pad target keeps one kind of
     * binding.
     */
    private final Map triggerValues = new HashMap();
    /**
     * For each joystick target, the captured axis sign: +1 or -1 for the main stick, or the
     * second-stick value built in dispatchGenericMotionEvent.
     */
    private final Map axisValues = new HashMap();
    /**
     * Targets in page order: 22 entries, one for each page built in initMappingPages.
     */
    private final List mappingInputs = new ArrayList();
    private GamepadMappingInput currentInput = GamepadMappingInput.CIRCLE_BUTTON;
    /**
     * Last hat direction seen. Both here and in the hat branch of dispatchGenericMotionEvent, 4 is
     * the value that resets tracking.
     */
    private int lastTriggerState = 4;
    /**
     * directionalInput, joystickInput and dpadInput start false and buttonInput starts true, which
     * matches the circle target on the first page. The page listener recomputes all four from
     * currentInput on each page change.
     */
    private boolean directionalInput = false;
    private boolean joystickInput = false;
    private boolean dpadInput = false;
    private boolean buttonInput = true;
    /**
     * Arming flags for the two sticks. Each page change or step sets them to true, and they turn
     * false only after the stick reports a reading near rest; only then is a full deflection
     * recorded. A stick still held over from the previous page is therefore not captured at once.
     */
    private boolean mainStickCentered = true;
    private boolean secondStickCentered = true;
    private boolean leftTriggerHeld = false;
    private boolean rightTriggerHeld = false;
    /**
     * Cached SDK check. It gates mouse handling and is passed to key remapping.
     */
    private boolean isAndroidQOrNewer = false;
    private boolean isTelevision = false;
    /**
     * Empty until the name entry returns a name. While it is empty, both dispatch overrides pass
     * every event to the framework, so nothing is captured.
     */
    private String profileName = "";

    // Immersive sticky fullscreen with hidden navigation
    private final int uiVisibilityFlags = 5894;

    /**
     * Registers each attached gamepad that is not yet in gamepadContexts, using automatic model
     * detection; devices whose InputDevice lookup returns null are skipped. The connected toast
     * appears whenever at least one controller is known, so it also shows on a resume with
     * controllers already registered.
     */
    private void connectGamepads() {
        for (int id : this.inputManager.getInputDeviceIds()) {
            if (ControllerMapper.isGamepadDevice(id) && gamepadContexts.get(id) == null) {
                ControllerMapper.ControllerModel model = ControllerMapper.detectModel(id, ControllerMapper.MappingMode.AUTO);
                InputDevice device = InputDevice.getDevice(id);
                if (device != null) {
                    ControllerInfo ctx = ControllerMapper.describe(id, model, device);
                    gamepadContexts.put(id, ctx);
                    Log.info("Connected gamepad context {}", ctx.describe());
                }
            }
        }
        if (gamepadContexts.size() > 0) {
            Toast.makeText(this, this.getString(R.string.controller_connected), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the root and its direct children get the null icon. Failures are only logged.
     */
    private void hideMousePointer() {
        // The pointer icon is applied only on API 29 and above, the same level that
        // isAndroidQOrNewer uses to enable mouse capture.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                this.rootLayout.setPointerIcon(PointerIcon.getSystemIcon(this, PointerIcon.TYPE_NULL));
                for (int i = 0; i < this.rootLayout.getChildCount(); i++) {
                    this.rootLayout.getChildAt(i).setPointerIcon(PointerIcon.getSystemIcon(this, PointerIcon.TYPE_NULL));
                }
            } catch (Exception e) {
                Log.error(e, "Could not hide mouse pointer in MappingActivity");
            }
        }
    }

    /**
     * Runs the action after an interstitial when one is loaded, otherwise right away. If showing
     * throws, the action still runs unless the activity is already finishing, so a failed ad does
     * not block the finish.
     */
    private void runAfterAd(Runnable action) {
        try {
            if (this.interstitialAd != null) {
                this.showInterstitialThen(action);
            } else {
                this.runSafely(action);
            }
        } catch (Exception e) {
            if (!this.isFinishing()) {
                this.runSafely(action);
            }
        }
    }

    /**
     * Called after each capture and by the primary action. On any page but the last it only moves
     * the pager forward; only on the last page does it persist. If the adapter reports 22 pages,
     * page 20 gives nextPage 21, which is not above 21, so the pager moves; page 21 gives 22, so
     * the save path runs. Both stick arming flags are reset first in either case.
     */
    private void saveMappingProfile() {
        int nextPage = this.currentPage + 1;
        this.mainStickCentered = true;
        this.secondStickCentered = true;
        if (nextPage <= this.pagerAdapter.getCount() - 1) {
            this.viewPager.setCurrentItem(nextPage);
            return;
        }
        // Saving needs a profile name. Without one the call does nothing and the activity stays on
        // the last page.
        if (this.profileName == null || this.profileName.isEmpty()) {
            return;
        }
        try {
            // Works on a copy of the controller table, so the size checks and the dialog list
            // below all see the same set of devices.
            SparseArray gamepadContexts = this.gamepadContexts.clone();
            // Exactly one controller: its descriptor keys the profile. If a profile already exists
            // for that descriptor, the user goes to the replace dialog instead of saving directly.
            if (gamepadContexts.size() == 1) {
                ControllerInfo controllerContext = (ControllerInfo) gamepadContexts.valueAt(0);
                String descriptor = controllerContext.getDescriptor();
                MappingModel mappingModel = new MappingModel(controllerContext.getDescriptor(), this.profileName, inputMappings, triggerValues, axisValues);
                if (this.preferenceManager.doesGamepadMappingProfileWithDescriptorExits(descriptor)) {
                    this.confirmReplaceProfiles(descriptor, mappingModel);
                } else {
                    this.preferenceManager.saveGamepadMappingPreferences(mappingModel);
                    // Without the ad-free purchase state, the toast and finish run after the
                    // interstitial if one is loaded; otherwise they run here at once.
                    if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(this.getApplication()))) {
                        this.runAfterAd(() -> finishWithSavedToast());
                    } else {
                        Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
                        this.finish();
                    }
                }
            } else if (gamepadContexts.size() > 1) {
                if (!this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(this.getString(R.string.mapping_choose_controller_title));
                    ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice);
                    for (int i = 0; i < gamepadContexts.size(); i++) {
                        adapter.add((ControllerInfo) gamepadContexts.valueAt(i));
                    }
                    builder.setNegativeButton(this.getResources().getString(R.string.mapping_cancel), (dialog, id) -> cancelDialog(dialog, id))
                            .setCancelable(false);
                    builder.setAdapter(adapter, (dialog, which) -> onProfileChosen(adapter, dialog, which));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else if (gamepadContexts.size() <= 0 && !this.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getString(R.string.mapping_no_controller_title));
                builder.setMessage(this.getResources().getString(R.string.mapping_no_controller_message))
                        .setCancelable(false)
                        .setPositiveButton(this.getString(R.string.mapping_yes), (dialog, id) -> onSaveWithoutName(dialog, id))
                        .setNegativeButton(this.getString(R.string.mapping_no), (dialog, id) -> dismissDialog(dialog, id));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } catch (Exception e) {
            Log.error(e, "Unexpected exception while saving mapping profile");
        }
    }

    /**
     * Steps the pager back one page and re-arms both sticks; on the first page only the re-arming
     * happens.
     */
    private void previousPage() {
        int prev = this.currentPage - 1;
        this.mainStickCentered = true;
        this.secondStickCentered = true;
        if (prev >= 0) {
            this.viewPager.setCurrentItem(prev);
        }
    }

    /**
     * Accepts only move events whose source bits, masked with the fixed constant, equal the fixed
     * value. Every other motion event falls through to the mouse checks in
     * dispatchGenericMotionEvent.
     */
    private boolean isJoystickMove(MotionEvent event) {
        return (event.getSource() & 0x1000010) == 16777232 && event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Compares the whole source value with one fixed constant, so a source carrying any extra bits
     * does not match.
     */
    private boolean isMouseSource(MotionEvent event) {
        return event.getSource() == 8194;
    }

    /**
     * This and the other finish helpers below each show the saved toast with the profile name and
     * close the activity; each is handed to runAfterAd by a different save path.
     */
    private void finishWithSavedToast() {
        Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
        this.finish();
    }

    /**
     * Dialog button callback; cancelling leaves the activity on its current page.
     */
    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void finishAfterMappingSaved() {
        Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
        this.finish();
    }

    /**
     * Handles the pick in the controller list. The chosen entry's descriptor keys the profile, and
     * the same exists-check as the single-controller path chooses between saving and the replace
     * dialog. A null item only shows a toast, after the list has already been closed.
     */
    private void onProfileChosen(ArrayAdapter adapter, DialogInterface dialog, int which) {
        dialog.cancel();
        ControllerInfo selected = (ControllerInfo) adapter.getItem(which);
        if (selected != null) {
            String descriptor = selected.getDescriptor();
            MappingModel mappingModel = new MappingModel(descriptor, this.profileName, this.inputMappings, this.triggerValues, this.axisValues);
            if (this.preferenceManager.doesGamepadMappingProfileWithDescriptorExits(descriptor)) {
                this.confirmReplaceProfiles(descriptor, mappingModel);
            } else {
                this.preferenceManager.saveGamepadMappingPreferences(mappingModel);
                if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(this.getApplication()))) {
                    this.runAfterAd(() -> finishAfterMappingSaved());
                } else {
                    Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
                    this.finish();
                }
            }
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.mapping_no_controller_chosen), Toast.LENGTH_SHORT).show();
        }
    }

    private void finishAfterNoProfile() {
        Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
        this.finish();
    }

    /**
     * Yes in the no-controller dialog: saves with an empty string as the descriptor, then finishes
     * through the ad path when the user is not ad-free.
     */
    private void onSaveWithoutName(DialogInterface dialog, int id) {
        dialog.cancel();
        MappingModel model = new MappingModel("", this.profileName, this.inputMappings, this.triggerValues, this.axisValues);
        this.preferenceManager.saveGamepadMappingPreferences(model);
        if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(this.getApplication()))) {
            this.runAfterAd(() -> finishAfterNoProfile());
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * No in the no-controller dialog; the user stays on the last page and can connect a controller
     * and press the primary action again.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void finishAfterDeleteSave() {
        Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
        this.finish();
    }

    /**
     * Yes in the replace dialog: deletes each listed profile by its name, then saves the new model
     * and finishes.
     */
    private void overwriteProfilesAndSave(List profiles, MappingModel model, DialogInterface dialog, int which) {
        dialog.cancel();
        Iterator iterator = profiles.iterator();
        while (iterator.hasNext()) {
            MappingModel existing = (MappingModel) iterator.next();
            this.preferenceManager.deleteGamepadMappingProfile(existing.getMappingProfileName());
        }
        this.preferenceManager.saveGamepadMappingPreferences(model);
        if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(this.getApplication()))) {
            this.runAfterAd(() -> finishAfterDeleteSave());
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * No in the replace dialog opens a second dialog that keeps the existing profiles and saves
     * alongside them.
     */
    private void confirmOverwrite(String descriptor, MappingModel model, DialogInterface dialog, int which) {
        dialog.cancel();
        this.confirmOverwriteProfile(descriptor, model);
    }

    private void finishAfterReplaceSave() {
        Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
        this.finish();
    }

    /**
     * OK in that second dialog: saves without deleting anything, then finishes through the ad path
     * when applicable.
     */
    private void saveAfterConfirm(MappingModel model, DialogInterface dialog, int which) {
        dialog.cancel();
        this.preferenceManager.saveGamepadMappingPreferences(model);
        if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(this.getApplication()))) {
            this.runAfterAd(() -> finishAfterReplaceSave());
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.mapping_profile_saved, this.profileName), Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * Rebuilds the banner after a configuration change. The old view is removed and destroyed, and
     * a new banner with the same id, layout params and ad unit is inserted at index 0 of the same
     * parent and loaded. Any exception is discarded.
     */
    private void refreshAd() {
        try {
            if (this.adView != null) {
                AdView oldAdView = this.findViewById(R.id.adView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oldAdView.getLayoutParams();
                LinearLayout parent = (LinearLayout) oldAdView.getParent();
                parent.removeView(oldAdView);
                this.adView.destroy();
                this.adView = new AdView(this);
                this.adView.setAdSize(AdSize.BANNER);
                this.adView.setAdUnitId(this.getString(R.string.mapping_ad_unit_id));
                this.adView.setId(R.id.adView);
                this.adView.setLayoutParams(params);
                parent.addView(this.adView, 0);
                this.adView.loadAd(PsnSessionManager.getInstance().createAdRequest());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the action and discards any exception it throws, so a failing finish helper cannot
     * escape an ad callback.
     */
    private void runSafely(Runnable action) {
        try {
            action.run();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the 22 pages through the fragment factory, creates empty code lists for the 18 button
     * and d-pad targets, and lists all 22 targets in the same order as the pages. Because the page
     * listener takes the target from the page index, adding or reordering a page needs the same
     * change in mappingInputs. Without a factory the activity closes.
     */
    private void initMappingPages() {
        List pages = new Vector();
        FragmentFactory factory = super.getSupportFragmentManager().getFragmentFactory();
        if (factory != null) {
            pages.add(factory.instantiate(this.getClassLoader(), CircleButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), CrossButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), SquareButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), TriangleButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), OptionsButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), ShareButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), L1ButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), R1ButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), L2ButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), R2ButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), L3ButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), R3ButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), TouchpadButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), PsButtonFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), DpadUpFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), DpadLeftFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), DpadDownFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), DpadRightFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), MainUpFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), MainRightFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), SecondUpFragment.class.getName()));
            pages.add(factory.instantiate(this.getClassLoader(), SecondRightFragment.class.getName()));
            // The joystick targets get no list here; they record into axisValues instead.
            this.inputMappings.put(GamepadMappingInput.CIRCLE_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.CROSS_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.SQUARE_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.TRIANGLE_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.OPTIONS_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.SHARE_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.L1_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.R1_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.L2_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.R2_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.L3_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.R3_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.TOUCH_PAD_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.PS_BUTTON, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.D_PAD_UP, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.D_PAD_LEFT, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.D_PAD_DOWN, new ArrayList());
            this.inputMappings.put(GamepadMappingInput.D_PAD_RIGHT, new ArrayList());
            this.mappingInputs.add(GamepadMappingInput.CIRCLE_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.CROSS_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.SQUARE_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.TRIANGLE_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.OPTIONS_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.SHARE_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.L1_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.R1_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.L2_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.R2_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.L3_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.R3_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.TOUCH_PAD_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.PS_BUTTON);
            this.mappingInputs.add(GamepadMappingInput.D_PAD_UP);
            this.mappingInputs.add(GamepadMappingInput.D_PAD_LEFT);
            this.mappingInputs.add(GamepadMappingInput.D_PAD_DOWN);
            this.mappingInputs.add(GamepadMappingInput.D_PAD_RIGHT);
            this.mappingInputs.add(GamepadMappingInput.MAIN_JOYSTICK_UP);
            this.mappingInputs.add(GamepadMappingInput.MAIN_JOYSTICK_RIGHT);
            this.mappingInputs.add(GamepadMappingInput.SECOND_JOYSTICK_UP);
            this.mappingInputs.add(GamepadMappingInput.SECOND_JOYSTICK_RIGHT);
            this.pagerAdapter = new MappingPagerAdapter(super.getSupportFragmentManager(), pages);
            // On each page change, updates the 1-based counter (position 2 shows 3), takes the
            // target at the same index, recomputes the four kind flags and re-arms both sticks.
            this.pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    MappingActivity.this.pageNumberText.setText(MappingActivity.this.getResources().getString(R.string.mapping_page_counter, Integer.toString(position + 1)));
                    MappingActivity.this.currentInput = (GamepadMappingInput) MappingActivity.this.mappingInputs.get(position);
                    MappingActivity.this.currentPage = position;
                    MappingActivity.this.directionalInput = MappingActivity.this.isDirectionalInput();
                    MappingActivity.this.dpadInput = MappingActivity.this.isDpadInput();
                    MappingActivity.this.joystickInput = MappingActivity.this.isJoystickInput();
                    MappingActivity.this.buttonInput = MappingActivity.this.isButtonInput();
                    MappingActivity.this.mainStickCentered = true;
                    MappingActivity.this.secondStickCentered = true;
                }
            };
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            this.viewPager.setAdapter(this.pagerAdapter);
        } else {
            this.finish();
        }
    }

    /**
     * True for the four d-pad and four joystick targets; only these enter the hat and stick
     * branches of dispatchGenericMotionEvent.
     */
    private boolean isDirectionalInput() {
        return GamepadMappingInput.D_PAD_LEFT.equals(this.currentInput)
                || GamepadMappingInput.D_PAD_DOWN.equals(this.currentInput)
                || GamepadMappingInput.D_PAD_RIGHT.equals(this.currentInput)
                || GamepadMappingInput.D_PAD_UP.equals(this.currentInput)
                || GamepadMappingInput.MAIN_JOYSTICK_UP.equals(this.currentInput)
                || GamepadMappingInput.MAIN_JOYSTICK_RIGHT.equals(this.currentInput)
                || GamepadMappingInput.SECOND_JOYSTICK_UP.equals(this.currentInput)
                || GamepadMappingInput.SECOND_JOYSTICK_RIGHT.equals(this.currentInput);
    }

    /**
     * True for every target except the four joysticks, so d-pad targets accept both button codes
     * and hat directions.
     */
    private boolean isButtonInput() {
        return !GamepadMappingInput.MAIN_JOYSTICK_UP.equals(this.currentInput)
                && !GamepadMappingInput.MAIN_JOYSTICK_RIGHT.equals(this.currentInput)
                && !GamepadMappingInput.SECOND_JOYSTICK_UP.equals(this.currentInput)
                && !GamepadMappingInput.SECOND_JOYSTICK_RIGHT.equals(this.currentInput);
    }

    /**
     * D-pad targets use the hat branch, and they drop their stored hat direction when a button or
     * trigger is captured instead.
     */
    private boolean isDpadInput() {
        return GamepadMappingInput.D_PAD_LEFT.equals(this.currentInput)
                || GamepadMappingInput.D_PAD_DOWN.equals(this.currentInput)
                || GamepadMappingInput.D_PAD_RIGHT.equals(this.currentInput)
                || GamepadMappingInput.D_PAD_UP.equals(this.currentInput);
    }

    /**
     * Joystick targets use the stick branch and write only to axisValues.
     */
    private boolean isJoystickInput() {
        return GamepadMappingInput.MAIN_JOYSTICK_UP.equals(this.currentInput)
                || GamepadMappingInput.MAIN_JOYSTICK_RIGHT.equals(this.currentInput)
                || GamepadMappingInput.SECOND_JOYSTICK_UP.equals(this.currentInput)
                || GamepadMappingInput.SECOND_JOYSTICK_RIGHT.equals(this.currentInput);
    }

    /**
     * Attaches callbacks to the loaded interstitial and shows it. The action runs after the ad is
     * dismissed or if it fails to show. When the ad starts showing, only the reference is cleared,
     * so runAfterAd will not reuse it. After dismissal a new interstitial is requested for a later
     * save.
     */
    private void showInterstitialThen(Runnable action) {
        this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                super.onAdFailedToShowFullScreenContent(error);
                MappingActivity.this.interstitialAd = null;
                MappingActivity.this.runSafely(action);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                MappingActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                MappingActivity.this.interstitialAd = null;
                PsnSessionManager.getInstance().loadInterstitial(MappingActivity.this, MappingActivity.this.adLoadCallback);
                MappingActivity.this.runSafely(action);
            }
        });
        this.interstitialAd.show(this);
    }

    /**
     * Lists the names of all stored profiles for this descriptor, one per line with a trailing
     * newline, and asks whether to replace them. Yes deletes them and saves; No opens
     * confirmOverwriteProfile. Nothing is shown while the activity is finishing, and exceptions
     * are discarded.
     */
    private void confirmReplaceProfiles(String descriptor, MappingModel model) {
        try {
            if (!this.isFinishing()) {
                List profiles = this.preferenceManager.getAllGamepadMappingsForDescriptor(descriptor);
                StringBuilder names = new StringBuilder();
                Iterator iterator = profiles.iterator();
                while (iterator.hasNext()) {
                    MappingModel profile = (MappingModel) iterator.next();
                    names.append(profile.getMappingProfileName());
                    names.append("\n");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getString(R.string.mapping_profile_exists_title));
                builder.setMessage(this.getResources().getString(R.string.mapping_replace_message, names.toString()))
                        .setCancelable(false)
                        .setPositiveButton(this.getString(R.string.mapping_yes), (dialog, id) -> overwriteProfilesAndSave(profiles, model, dialog, id))
                        .setNegativeButton(this.getString(R.string.mapping_no), (dialog, id) -> confirmOverwrite(descriptor, model, dialog, id));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the same name list, but the only choice is OK, which saves the new profile alongside
     * the listed ones.
     */
    private void confirmOverwriteProfile(String descriptor, MappingModel model) {
        try {
            if (!this.isFinishing()) {
                List profiles = this.preferenceManager.getAllGamepadMappingsForDescriptor(descriptor);
                StringBuilder names = new StringBuilder();
                Iterator iterator = profiles.iterator();
                while (iterator.hasNext()) {
                    MappingModel profile = (MappingModel) iterator.next();
                    names.append(profile.getMappingProfileName());
                    names.append("\n");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getString(R.string.mapping_profile_exists_title));
                builder.setMessage(this.getResources().getString(R.string.mapping_save_alongside_message, names.toString()))
                        .setCancelable(false)
                        .setPositiveButton(this.getString(R.string.ok), (dialog, id) -> saveAfterConfirm(model, dialog, id));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The secondary page action goes back one page.
     */
    @Override
    public void onSecondaryAction() {
        this.previousPage();
    }

    /**
     * Captures motion input while a profile name exists. Joystick move events are always consumed:
     * d-pad targets read a hat direction, joystick targets check each stick, and button and d-pad
     * targets also check the analog triggers. Mouse events on API 29 and above are consumed too
     * and can bind the primary button. Anything else goes to the framework.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (!this.profileName.isEmpty()) {
            if (this.isJoystickMove(event)) {
                // The context is null for devices not in gamepadContexts; their events are still
                // consumed but record nothing.
                ControllerInfo context = (ControllerInfo) this.gamepadContexts.get(event.getDeviceId());
                if (this.directionalInput && context != null) {
                    if (this.dpadInput) {
                        // A direction other than 4 is recorded only when it differs from the last
                        // one, so a held direction fires once. A 4 resets tracking so the same
                        // direction can be recorded again after release. For example, the sequence
                        // d, d, 4, d records d twice.
                        int direction = ControllerMapper.readHatDirection(context, event);
                        if (direction != 4 && direction != this.lastTriggerState) {
                            this.lastTriggerState = direction;
                            this.triggerValues.put(this.currentInput, direction);
                            this.saveMappingProfile();
                        } else if (direction == 4) {
                            this.lastTriggerState = 4;
                        }
                    } else if (this.joystickInput) {
                        InputDevice device = event.getDevice();
                        // The main stick is read from axes 0 and 1.
                        float x = ControllerMapper.readAxis(event, device, 0);
                        float y = ControllerMapper.readAxis(event, device, 1);
                        // Recording needs the stick armed (flag false) and a reading beyond 0.95
                        // on either axis. The flag turns false once both axes are within 0.2 of
                        // rest, or at once on the main-up page.
                        if (!this.mainStickCentered && (x != 0.0f || y != 0.0f)) {
                            if (Math.abs(x) > 0.95 || Math.abs(y) > 0.95) {
                                // Right targets test x first and up targets test y first. Dividing
                                // x by its absolute value leaves only the sign, so x = -0.97
                                // stores -1.
                                if (!GamepadMappingInput.MAIN_JOYSTICK_UP.equals(this.currentInput)
                                        && !GamepadMappingInput.SECOND_JOYSTICK_UP.equals(this.currentInput)) {
                                    if (x != 0.0f) {
                                        int dir = (int) (x / Math.abs(x));
                                        this.axisValues.put(this.currentInput, dir);
                                        this.saveMappingProfile();
                                    } else if (y != 0.0f) {
                                        int dir = (int) (y / Math.abs(y));
                                        this.axisValues.put(this.currentInput, dir);
                                        this.saveMappingProfile();
                                    }
                                } else if (y != 0.0f) {
                                    int dir = (int) (y / Math.abs(y));
                                    this.axisValues.put(this.currentInput, dir);
                                    this.saveMappingProfile();
                                } else if (x != 0.0f) {
                                    int dir = (int) (x / Math.abs(x));
                                    this.axisValues.put(this.currentInput, dir);
                                    this.saveMappingProfile();
                                }
                            }
                        } else if ((x >= -0.2 && x <= 0.2 && y >= -0.2 && y <= 0.2)
                                || GamepadMappingInput.MAIN_JOYSTICK_UP.equals(this.currentInput)) {
                            this.mainStickCentered = false;
                        }

                        // The second stick's axes come from the controller description. If both
                        // are -1 the controller has no second stick, and the event is consumed
                        // without reaching the trigger check.
                        int axisX = context.getSecondStickXAxis();
                        int axisY = context.getSecondStickYAxis();
                        if (axisX == -1 && axisY == -1) {
                            return true;
                        }

                        x = ControllerMapper.readAxis(event, device, axisX);
                        y = ControllerMapper.readAxis(event, device, axisY);
                        // Uses the same arming rule and 0.95 threshold as the main stick, with its
                        // own flag.
                        if (!this.secondStickCentered && (x != 0.0f || y != 0.0f)) {
                            if (Math.abs(x) > 0.95 || Math.abs(y) > 0.95) {
                                // The second stick is stored as +2 / -2 to tell it apart from the main stick
                                if (!GamepadMappingInput.MAIN_JOYSTICK_UP.equals(this.currentInput)
                                        && !GamepadMappingInput.SECOND_JOYSTICK_UP.equals(this.currentInput)) {
                                    if (x != 0.0f) {
                                        int dir = (int) (x / Math.abs(x));
                                        // For x = 0.99: 0.99 / 0.99 = 1, then 1 + 1 = 2; for x =
                                        // -0.99 the result is -1 - 1 = -2.
                                        dir += dir >= 0 ? 1 : -1;
                                        this.axisValues.put(this.currentInput, dir);
                                        this.saveMappingProfile();
                                    } else if (y != 0.0f) {
                                        int dir = (int) (y / Math.abs(y));
                                        dir += dir >= 0 ? 1 : -1;
                                        this.axisValues.put(this.currentInput, dir);
                                        this.saveMappingProfile();
                                    }
                                } else if (y != 0.0f) {
                                    int dir = (int) (y / Math.abs(y));
                                    dir += dir >= 0 ? 1 : -1;
                                    this.axisValues.put(this.currentInput, dir);
                                    this.saveMappingProfile();
                                } else if (x != 0.0f) {
                                    int dir = (int) (x / Math.abs(x));
                                    dir += dir >= 0 ? 1 : -1;
                                    this.axisValues.put(this.currentInput, dir);
                                    this.saveMappingProfile();
                                }
                            }
                        } else {
                            // While the second stick is outside the ±0.2 rest box, the event is
                            // consumed here and the trigger check below is skipped, except on the
                            // main-up page.
                            if (!(x >= -0.2 && x <= 0.2 && y >= -0.2 && y <= 0.2)
                                    && !GamepadMappingInput.MAIN_JOYSTICK_UP.equals(this.currentInput)) {
                                return true;
                            }
                            this.secondStickCentered = false;
                        }
                    }
                }
                // Trigger capture needs both trigger axes known for this controller. It runs for
                // button targets, and for d-pad targets after the hat check.
                if (this.buttonInput && context != null && context.getLeftTriggerAxis() != -1 && context.getRightTriggerAxis() != -1) {
                    float leftTrigger = event.getAxisValue(context.getLeftTriggerAxis());
                    float rightTrigger = event.getAxisValue(context.getRightTriggerAxis());
                    // Any nonzero reading marks the trigger as active on the shared controller
                    // description, before the dead zone is applied.
                    if (leftTrigger != 0.0f) {
                        context.leftTriggerActive = true;
                    }
                    if (rightTrigger != 0.0f) {
                        context.rightTriggerActive = true;
                    }
                    // Readings at or below the controller's threshold count as zero, and release
                    // is detected against that same threshold.
                    float deadZone = context.getTriggerThreshold();
                    if (leftTrigger <= deadZone) {
                        leftTrigger = 0.0f;
                    }
                    if (rightTrigger <= deadZone) {
                        rightTrigger = 0.0f;
                    }
                    // -435 and -445 stand for the left and right analog trigger
                    if (leftTrigger >= 0.75f && !this.leftTriggerHeld) {
                        this.leftTriggerHeld = true;
                        if (!this.pressedCodes.contains(-435)) {
                            List mappings = (List) this.inputMappings.get(this.currentInput);
                            // In alternate mode a trigger records nothing, but the code is still
                            // marked as pressed.
                            if (mappings != null && !this.alternateMode) {
                                mappings.clear();
                                mappings.add(-435);
                                // A d-pad target bound to a trigger drops any hat direction stored
                                // for it.
                                if (this.dpadInput) {
                                    this.triggerValues.remove(this.currentInput);
                                }
                                this.saveMappingProfile();
                            }
                            this.pressedCodes.add(-435);
                        }
                    } else if (this.leftTriggerHeld && leftTrigger <= deadZone) {
                        this.leftTriggerHeld = false;
                        this.pressedCodes.remove(-435);
                    } else if (rightTrigger >= 0.75f && !this.rightTriggerHeld) {
                        this.rightTriggerHeld = true;
                        if (!this.pressedCodes.contains(-445)) {
                            List mappings = (List) this.inputMappings.get(this.currentInput);
                            if (mappings != null && !this.alternateMode) {
                                mappings.clear();
                                mappings.add(-445);
                                if (this.dpadInput) {
                                    this.triggerValues.remove(this.currentInput);
                                }
                                this.saveMappingProfile();
                            }
                            this.pressedCodes.add(-445);
                        }
                    } else if (this.rightTriggerHeld && rightTrigger <= deadZone) {
                        this.rightTriggerHeld = false;
                        this.pressedCodes.remove(-445);
                    }
                }
                return true;
            }
            // Primary mouse button capture, only for button targets on API 29 and above. The code
            // is added on press and saved on release. Non-alternate mode saves with one code;
            // alternate mode saves once the list holds two codes, and a release with only the
            // mouse code in the list removes it again.
            if (this.buttonInput && this.isAndroidQOrNewer && this.isMouseSource(event)) {
                // -425 stands for the primary mouse button
                int buttonState = event.getButtonState();
                // A button state of 1 with no earlier press starts a capture. In alternate mode, a
                // list holding one code gets the mouse code as its second; otherwise the list is
                // reset to the mouse code alone.
                if (buttonState == 1 && !this.pressedCodes.contains(-425)) {
                    List mappings = (List) this.inputMappings.get(this.currentInput);
                    if (mappings != null) {
                        if (this.alternateMode) {
                            if (mappings.size() == 1) {
                                mappings.add(-425);
                            } else {
                                mappings.clear();
                                mappings.add(-425);
                            }
                        } else {
                            mappings.clear();
                            mappings.add(-425);
                        }
                    }
                    // Paging is switched off on the custom pager between press and release and
                    // switched back on at release.
                    this.viewPager.setPagingEnabled(false);
                    this.pressedCodes.add(-425);
                } else if (buttonState == 0 && this.pressedCodes.contains(-425)) {
                    this.pressedCodes.remove(-425);
                    this.viewPager.setPagingEnabled(true);
                    List mappings = (List) this.inputMappings.get(this.currentInput);
                    if (mappings != null) {
                        if (this.alternateMode && mappings.size() >= 2) {
                            this.saveMappingProfile();
                        } else if (this.alternateMode && mappings.size() == 1) {
                            mappings.remove(Integer.valueOf(-425));
                        } else if (!this.alternateMode && mappings.size() == 1) {
                            this.saveMappingProfile();
                        }
                    }
                }
                return true;
            }
            // Other mouse events on API 29 and above are consumed without effect.
            if (this.isAndroidQOrNewer && this.isMouseSource(event)) {
                return true;
            }
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Once a profile name exists, every key event from a known gamepad is consumed, so on this
     * screen those keys never reach the framework; keys from other devices pass through. The raw
     * key code is first remapped for this controller, API level and TV mode, and special buttons
     * are swallowed without being recorded.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        ControllerInfo context = (ControllerInfo) this.gamepadContexts.get(event.getDeviceId());
        if (context != null && !this.profileName.isEmpty()) {
            int action = event.getAction();
            int scanCode = event.getScanCode();
            int keyCode = ControllerMapper.remapKeyCode(context, event.getKeyCode(), scanCode, this.isAndroidQOrNewer, this.isTelevision);
            if (ControllerMapper.isSpecialButtonPress(context, keyCode, scanCode)) {
                return true;
            }
            // Key down on a button target: non-alternate mode replaces the list with this code and
            // advances. Alternate mode starts a new list with the first key, then completes it and
            // advances on a second key held with it. For example, holding L1 gives [L1], and
            // pressing R1 while holding it gives [L1, R1] and runs the save. Repeated downs of a
            // held key are ignored through pressedCodes.
            if (action == KeyEvent.ACTION_DOWN) {
                if (this.buttonInput && !this.pressedCodes.contains(keyCode)) {
                    List mappings = (List) this.inputMappings.get(this.currentInput);
                    if (mappings != null) {
                        if (this.alternateMode) {
                            if (mappings.size() == 1) {
                                mappings.add(keyCode);
                                this.saveMappingProfile();
                            } else {
                                mappings.clear();
                                mappings.add(keyCode);
                            }
                        } else {
                            mappings.clear();
                            mappings.add(keyCode);
                            if (this.dpadInput) {
                                this.triggerValues.remove(this.currentInput);
                            }
                            this.saveMappingProfile();
                        }
                    }
                }
                // Marked as held even for non-button targets, so the release below always has a
                // matching entry to remove.
                this.pressedCodes.add(keyCode);
            } else if (action == KeyEvent.ACTION_UP) {
                // In alternate mode, releasing a key before the second one arrives removes it from
                // the list, so both keys must be held together. The release acts on the list of
                // whichever target is current at that moment.
                this.pressedCodes.remove(keyCode);
                List mappings = (List) this.inputMappings.get(this.currentInput);
                if (mappings != null && this.alternateMode && mappings.contains(keyCode)) {
                    mappings.remove(Integer.valueOf(keyCode));
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The primary page action uses the same path as a capture: the next page, or the save on the
     * last page.
     */
    @Override
    public void onPrimaryAction() {
        this.saveMappingProfile();
    }

    /**
     * Switching between single and alternate mode clears the list of the given input, so codes
     * captured under the other mode are dropped. A repeated call with the same mode changes
     * nothing.
     */
    @Override
    public void onInputToggled(GamepadMappingInput input, boolean alternateMode) {
        if (this.alternateMode != alternateMode) {
            this.alternateMode = alternateMode;
            List mappings = (List) this.inputMappings.get(input);
            if (mappings != null) {
                mappings.clear();
            }
        }
    }

    /**
     * Handles the name-entry result, matched by converting the request code back through
     * activityResults. A cancel, or an empty or missing name, finishes the activity. With
     * RESULT_OK but no extras, nothing changes and profileName stays empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.activityResults[requestCode] == ActivityResult.ENTER_MAPPING_PROFILE_NAME_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    String profileName = data.getExtras().getString(IntentMsg.MAPPING_PROFILE_NAME.toString());
                    if (profileName != null && !profileName.isEmpty()) {
                        this.profileName = profileName;
                    } else {
                        this.finish();
                    }
                }
            } else {
                this.finish();
            }
        }
    }

    /**
     * Adds a newly attached gamepad using the same detection as connectGamepads, and shows a toast
     * each time one is added.
     */
    @Override
    public void onInputDeviceAdded(int deviceId) {
        if (ControllerMapper.isGamepadDevice(deviceId) && gamepadContexts.get(deviceId) == null) {
            ControllerMapper.ControllerModel model = ControllerMapper.detectModel(deviceId, ControllerMapper.MappingMode.AUTO);
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device != null) {
                ControllerInfo ctx = ControllerMapper.describe(deviceId, model, device);
                gamepadContexts.put(deviceId, ctx);
                Toast.makeText(this, this.getString(R.string.controller_connected), Toast.LENGTH_LONG).show();
                Log.info("Connected gamepad context {}", ctx.describe());
            }
        }
    }

    /**
     * Changes to an attached device are ignored; its entry keeps the description made when it was
     * added.
     */
    @Override
    public void onInputDeviceChanged(int deviceId) {
    }

    /**
     * Drops the device, and shows a toast, only if it was known.
     */
    @Override
    public void onInputDeviceRemoved(int deviceId) {
        if (this.gamepadContexts.get(deviceId) != null) {
            this.gamepadContexts.remove(deviceId);
            Toast.makeText(this, this.getString(R.string.controller_disconnected), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For users who are not ad-free, a configuration change rebuilds the banner and requests a new
     * interstitial.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(this.getApplication()))) {
            this.refreshAd();
            PsnSessionManager.getInstance().loadInterstitial(this, this.adLoadCallback);
        }
    }

    /**
     * Sets up views and ads and builds the pages. Once the first layout pass has run, it opens the
     * profile-name entry, preceded the first time by an explanation dialog. Capture stays inactive
     * until that entry returns a name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_mapping);
        // Taken before any request is started, so onActivityResult can index it.
        this.activityResults = ActivityResult.values();
        this.preferenceManager = PreferenceManager.getInstance(this.getApplicationContext());
        this.rootLayout = (LinearLayout) super.findViewById(R.id.mapping_root);
        this.pageNumberText = this.findViewById(R.id.mapping_page_text);
        this.pageNumberText.setText(this.getResources().getString(R.string.mapping_page_counter, "1"));
        this.inputManager = (InputManager) this.getSystemService(Context.INPUT_SERVICE);
        this.viewPager = (CustomViewPager) super.findViewById(R.id.viewPager);
        this.getWindow().getDecorView().setSystemUiVisibility(uiVisibilityFlags);
        this.isAndroidQOrNewer = Build.VERSION.SDK_INT >= 29;
        this.isTelevision = NetworkUtils.isTelevision(this);
        // For ad-free users the banner view is removed from the root, and adView stays null.
        if (!NetworkUtils.isAdFree(ContextHelper.getPurchaseState(this.getApplicationContext()))) {
            this.adView = (AdView) this.findViewById(R.id.adView);
            PsnSessionManager manager = PsnSessionManager.getInstance();
            this.adView.loadAd(manager.createAdRequest());
            manager.loadInterstitial(this, this.adLoadCallback);
        } else {
            this.rootLayout.removeView(this.findViewById(R.id.adView));
        }
        this.initMappingPages();
        this.hideMousePointer();
        // The listener removes itself on its first call, so the dialog or the name entry opens
        // only once, after the window has been laid out.
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MappingActivity.this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!MappingActivity.this.isFinishing()) {
                    // The first-time flag is cleared before the dialog shows, so the dialog
                    // appears once even if the user leaves without pressing OK.
                    if (MappingActivity.this.preferenceManager.applicationInfoModel.getWasMappingOpenedForTheFirstTime()) {
                        MappingActivity.this.preferenceManager.disableMappingOpenedForTheFirstTime();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MappingActivity.this);
                        builder.setTitle(MappingActivity.this.getString(R.string.mapping_first_time_title));
                        builder.setMessage(MappingActivity.this.getResources().getString(R.string.mapping_first_time_message))
                                .setCancelable(false)
                                .setPositiveButton(MappingActivity.this.getString(R.string.ok), (dialog, id) -> this.openProfileNameEntry(dialog, id));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        // The request code is the enum ordinal, matched back in onActivityResult.
                        Intent intent = new Intent(MappingActivity.this, EnterMappingProfileNameDialogActivity.class);
                        MappingActivity.this.startActivityForResult(intent, ActivityResult.ENTER_MAPPING_PROFILE_NAME_ACTIVITY.ordinal());
                    }
                }
            }

            // OK in the first-time dialog opens the name entry, unless the activity is finishing.
            private void openProfileNameEntry(DialogInterface dialog, int id) {
                dialog.cancel();
                if (!MappingActivity.this.isFinishing()) {
                    Intent intent = new Intent(MappingActivity.this, EnterMappingProfileNameDialogActivity.class);
                    MappingActivity.this.startActivityForResult(intent, ActivityResult.ENTER_MAPPING_PROFILE_NAME_ACTIVITY.ordinal());
                }
            }
        });
    }

    /**
     * Stops device callbacks while paused. Device changes during that time are not seen by the
     * listener, and onResume re-scans only for additions.
     */
    @Override
    protected void onPause() {
        if (this.inputManager != null) {
            this.inputManager.unregisterInputDeviceListener(this);
        }
        super.onPause();
    }

    /**
     * Re-registers the listener with a null handler, so callbacks arrive on the calling thread's
     * looper, and picks up controllers attached while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.inputManager != null) {
            this.inputManager.registerInputDeviceListener(this, null);
            this.connectGamepads();
        }
    }

    /**
     * Reapplies the fullscreen flags whenever focus returns, for example after a dialog or the
     * name entry closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(uiVisibilityFlags);
        }
    }

    /**
     * Shared load callback for every interstitial request. A failure clears the reference so
     * runAfterAd proceeds without an ad. It is created with the instance, so it already exists
     * when onCreate passes it on.
     */
    private final InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            super.onAdFailedToLoad(error);
            MappingActivity.this.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd input) {
            this.onLoaded(input);
        }

        // Calls the base handler, then stores the ad for the next runAfterAd.
        public void onLoaded(InterstitialAd loadedAd) {
            super.onAdLoaded(loadedAd);
            MappingActivity.this.interstitialAd = loadedAd;
        }
    };
}
