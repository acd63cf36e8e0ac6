package res;

import com.bellarex.pspad.R;

// Colours of the editor's components and edit bar
public abstract class ColorIds {
    public static final int editBarText = R.color.editor_bar_text;
    public static final int editingBorder = R.color.editor_editing_border;
    public static final int highlightBorder = R.color.editor_highlight_border;
}
