/*
 * Gathers the editor's string resource ids as constants. Several constants alias others rather
 * than naming a resource of their own, so changing the resource behind one name also changes every
 * alias of it.
 */
package app.gamepad.ui;

import com.bellarex.pspad.R;

// Strings of the layout editor. The template entries of the profile list are the names of the
// template layout groups, so both sets of names point at the same strings.
public abstract class StringIds
{
	public static final int templateMarker = R.string.template_marker;
	public static final int layoutName = R.string.template_standard;
	public static final int movieLayoutName = R.string.template_movie;
	public static final int browserLayoutName = R.string.template_browser;
	public static final int remoteLayoutName = R.string.template_remote;
	/**
	 * The four entries take the layout names in the order standard, movie, browser, remote, so
	 * reordering these lines reorders those entries wherever they are read in sequence.
	 */
	public static final int defaultEntryOne = layoutName;
	public static final int defaultEntryTwo = movieLayoutName;
	public static final int defaultEntryThree = browserLayoutName;
	public static final int defaultEntryFour = remoteLayoutName;
	/**
	 * The browser layout's name id doubles as the marker for the template with the alternative
	 * POV; pointing this constant elsewhere moves that role without renaming any layout.
	 */
	public static final int template_with_alternative_pov = browserLayoutName;
	public static final int titleTemplate = R.string.title_template;
	public static final int titleNewProfile = R.string.title_new_profile;
	public static final int errorInvalidName = R.string.error_invalid_name;
	public static final int errorNameInUse = R.string.error_name_in_use;
	public static final int freeModeLabel = R.string.free_mode;
	public static final int gridModeLabel = R.string.grid_mode;
	public static final int components_overlap = R.string.components_overlap;
	public static final int profile_created = R.string.profile_created;
	public static final int profile_loaded = R.string.profile_loaded;
	public static final int profile_saved = R.string.profile_saved;
	public static final int profile_load_error = R.string.profile_load_error;
	public static final int delete_profile_title = R.string.delete_profile_title;
	public static final int delete_profile_message = R.string.delete_profile_message;
	public static final int remove_component_title = R.string.remove_component_title;
	public static final int remove_component_message = R.string.remove_component_message;
	public static final int remove = R.string.remove;
	/**
	 * The constant is cancel, but its resource is customize_cancel, so search by resource name
	 * when changing the text.
	 */
	public static final int cancel = R.string.customize_cancel;
	public static final int yes = R.string.yes;
	public static final int unsaved_changes_title = R.string.unsaved_changes_title;
	public static final int unsaved_changes_message = R.string.unsaved_changes_message;
	public static final int multi_window_not_supported = R.string.multi_window_not_supported;
}
