/*
 * Aliases the editor's colour resource ids under one class, each constant equal to its R.color
 * value.
 */
package app.gamepad.ui;

import com.bellarex.pspad.R;

// Colours of the layout editor
public abstract class ColorRes
{
	public static final int colorDivider = R.color.editor_divider;
	public static final int colorError = R.color.editor_error;
	public static final int message_error = R.color.editor_message_error;
	public static final int message_success = R.color.editor_message_success;
}
