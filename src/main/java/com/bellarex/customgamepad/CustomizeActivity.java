/*
 * Runs a full-screen editor in which the user places gamepad controls on a drag surface and stores
 * the arrangement as a named profile. A local or remote mode is chosen once, from an intent extra,
 * in onCreate. After the first layout pass a profile-choice screen is started for a result. Its
 * answer creates an empty profile, fills one from a template, or loads an existing one, and only
 * then are the dock and edit bar listeners attached. Picking a control in the dock puts a sized
 * view on the surface, and the edit bar's buttons save, delete or remove. The remoteMode flag
 * selects the dock list, background drawables, template positions and preference calls throughout.
 */
package com.bellarex.customgamepad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bellarex.customgamepad.customization.DockPanel;
import com.bellarex.customgamepad.customization.DragSurfaceLayout;
import com.bellarex.customgamepad.customization.EditBar;
import com.bellarex.customgamepad.customization.GamepadComponentView;
import com.bellarex.customgamepad.customization.GridOverlayView;
import com.bellarex.customgamepad.customization.HandleResizeView;
import com.bellarex.customgamepad.customization.HorizontalResizeView;
import com.bellarex.customgamepad.customization.PinchResizeView;
import com.bellarex.customgamepad.customization.VerticalResizeView;
import com.bellarex.pspad.enumeration.ActivityResult;
import com.bellarex.customgamepad.enumeration.CustomizeAction;
import com.bellarex.pspad.enumeration.DragMode;
import com.bellarex.customgamepad.enumeration.GamepadComponentType;
import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.customgamepad.enumeration.ProfileType;
import com.bellarex.customgamepad.model.GamepadComponentModel;
import com.bellarex.customgamepad.model.GamepadComponentProfileModel;
import com.bellarex.customgamepad.model.GamepadProfileModel;
import com.bellarex.customgamepad.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import app.gamepad.ui.ColorRes;
import app.gamepad.ui.IdRes;
import res.LayoutIds;
import app.gamepad.ui.ResourceIds;
import app.gamepad.ui.StringIds;

import util.LayoutUtils;
import util.TemplateLoader;

/**
 * Listens to both the edit bar and the dock panel, but registers itself with them only through
 * enableEditing, so their callbacks arrive only after a profile has been chosen. onProfileChanged,
 * onReset and onProfileReady have empty bodies here and serve as hooks for subclasses.
 */
public class CustomizeActivity extends Activity implements EditBar.EditBarListener, DockPanel.OnComponentChangedListener {
    /**
     * Immersive-sticky flags that hide the status and navigation bars and let content lay out
     * beneath them. They are applied in onCreate and applied again whenever the window regains
     * focus.
     */
    private static final int UI_VISIBILITY = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private PreferenceManager preferenceManager;
    private RelativeLayout rootLayout;
    private DragSurfaceLayout dragSurface;
    private DockPanel dockPanel;
    private EditBar editBar;
    /**
     * Both names are set from the result of the profile-choice screen. profileName keys every
     * save, load and delete. templateName is read only by loadTemplate and by the POV reference
     * lookup in getLayoutParamsFromResources.
     */
    private String profileName, templateName;
    /**
     * showLayoutOnStart lets the first global layout open the chooser and is cleared as soon as
     * the chooser is launched. editingActive stops enableEditing from adding this activity as a
     * listener twice when several profiles are chosen in one session.
     */
    private boolean remoteMode, showLayoutOnStart = true, editingActive = false;
    /**
     * Holds the enum's values so that a request code, which is an ordinal, can be turned back into
     * its constant in onActivityResult.
     */
    private ActivityResult[] activityResults;
    private Vibrator vibrator;
    /**
     * Defers the first profile chooser until the root layout has had a layout pass. The listener
     * removes itself before doing anything else, so later layout passes, such as those caused by
     * adding components, do not run it again.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (showLayoutOnStart) {
                showCreateProfileDialog();
            }
        }
    };
    /**
     * Read once in onCreate and handed to the LayoutUtils scale lookups for side buttons and the
     * touch pad, so those default sizes depend on this configuration value.
     */
    private int smallestScreenWidthDp;

    /**
     * Called after a successful save with the saved profile's name and mode. The body is empty
     * here.
     */
    protected void onProfileChanged(String profileName, boolean remoteMode) {

    }

