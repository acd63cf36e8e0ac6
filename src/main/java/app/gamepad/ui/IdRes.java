/*
 * Copies generated R.id values into static constants grouped under one class, so editor and
 * profile dialog code read every view id from here. The class is abstract and has only static
 * fields, so it is never instantiated, and each value is fixed at compile time by the resource it
 * names.
 */
package app.gamepad.ui;

import com.bellarex.pspad.R;

// View ids of the layout editor and its profile dialog
public abstract class IdRes
{
	/**
	 * Each constant takes the R.id value of the same name, so renaming or removing an id in a
	 * layout breaks the build here, not at runtime.
	 */
	public static final int customize_root = R.id.customize_root;
	public static final int grid_overlay = R.id.grid_overlay;
	public static final int drag_surface = R.id.drag_surface;
	public static final int dock_panel = R.id.dock_panel;
	public static final int edit_bar = R.id.edit_bar;
	/**
	 * Separate container ids for the two template sets, so lookups under one container never find
	 * the other's views.
	 */
	public static final int local_template_views = R.id.local_template_views;
	public static final int remote_template_views = R.id.remote_template_views;
	public static final int joystick_size_reference = R.id.joystick_size_reference;
	public static final int button_size_reference = R.id.button_size_reference;
	public static final int action_buttons_size_reference = R.id.action_buttons_size_reference;
	public static final int shoulder_remote_size_reference = R.id.shoulder_remote_size_reference;
	/**
	 * Thirteen template ids for the local set follow; the remote set below has six, with the
	 * remote_ prefix keeping each distinct from its local counterpart.
	 */
	public static final int template_joystick_main = R.id.template_joystick_main;
	public static final int template_joystick_second = R.id.template_joystick_second;
	public static final int template_pov = R.id.template_pov;
	public static final int template_pov_alternative = R.id.template_pov_alternative;
	public static final int template_ps_button = R.id.template_ps_button;
	public static final int template_options_button = R.id.template_options_button;
	public static final int template_share_button = R.id.template_share_button;
	public static final int template_trigger_left = R.id.template_trigger_left;
	public static final int template_trigger_right = R.id.template_trigger_right;
	public static final int template_action_buttons = R.id.template_action_buttons;
	public static final int template_shoulder_left = R.id.template_shoulder_left;
	public static final int template_shoulder_right = R.id.template_shoulder_right;
	public static final int template_microphone_button = R.id.template_microphone_button;
	public static final int remote_template_joystick_main = R.id.remote_template_joystick_main;
	public static final int remote_template_joystick_second = R.id.remote_template_joystick_second;
	public static final int remote_template_pov = R.id.remote_template_pov;
	public static final int remote_template_action_buttons = R.id.remote_template_action_buttons;
	public static final int remote_template_shoulder_left = R.id.remote_template_shoulder_left;
	public static final int remote_template_shoulder_right = R.id.remote_template_shoulder_right;
	/**
	 * The profile dialog's ids are camelCase, unlike the editor's ids above; each constant name
	 * matches its R.id name exactly, so renaming one means editing both.
	 */
	public static final int profileList = R.id.profileList;
	public static final int profileListLayout = R.id.profileListLayout;
	public static final int templateLayout = R.id.templateLayout;
	public static final int titleView = R.id.titleView;
	public static final int nameInput = R.id.nameInput;
	public static final int newButton = R.id.newButton;
	public static final int profileListButton = R.id.profileListButton;
	public static final int confirmButton = R.id.confirmButton;
}
