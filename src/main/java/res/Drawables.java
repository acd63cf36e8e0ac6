/*
 * Exposes the generated R.drawable ids of the nine resize-handle images under short names, so the
 * editor's drag code refers to them through this class instead of R.
 */
package res;

import com.bellarex.pspad.R;

// Resize handles of the editor components
public abstract class Drawables {
    /**
     * This is the plain handle; the eight after it are one for each corner and one for the
     * midpoint of each edge.
     */
    public static final int resizeHandle = R.drawable.resize_handle;
    public static final int resizeHandleTopLeft = R.drawable.resize_handle_top_left;
    public static final int resizeHandleTopRight = R.drawable.resize_handle_top_right;
    public static final int resizeHandleBottomLeft = R.drawable.resize_handle_bottom_left;
    public static final int resizeHandleBottomRight = R.drawable.resize_handle_bottom_right;
    public static final int resizeHandleCenterLeft = R.drawable.resize_handle_center_left;
    public static final int resizeHandleCenterRight = R.drawable.resize_handle_center_right;
    public static final int resizeHandleCenterUp = R.drawable.resize_handle_center_up;
    public static final int resizeHandleCenterDown = R.drawable.resize_handle_center_down;
}