    @Override
    public void onTopCenterPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringIds.delete_profile_title));
        builder.setMessage(getString(StringIds.delete_profile_message))
                .setCancelable(true)
                .setPositiveButton(getString(StringIds.yes), (dialog, id) -> deleteProfileAndReset(dialog, id))
                .setNegativeButton(getString(StringIds.cancel), (dialog, id) -> dismissRemoveDialogNoop(dialog, id));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onModeChanged(DragMode dragMode) {
        dragSurface.setDragMode(dragMode);
    }

    @Override
    public void onTopActionPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringIds.remove_component_title));
        builder.setMessage(getString(StringIds.remove_component_message))
                .setCancelable(true)
                .setPositiveButton(getString(StringIds.remove), (dialog, id) -> removeDraggedComponent(dialog, id))
                .setNegativeButton(getString(StringIds.cancel), (dialog, id) -> dismissRemoveDialog(dialog, id));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onComponentChanged(GamepadComponentModel model) {
        if (vibrator != null) {
            // A failure to vibrate is caught and ignored, and the component is still added.
            try {
                vibrator.vibrate(70);
            } catch (Exception ignore) {
            }
        }
        dockPanel.collapseImmediately();
        addComponentView(model, getDefaultComponentParams(model.getComponentType()));
    }

    @Override
    public void onBottomCenterPressed() {
        setCustomizeState(CustomizeAction.IDLE);
    }

    @Override
    public void onBottomActionPressed() {
        if (dragSurface.hasEditableOverlaps()) {
            LayoutUtils.showMessage(this, getString(StringIds.components_overlap), ContextCompat.getColor(this, ColorRes.message_error));
        } else if (dragSurface.isChanged() || dragSurface.hasNoEditableComponents()) {
            saveProfile();
            onProfileChanged(profileName, remoteMode);
            if (vibrator != null) {
                try {
                    vibrator.vibrate(250);
                } catch (Exception ignored) {

                }
            }
            LayoutUtils.showMessage(this, String.format(getString(StringIds.profile_saved), profileName), ContextCompat.getColor(this, ColorRes.message_success));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResults[requestCode] == ActivityResult.CHOOSE_PROFILE) {
            if (resultCode == RESULT_OK) {
                // Listeners are attached and the change flag is reset before the profile is built.
                // The TEMPLATE branch clears the flag again through saveProfile and the load
                // branch clears it directly, so every opened profile starts with no unsaved
                // changes.
                enableEditing();
                dragSurface.clearChanged();
                // There are three outcomes. NEW creates an empty stored profile. TEMPLATE creates
                // one, places the template's components and saves them at once. Any other type
                // loads an existing profile by name.
                ProfileType profileType = (ProfileType) data.getSerializableExtra(IntentMsg.PROFILE_TYPE.toString());
                profileName = data.getStringExtra(IntentMsg.PROFILE_NAME.toString());
                templateName = data.getStringExtra(IntentMsg.TEMPLATE_NAME.toString());
                if (profileType == ProfileType.NEW) {
                    if (remoteMode) {
                        preferenceManager.createRemoteProfile(profileName);
                    } else {
                        preferenceManager.createProfile(profileName);
                    }
                } else if (profileType == ProfileType.TEMPLATE) {
                    if (remoteMode) {
                        preferenceManager.createRemoteProfile(profileName);
                    } else {
                        preferenceManager.createProfile(profileName);
                    }
                    // loadTemplate must run before saveProfile so that the stored profile already
                    // holds the template's components and their on-screen positions.
                    loadTemplate();
                    saveProfile();
                } else {
                    // Rebuilds views from the stored sizes and margins. The flag is cleared
                    // afterwards so the loaded profile starts out unchanged.
                    loadProfile();
                    dragSurface.clearChanged();
                }
                // The message says "loaded" only for OLD. NEW and TEMPLATE both report "created".
                LayoutUtils.showMessage(this, String.format(getString((profileType == ProfileType.OLD) ? StringIds.profile_loaded : StringIds.profile_created), profileName), ContextCompat.getColor(this, ColorRes.message_success));
                // Runs the subclass hook only after the profile is fully in place and the message
                // has been shown.
                onProfileReady();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (dragSurface.isChanged() || dragSurface.hasNoEditableComponents()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(StringIds.unsaved_changes_title));
            builder.setMessage(getString(StringIds.unsaved_changes_message))
                    .setCancelable(true)
                    .setPositiveButton(getString(StringIds.yes), (dialog, id) -> dismissAndFinish(dialog, id))
                    .setNegativeButton(getString(StringIds.cancel), (dialog, id) -> dismissBackDialog(dialog, id));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_customize);
        activityResults = ActivityResult.values();
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle or a missing key both mean local mode.
        remoteMode = (bundle != null) && bundle.getBoolean("IS_REMOTE_CUSTOMIZATION_INTENT", false);
        preferenceManager = PreferenceManager.getInstance(getApplicationContext());
        // The vibrator may be null; each use checks for that before vibrating.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        rootLayout = findViewById(IdRes.customize_root);
        GridOverlayView gridOverlay = findViewById(IdRes.grid_overlay);
        dragSurface = findViewById(IdRes.drag_surface);
        // The surface gets the grid overlay's cell width and height, packed as x and y of a Point.
        dragSurface.setGridCellSize(new Point(gridOverlay.getGridCellWidth(), gridOverlay.getGridCellHeight()));
        dockPanel = findViewById(IdRes.dock_panel);
        editBar = findViewById(IdRes.edit_bar);
        // Only the template reference views of the current mode stay in the layout
        if (remoteMode) {
            rootLayout.removeView(findViewById(IdRes.local_template_views));
        } else {
            rootLayout.removeView(findViewById(IdRes.remote_template_views));
        }
        setupComponents();
        setupDragListener();
        // Hides the system bars from the start, before the first focus change arrives.
        getWindow().getDecorView().setSystemUiVisibility(UI_VISIBILITY);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDestroy() {
        preferenceManager = null;
        dragSurface.removeAllViews();
        onReset();
        super.onDestroy();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        showMultiWindowWarning(isInMultiWindowMode);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(UI_VISIBILITY);
        }
    }

    /**
     * Hook with an empty body. It is called before every chooser launch and from onDestroy.
     */
    protected void onReset() {

    }

    /**
     * Hook run after a chosen profile has been created, filled from a template or loaded.
     */
    protected void onProfileReady() {

    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        showMultiWindowWarning(isInMultiWindowMode);
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * In multi-window mode the editor shows a short notice and closes itself. Leaving multi-window
     * does nothing.
     */
    private void showMultiWindowWarning(boolean isInMultiWindowMode) {
        if (isInMultiWindowMode) {
            Toast.makeText(this, getResources().getString(StringIds.multi_window_not_supported), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Builds the match-parent image view that becomes the content of each component view.
     * addComponentView sets its drawable as the background resource.
     */
    private ImageView createBackgroundImageView() {
        ImageView backgroundView = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backgroundView.setAdjustViewBounds(true);
        backgroundView.setLayoutParams(backgroundParams);
        return backgroundView;
    }

    /**
     * Rebuilds the default params on every call and keeps only the height. The result is the size
     * handed to the component view's constructor, which is separate from the params used to place
     * the view.
     */
    private int getComponentHeight(GamepadComponentType gamepadComponentType) {
        return getDefaultComponentParams(gamepadComponentType).height;
    }

    /**
     * Width counterpart of getComponentHeight, built the same way from the default params.
     */
    private int getComponentWidth(GamepadComponentType gamepadComponentType) {
        return getDefaultComponentParams(gamepadComponentType).width;
    }

    /**
     * Idempotent through editingActive. The first chosen profile registers this activity with the
     * dock and the edit bar, and later profiles do not register it again.
     */
    private void enableEditing() {
        if (!editingActive) {
            editingActive = true;
            dockPanel.addListener(this);
            editBar.addListener(this);
        }
    }

    /**
     * Restores a stored component as its width, its height and a left/top margin offset. The right
     * and bottom margins are zero, the same shape the template lookups produce.
     */
    private RelativeLayout.LayoutParams createLayoutParamsFromProfile(GamepadComponentProfileModel componentProfileModel) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(componentProfileModel.getWidth(), componentProfileModel.getHeight());
        params.setMargins(componentProfileModel.getMarginLeft(), componentProfileModel.getMarginTop(), 0, 0);
        return params;
    }

    /**
     * Closes the load-error dialog. The partly loaded surface is left as it is.
     */
    private static void dismissErrorDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Confirmed exit without saving: the dialog is cancelled before the activity finishes.
     */
    private void dismissAndFinish(DialogInterface dialog, int id) {
        dialog.cancel();
        finish();
    }

    private static void dismissBackDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Deletes the stored profile for the current mode and removes only the editable views from the
     * surface. It then resets every dock entry's availability and expands the dock before
     * launching the chooser again. profileName keeps the deleted name until the next result
     * replaces it.
     */
    private void deleteProfileAndReset(DialogInterface dialog, int id) {
        if (remoteMode) {
            preferenceManager.deleteRemoteProfile(profileName);
        } else {
            preferenceManager.deleteProfile(profileName);
        }
        dragSurface.removeAllEditable();
        dockPanel.resetAllAvailability();
        dockPanel.expandImmediately();
        dialog.cancel();
        showCreateProfileDialog();
    }

    private static void dismissRemoveDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void removeDraggedComponent(DialogInterface dialog, int id) {
        // Looks up the dock entry whose type matches the component being edited. The dock is told
        // of the removal before the view leaves the surface, and then the editor returns to idle.
        // If the dock has no entry for that type, nothing changes.
        DragSurfaceLayout.EditableComponent component = dragSurface.getCurrentDraggedItem();
        GamepadComponentModel componentModel = dockPanel.findComponent(component.getComponentType());
        if (componentModel != null) {
            dockPanel.onComponentRemoved(componentModel);
            dragSurface.removeCurrentEdited();
            setCustomizeState(CustomizeAction.IDLE);
        }
    }

    private static void dismissRemoveDialogNoop(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Reads the stored profile for the current mode and rebuilds one view per stored component, at
     * its stored size and margins, marking each as added in the dock. Any Throwable shows a
     * non-cancellable error dialog, and components already added before the failure stay on the
     * surface.
     */
    private void loadProfile() {
        try {
            GamepadProfileModel profileModel = remoteMode ? preferenceManager.loadRemoteProfilePreferences(profileName) : preferenceManager.loadProfilePreferences(profileName);
            List<GamepadComponentProfileModel> componentProfileModels = profileModel.getGamepadComponentProfileModelList();
            // The dock collapses only when at least one component is stored, so an empty profile
            // leaves it as it was.
            if (componentProfileModels.size() > 0) {
                dockPanel.collapseImmediately();
            }
            for (GamepadComponentProfileModel componentProfileModel : componentProfileModels) {
                RelativeLayout.LayoutParams layoutParams = createLayoutParamsFromProfile(componentProfileModel);
                GamepadComponentModel component = dockPanel.findComponent(componentProfileModel.getGamepadComponentType());
                dockPanel.onComponentAdded(component);
                addComponentView(component, layoutParams);
            }
        } catch (Throwable ignore) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(StringIds.profile_load_error))
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, id) -> dismissErrorDialog(dialog, id));
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Raises the dock and the edit bar to the top of their parent's drawing order. This
        // happens after both the success path and the failure path.
        dockPanel.bringToFront();
        editBar.bringToFront();
    }

    private int getRemoteBackgroundResId(GamepadComponentType componentType) {
        // Maps each remote-mode type to its surface drawable by checking the chain from top to
        // bottom. A type not listed, such as the local shoulder or volume types, gives -1.
        return (componentType == GamepadComponentType.JOYSTICK_MAIN) ? ResourceIds.joystick_main_remote :
                (componentType == GamepadComponentType.JOYSTICK_SECOND) ? ResourceIds.joystick_second_remote :
                        (componentType == GamepadComponentType.POV) ? ResourceIds.pov_remote :
                                (componentType == GamepadComponentType.ACTION_BUTTONS_FOUR) ? ResourceIds.action_buttons_four_remote :
                                        (componentType == GamepadComponentType.ACTION_BUTTONS_TWO) ? ResourceIds.action_buttons_two_remote :
                                                (componentType == GamepadComponentType.ACTION_BUTTONS_ONE) ? ResourceIds.action_buttons_one_remote :
                                        (componentType == GamepadComponentType.TOUCH_PAD) ? ResourceIds.touch_pad_remote :
                                                (componentType == GamepadComponentType.PS_BUTTON) ? ResourceIds.ps_button_remote :
                                                        (componentType == GamepadComponentType.MICROPHONE_BUTTON) ? ResourceIds.microphone_button :
                                                                (componentType == GamepadComponentType.OPTIONS_BUTTON) ? ResourceIds.options_button_remote :
                                                                        (componentType == GamepadComponentType.SHARE_BUTTON) ? ResourceIds.share_button_remote :
                                                                                (componentType == GamepadComponentType.TRIGGER_BUTTON_LEFT) ? ResourceIds.trigger_left_remote :
                                                                                        (componentType == GamepadComponentType.TRIGGER_BUTTON_RIGHT) ? ResourceIds.trigger_right_remote :
                                                                                                (componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT_REMOTE) ? ResourceIds.shoulder_left_remote :
                                                                                                        (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT_REMOTE) ? ResourceIds.shoulder_right_remote :
                                                                                                                (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT_REMOTE) ? ResourceIds.volume_left_remote :
                                                                                                                        (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT_REMOTE) ? ResourceIds.volume_right_remote :
                                                                                        (componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT_SINGLE_REMOTE) ? ResourceIds.shoulder_left_single_remote :
                                                                                                                (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT_SINGLE_REMOTE) ? ResourceIds.shoulder_right_single_remote : -1;
    }

    private int getLocalBackgroundResId(GamepadComponentType componentType) {
        // Local-mode counterpart of the mapping. The remote-only shoulder, single shoulder and
        // volume types are not listed and give -1.
        return (componentType == GamepadComponentType.JOYSTICK_MAIN) ? ResourceIds.joystick_main :
                (componentType == GamepadComponentType.JOYSTICK_SECOND) ? ResourceIds.joystick_second :
                        (componentType == GamepadComponentType.POV) ? ResourceIds.pov :
                                (componentType == GamepadComponentType.ACTION_BUTTONS_FOUR) ? ResourceIds.action_buttons_four :
                                        (componentType == GamepadComponentType.ACTION_BUTTONS_TWO) ? ResourceIds.action_buttons_two :
                                                (componentType == GamepadComponentType.ACTION_BUTTONS_ONE) ? ResourceIds.action_buttons_one :
                                        (componentType == GamepadComponentType.TOUCH_PAD) ? ResourceIds.touch_pad :
                                                (componentType == GamepadComponentType.PS_BUTTON) ? ResourceIds.ps_button :
                                                        (componentType == GamepadComponentType.MICROPHONE_BUTTON) ? ResourceIds.microphone_button :
                                                                (componentType == GamepadComponentType.OPTIONS_BUTTON) ? ResourceIds.options_button :
                                                                        (componentType == GamepadComponentType.SHARE_BUTTON) ? ResourceIds.share_button :
                                                                                (componentType == GamepadComponentType.TRIGGER_BUTTON_LEFT) ? ResourceIds.trigger_left :
                                                                                        (componentType == GamepadComponentType.TRIGGER_BUTTON_RIGHT) ? ResourceIds.trigger_right :
                                                                                                (componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT) ? ResourceIds.shoulder_left :
                                                                                                        (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT) ? ResourceIds.shoulder_right :
                                                                                                                (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT) ? ResourceIds.volume_left :
                                                                                                                        (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT) ? ResourceIds.volume_right : -1;
    }

    private RelativeLayout.LayoutParams getLayoutParamsFromViews(GamepadComponentType componentType) {
        // Remote template placement. It copies the width and height of a reference view in the
        // layout and turns that view's current x and y into left and top margins, so the values
        // make sense only once layout has run. The three action-button variants share one
        // reference view, and any type not listed falls back to the main joystick reference.
        View view;
        RelativeLayout.LayoutParams viewParams;
        if (componentType == GamepadComponentType.JOYSTICK_MAIN) {
            view = findViewById(IdRes.remote_template_joystick_main);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.JOYSTICK_SECOND) {
            view = findViewById(IdRes.remote_template_joystick_second);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.POV) {
            view = findViewById(IdRes.remote_template_pov);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.TRIGGER_BUTTON_LEFT) {
            view = findViewById(IdRes.template_trigger_left);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.TRIGGER_BUTTON_RIGHT) {
            view = findViewById(IdRes.template_trigger_right);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if ((componentType == GamepadComponentType.ACTION_BUTTONS_FOUR) ||
                (componentType == GamepadComponentType.ACTION_BUTTONS_TWO) ||
                (componentType == GamepadComponentType.ACTION_BUTTONS_ONE)) {
            view = findViewById(IdRes.remote_template_action_buttons);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if ((componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT_REMOTE) || (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT_REMOTE)) {
            view = findViewById((componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT_REMOTE) ? IdRes.remote_template_shoulder_left : IdRes.remote_template_shoulder_right);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else {
            view = findViewById(IdRes.remote_template_joystick_main);
            viewParams = (RelativeLayout.LayoutParams) findViewById(IdRes.remote_template_joystick_main).getLayoutParams();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewParams.width, viewParams.height);
        // getX and getY are floats and the int cast truncates them. For example, a reference at x
        // = 120.7 gives a left margin of 120.
        params.setMargins((int) view.getX(), (int) view.getY(), 0, 0);
        return params;
    }

    private RelativeLayout.LayoutParams getLayoutParamsFromResources(GamepadComponentType componentType) {
        // Local template placement, built the same way as the remote version but from the local
        // reference views. It adds cases for the PS, options, share and microphone buttons and a
        // computed case for the side shoulders.
        View view;
        RelativeLayout.LayoutParams viewParams;
        if (componentType == GamepadComponentType.JOYSTICK_MAIN) {
            view = findViewById(IdRes.template_joystick_main);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.JOYSTICK_SECOND) {
            view = findViewById(IdRes.template_joystick_second);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.POV) {
            // The alternative POV reference is used only when templateName equals the
            // alternative-POV template string. templateName cannot be null here, because
            // loadTemplate checks it before asking for any positions.
            view = findViewById(templateName.equals(getResources().getString(StringIds.template_with_alternative_pov)) ? IdRes.template_pov_alternative : IdRes.template_pov);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.PS_BUTTON) {
            view = findViewById(IdRes.template_ps_button);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.OPTIONS_BUTTON) {
            view = findViewById(IdRes.template_options_button);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.SHARE_BUTTON) {
            view = findViewById(IdRes.template_share_button);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.TRIGGER_BUTTON_LEFT) {
            view = findViewById(IdRes.template_trigger_left);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (componentType == GamepadComponentType.TRIGGER_BUTTON_RIGHT) {
            view = findViewById(IdRes.template_trigger_right);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if ((componentType == GamepadComponentType.ACTION_BUTTONS_FOUR) ||
                (componentType == GamepadComponentType.ACTION_BUTTONS_TWO) ||
                (componentType == GamepadComponentType.ACTION_BUTTONS_ONE)) {
            view = findViewById(IdRes.template_action_buttons);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if ((componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT) || (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT)) {
            // Size comes from the drawable; a view placed right of the origin is shifted left by its width
            Drawable background = ContextCompat.getDrawable(this, ResourceIds.side_button_size_reference);
            // The new View exists only to carry an x and a y. It is never attached, and the
            // reference view's own params are copied so the reference view stays unchanged.
            View overlayView = findViewById((componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT) ? IdRes.template_shoulder_left : IdRes.template_shoulder_right);
            RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
            view = new View(this);
            view.setX(overlayView.getX());
            view.setY(overlayView.getY());
            viewParams = new RelativeLayout.LayoutParams(overlayParams);
            // If the drawable cannot be loaded, the reference view's own size and position are
            // used unchanged.
            if (background != null) {
                // Example: with an intrinsic width of 200 and a scale of 1.5 the width is 300. A
                // reference at x = 900 then moves to 600, so the button's right edge lands on the
                // reference's x, while a reference at x = 0 stays put.
                viewParams.width = (int) (background.getIntrinsicWidth() * LayoutUtils.getSideButtonScale(smallestScreenWidthDp));
                viewParams.height = (int) (background.getIntrinsicHeight() * LayoutUtils.getSideButtonScale(smallestScreenWidthDp));
                if (view.getX() > 0f) {
                    view.setX(view.getX() - viewParams.width);
                }
            }
        } else if (componentType == GamepadComponentType.MICROPHONE_BUTTON) {
            view = findViewById(IdRes.template_microphone_button);
            viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else {
            view = findViewById(IdRes.template_joystick_main);
            viewParams = (RelativeLayout.LayoutParams) findViewById(IdRes.template_joystick_main).getLayoutParams();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewParams.width, viewParams.height);
        params.setMargins((int) view.getX(), (int) view.getY(), 0, 0);
        return params;
    }

    private RelativeLayout.LayoutParams getComponentLayoutParams(GamepadComponentType componentType) {
        // Routes to the view-based lookup in remote mode and to the local reference views
        // otherwise.
        if (remoteMode) {
            return getLayoutParamsFromViews(componentType);
        } else {
            return getLayoutParamsFromResources(componentType);
        }
    }

    private RelativeLayout.LayoutParams getDefaultComponentParams(GamepadComponentType componentType) {
        // Default size per type. Joysticks and POV copy a joystick reference view. Side-style
        // buttons scale the side-button drawable. The touch pad scales its own drawable with
        // separate width and height factors. Action buttons copy their reference, and every other
        // type copies the generic button reference. A new params object with only width and height
        // is returned, so callers can add margins without touching the reference views' params.
        RelativeLayout.LayoutParams params;
        if ((componentType == GamepadComponentType.JOYSTICK_MAIN) || (componentType == GamepadComponentType.JOYSTICK_SECOND) || (componentType == GamepadComponentType.POV)) {
            params = (RelativeLayout.LayoutParams) findViewById(IdRes.joystick_size_reference).getLayoutParams();
        } else if ((componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT) || (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT)
                || (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT) || (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT)
                || (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT_REMOTE) || (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT_REMOTE)
                || (componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT_SINGLE_REMOTE) || (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT_SINGLE_REMOTE)) {
            Drawable background = ContextCompat.getDrawable(this, ResourceIds.side_button_size_reference);
            if (background != null) {
                // Example: an intrinsic size of 200 × 80 at a scale of 1.5 gives 300 × 120. The
                // fractions are dropped by the int casts.
                int width = (int) (background.getIntrinsicWidth() * LayoutUtils.getSideButtonScale(smallestScreenWidthDp));
                int height = (int) (background.getIntrinsicHeight() * LayoutUtils.getSideButtonScale(smallestScreenWidthDp));
                params = new RelativeLayout.LayoutParams(width, height);
            } else {
                // Fixed pixel size used when the side-button drawable cannot be loaded.
                params = new RelativeLayout.LayoutParams(300, 125);
            }
        } else if (componentType == GamepadComponentType.TOUCH_PAD) {
            Drawable background = ContextCompat.getDrawable(this, ResourceIds.touch_pad);
            if (background != null) {
                int width = (int) (background.getIntrinsicWidth() * LayoutUtils.getTouchPadWidthScale(smallestScreenWidthDp));
                int height = (int) (background.getIntrinsicHeight() * LayoutUtils.getTouchPadHeightScale(smallestScreenWidthDp));
                params = new RelativeLayout.LayoutParams(width, height);
            } else {
                // Fixed pixel size used when the touch pad drawable cannot be loaded.
                params = new RelativeLayout.LayoutParams(300, 250);
            }
        } else if ((componentType == GamepadComponentType.ACTION_BUTTONS_ONE)
                || (componentType == GamepadComponentType.ACTION_BUTTONS_TWO)
                || (componentType == GamepadComponentType.ACTION_BUTTONS_FOUR)) {
            params = (RelativeLayout.LayoutParams) findViewById(IdRes.action_buttons_size_reference).getLayoutParams();
        } else {
            params = (RelativeLayout.LayoutParams) findViewById(IdRes.button_size_reference).getLayoutParams();
        }
        // Applied after the chain. SHOULDER_BUTTON_LEFT_REMOTE and SHOULDER_BUTTON_RIGHT_REMOTE
        // match none of the earlier branches and first receive the generic button size, which this
        // replaces with their own reference size.
        if ((componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT_REMOTE) || (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT_REMOTE)) {
            params = (RelativeLayout.LayoutParams) findViewById(IdRes.shoulder_remote_size_reference).getLayoutParams();
        }
        return new RelativeLayout.LayoutParams(params.width, params.height);
    }

    private void setCustomizeState(CustomizeAction action) {
        // IDLE clears the surface's selection, shows the primary edit bar panel aligned right and
        // reveals the dock. EDITING shows the secondary panel and hides the dock. No other action
        // value is handled.
        switch (action) {
            case IDLE:
                dragSurface.clearEditSelection();
                editBar.showPrimaryPanel();
                editBar.alignRight();
                dockPanel.revealPanel();
                break;
            case EDITING:
                editBar.showSecondaryPanel();
                dockPanel.setInvisible();
                break;
        }
    }

    private void setupDragListener() {
        // The surface reports overlap changes, which set whether the edit bar shows the current
        // placement as acceptable. When the user starts editing a component, the surface switches
        // the editor to EDITING.
        dragSurface.addListener(new DragSurfaceLayout.DragSurfaceListener() {
            @Override
            public void onOverlapChanged(boolean hasOverlap) {
                editBar.setAcceptableStatus(!hasOverlap);
            }

            @Override
            public void onEditStarted() {
                setCustomizeState(CustomizeAction.EDITING);
            }
        });
    }

    private void showCreateProfileDialog() {
        // Clears showLayoutOnStart first, so the startup listener cannot open a second chooser,
        // and then runs onReset. The mode is passed on under the same extra key this activity
        // reads. The request code is CHOOSE_PROFILE's ordinal, which onActivityResult maps back.
        showLayoutOnStart = false;
        onReset();
        Intent intent = new Intent(this, CreateProfileDialogActivity.class);
        intent.putExtra("IS_REMOTE_CUSTOMIZATION_INTENT", remoteMode);
        startActivityForResult(intent, ActivityResult.CHOOSE_PROFILE.ordinal());
    }

    private void addComponentView(GamepadComponentModel componentModel, RelativeLayout.LayoutParams params) {
        // The background drawable follows the mode, and the view class and its constructor size
        // follow the type's default size. The given params set the actual placement and size,
        // which can differ from that default, for example when a stored profile holds a resized
        // component.
        int backgroundResId = getBackgroundResId(componentModel.getComponentType());
        int width = getComponentWidth(componentModel.getComponentType());
        int height = getComponentHeight(componentModel.getComponentType());
        ImageView backgroundView = createBackgroundImageView();
        backgroundView.setBackgroundResource(backgroundResId);
        GamepadComponentView componentView = createComponentView(componentModel, width, height);
        componentView.setLayoutParams(params);
        componentView.setContentView(backgroundView);
        // The view joins the surface as an ordinary child, with its image view as content.
        dragSurface.addView(componentView);
    }

    private void loadTemplate() {
        // With a null template name nothing is added, but the dock and the edit bar are still
        // raised.
        if (templateName != null) {
            dockPanel.collapseImmediately();
            // TemplateLoader supplies the template's component types for the current mode. Each
            // type is placed at its template reference position, marked as added in the dock and
            // given a view.
            List<GamepadComponentType> componentTypes = remoteMode ? TemplateLoader.getRemoteComponentTypes(this, templateName) : TemplateLoader.getComponentTypes(this, templateName);
            for (GamepadComponentType componentType : componentTypes) {
                RelativeLayout.LayoutParams layoutParams = getComponentLayoutParams(componentType);
                GamepadComponentModel component = dockPanel.findComponent(componentType);
                dockPanel.onComponentAdded(component);
                addComponentView(component, layoutParams);
            }
        }
        dockPanel.bringToFront();
        editBar.bringToFront();
    }

    private void saveProfile() {
        // Builds the profile from the surface's current pixel width and height and the component
        // list the surface reports. It writes the profile under profileName for the current mode,
        // then clears the change flag so save and back treat the layout as unchanged.
        List<GamepadComponentProfileModel> componentProfileModels = dragSurface.getAllGamepadComponentsForProfile();
        int bgWidth = dragSurface.getWidth();
        int bgHeight = dragSurface.getHeight();
        GamepadProfileModel profileModel = new GamepadProfileModel(bgWidth, bgHeight, componentProfileModels);
        if (remoteMode) {
            preferenceManager.saveRemoteProfilePreferences(profileName, profileModel);
        } else {
            preferenceManager.saveProfilePreferences(profileName, profileModel);
        }
        dragSurface.clearChanged();
    }

    private void setupRemoteComponents() {
        // Dock entries for remote mode, one per type and in the order handed to the dock. Each
        // entry has the integer 1, a normal drawable, a pressed drawable and two float values; the
        // joystick-style entries share 1.45 and 0.75.
        List<GamepadComponentModel> remoteComponents = new ArrayList<>();
        float joystickWidth = 1.45f;
        float joystickHeight = 0.75f;
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.JOYSTICK_MAIN, 1, ResourceIds.dock_joystick_main_remote, ResourceIds.dock_joystick_main_remote_pressed, joystickWidth, joystickHeight));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.JOYSTICK_SECOND, 1, ResourceIds.dock_joystick_second_remote, ResourceIds.dock_joystick_second_remote_pressed, joystickWidth, joystickHeight));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.POV, 1, ResourceIds.dock_pov_remote, ResourceIds.dock_pov_remote_pressed, 1.45f, 0.75f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.ACTION_BUTTONS_FOUR, 1, ResourceIds.dock_action_buttons_four_remote, ResourceIds.dock_action_buttons_four_remote_pressed, joystickWidth, joystickHeight));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.ACTION_BUTTONS_TWO, 1, ResourceIds.dock_action_buttons_two_remote, ResourceIds.dock_action_buttons_two_remote_pressed, joystickWidth, joystickHeight));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.ACTION_BUTTONS_ONE, 1, ResourceIds.dock_action_buttons_one_remote, ResourceIds.dock_action_buttons_one_remote_pressed, joystickWidth, joystickHeight));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.TOUCH_PAD, 1, ResourceIds.dock_touch_pad_remote, ResourceIds.dock_touch_pad_remote_pressed, 2.5f, 0.9f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.PS_BUTTON, 1, ResourceIds.dock_ps_button_remote, ResourceIds.dock_ps_button_remote_pressed, 2.0f, 0.65f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.MICROPHONE_BUTTON, 1, ResourceIds.dock_microphone_button, ResourceIds.dock_microphone_button_pressed, 2.0f, 0.65f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.OPTIONS_BUTTON, 1, ResourceIds.dock_options_button_remote, ResourceIds.dock_options_button_remote_pressed, 1.5f, 0.65f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.SHARE_BUTTON, 1, ResourceIds.dock_share_button_remote, ResourceIds.dock_share_button_remote_pressed, 1.5f, 0.65f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.TRIGGER_BUTTON_LEFT, 1, ResourceIds.dock_trigger_left_remote, ResourceIds.dock_trigger_left_remote_pressed, 1.5f, 0.65f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.TRIGGER_BUTTON_RIGHT, 1, ResourceIds.dock_trigger_right_remote, ResourceIds.dock_trigger_right_remote_pressed, 1.5f, 0.65f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.SHOULDER_BUTTON_LEFT_REMOTE, 1, ResourceIds.dock_shoulder_left_remote, ResourceIds.dock_shoulder_left_remote_pressed, 1.5f, 0.35f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.SHOULDER_BUTTON_RIGHT_REMOTE, 1, ResourceIds.dock_shoulder_right_remote, ResourceIds.dock_shoulder_right_remote_pressed, 1.5f, 0.35f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.SHOULDER_BUTTON_LEFT_SINGLE_REMOTE, 1, ResourceIds.dock_shoulder_left_single_remote, ResourceIds.dock_shoulder_left_single_remote_pressed, 1.5f, 0.6f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.SHOULDER_BUTTON_RIGHT_SINGLE_REMOTE, 1, ResourceIds.dock_shoulder_right_single_remote, ResourceIds.dock_shoulder_right_single_remote_pressed, 1.5f, 0.6f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT_REMOTE, 1, ResourceIds.dock_volume_left_remote, ResourceIds.dock_volume_left_remote_pressed, 1.5f, 0.6f));
        remoteComponents.add(new GamepadComponentModel(GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT_REMOTE, 1, ResourceIds.dock_volume_right_remote, ResourceIds.dock_volume_right_remote_pressed, 1.5f, 0.6f));
        dockPanel.setComponents(remoteComponents);
    }

    private void setupComponents() {
        // The dock list is chosen by mode once, from onCreate, and is not rebuilt later in the
        // session.
        if (remoteMode) {
            setupRemoteComponents();
        } else {
            setupLocalComponents();
        }
    }

    private void setupLocalComponents() {
        // Local counterpart of the dock list. It uses the plain shoulder and volume types instead
        // of the remote ones and has no single-shoulder entries. The touch pad's first float is
        // 1.5 here, against 2.5 in remote mode.
        List<GamepadComponentModel> components = new ArrayList<>();
        float joystickWidth = 1.45f;
        float joystickHeight = 0.75f;
        components.add(new GamepadComponentModel(GamepadComponentType.JOYSTICK_MAIN, 1, ResourceIds.dock_joystick_main, ResourceIds.dock_joystick_main_pressed, joystickWidth, joystickHeight));
        components.add(new GamepadComponentModel(GamepadComponentType.JOYSTICK_SECOND, 1, ResourceIds.dock_joystick_second, ResourceIds.dock_joystick_second_pressed, joystickWidth, joystickHeight));
        components.add(new GamepadComponentModel(GamepadComponentType.POV, 1, ResourceIds.dock_pov, ResourceIds.dock_pov_pressed, joystickWidth, joystickHeight));
        components.add(new GamepadComponentModel(GamepadComponentType.ACTION_BUTTONS_FOUR, 1, ResourceIds.dock_action_buttons_four, ResourceIds.dock_action_buttons_four_pressed, joystickWidth, joystickHeight));
        components.add(new GamepadComponentModel(GamepadComponentType.ACTION_BUTTONS_TWO, 1, ResourceIds.dock_action_buttons_two, ResourceIds.dock_action_buttons_two_pressed, joystickWidth, joystickHeight));
        components.add(new GamepadComponentModel(GamepadComponentType.ACTION_BUTTONS_ONE, 1, ResourceIds.dock_action_buttons_one, ResourceIds.dock_action_buttons_one_pressed, joystickWidth, joystickHeight));
        components.add(new GamepadComponentModel(GamepadComponentType.TOUCH_PAD, 1, ResourceIds.dock_touch_pad, ResourceIds.dock_touch_pad_pressed, 1.5f, 0.9f));
        components.add(new GamepadComponentModel(GamepadComponentType.PS_BUTTON, 1, ResourceIds.dock_ps_button, ResourceIds.dock_ps_button_pressed, 2.0f, 0.65f));
        components.add(new GamepadComponentModel(GamepadComponentType.MICROPHONE_BUTTON, 1, ResourceIds.dock_microphone_button, ResourceIds.dock_microphone_button_pressed, 2.0f, 0.65f));
        components.add(new GamepadComponentModel(GamepadComponentType.OPTIONS_BUTTON, 1, ResourceIds.dock_options_button, ResourceIds.dock_options_button_pressed, 1.5f, 0.65f));
        components.add(new GamepadComponentModel(GamepadComponentType.SHARE_BUTTON, 1, ResourceIds.dock_share_button, ResourceIds.dock_share_button_pressed, 1.5f, 0.65f));
        components.add(new GamepadComponentModel(GamepadComponentType.TRIGGER_BUTTON_LEFT, 1, ResourceIds.dock_trigger_left, ResourceIds.dock_trigger_left_pressed, 1.5f, 0.65f));
        components.add(new GamepadComponentModel(GamepadComponentType.TRIGGER_BUTTON_RIGHT, 1, ResourceIds.dock_trigger_right, ResourceIds.dock_trigger_right_pressed, 1.5f, 0.65f));
        components.add(new GamepadComponentModel(GamepadComponentType.SHOULDER_BUTTON_LEFT, 1, ResourceIds.dock_shoulder_left, ResourceIds.dock_shoulder_left_pressed, 1.5f, 0.6f));
        components.add(new GamepadComponentModel(GamepadComponentType.SHOULDER_BUTTON_RIGHT, 1, ResourceIds.dock_shoulder_right, ResourceIds.dock_shoulder_right_pressed, 1.5f, 0.6f));
        components.add(new GamepadComponentModel(GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT, 1, ResourceIds.dock_volume_left, ResourceIds.dock_volume_left_pressed, 1.5f, 0.6f));
        components.add(new GamepadComponentModel(GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT, 1, ResourceIds.dock_volume_right, ResourceIds.dock_volume_right_pressed, 1.5f, 0.6f));
        dockPanel.setComponents(components);
    }

    private int getBackgroundResId(GamepadComponentType componentType) {
        // Picks the remote or local drawable mapping by mode; a type missing from that mapping
        // gives -1.
        if (remoteMode) {
            return getRemoteBackgroundResId(componentType);
        }
        return getLocalBackgroundResId(componentType);
    }

    private GamepadComponentView createComponentView(GamepadComponentModel componentModel, int width, int height) {
        // Chooses the editing view class by type. PS, microphone, share, options and trigger
        // buttons get PinchResizeView. Side shoulders and volume buttons get HorizontalResizeView,
        // and the touch pad gets VerticalResizeView. Joysticks, POV, action buttons, the two
        // non-single remote shoulders and any other type get HandleResizeView. All of them are
        // built on the application context.
        GamepadComponentType componentType = componentModel.getComponentType();
        if ((componentType == GamepadComponentType.PS_BUTTON) || (componentType == GamepadComponentType.MICROPHONE_BUTTON)
                || (componentType == GamepadComponentType.SHARE_BUTTON) || (componentType == GamepadComponentType.OPTIONS_BUTTON)
                || (componentType == GamepadComponentType.TRIGGER_BUTTON_LEFT) || (componentType == GamepadComponentType.TRIGGER_BUTTON_RIGHT)) {
            return new PinchResizeView(getApplicationContext(), componentModel, width, height);
        } else if ((componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT) || (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT)
                || (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT) || (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT)
                || (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT_REMOTE) || (componentType == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT_REMOTE)
                || (componentType == GamepadComponentType.SHOULDER_BUTTON_LEFT_SINGLE_REMOTE) || (componentType == GamepadComponentType.SHOULDER_BUTTON_RIGHT_SINGLE_REMOTE)) {
            return new HorizontalResizeView(getApplicationContext(), componentModel, width, height);
        } else if (componentType == GamepadComponentType.TOUCH_PAD) {
            return new VerticalResizeView(getApplicationContext(), componentModel, width, height);
        } else {
            return new HandleResizeView(getApplicationContext(), componentModel, width, height);
        }
    }
}
