package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bellarex.customgamepad.customization.DragSurfaceLayout;

/**
 * Size, scale and bounds helpers for the layout editor and the gamepad screen.
 */
public class LayoutUtils {

    /**
     * Shows the message as a short toast in the given text colour.
     */
    public static void showMessage(Activity activity, String message, int color) {
        SpannableString text = new SpannableString(message);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Scale of the side (shoulder and volume) button drawable for the device's smallest width:
     * 1 on phones, larger on tablets.
     */
    public static float getSideButtonScale(int smallestScreenWidthDp) {
        return smallestScreenWidthDp >= 720 ? 1.5f : smallestScreenWidthDp >= 600 ? 1.25f : 1.0f;
    }

    /**
     * The gamepad screen's name for getSideButtonScale.
     */
    public static float getScale(int smallestScreenWidthDp) {
        return getSideButtonScale(smallestScreenWidthDp);
    }

    public static float getTouchPadWidthScale(int smallestScreenWidthDp) {
        return smallestScreenWidthDp >= 720 ? 1.6f : smallestScreenWidthDp >= 600 ? 1.3f : 1.0f;
    }

    public static float getTouchPadHeightScale(int smallestScreenWidthDp) {
        return smallestScreenWidthDp >= 720 ? 1.4f : smallestScreenWidthDp >= 600 ? 1.2f : 1.0f;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The full display size in pixels, system bars included.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * The view's laid-out edges in its parent.
     */
    public static Rect getParentBounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static Rect getDraggableBounds(DragSurfaceLayout.DraggableItem item) {
        return new Rect(item.getLeftOfView(), item.getTopOfView(), item.getRightOfView(), item.getBottomOfView());
    }

    /**
     * The view's bounds in its parent, translation included.
     */
    public static Rect getViewBounds(View view) {
        int x = (int) view.getX();
        int y = (int) view.getY();
        return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
    }
}
