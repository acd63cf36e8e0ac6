/*
 * Wraps a gamepad component in a container that shows square drag handles at chosen anchors and
 * resizes the component while a handle is dragged. On touch down, a handle records the touch
 * point, size and margins in layoutState and becomes activeHandle. Each move measures the raw
 * distance from that point and turns it into a size delta; the resize and apply methods then build
 * new layout params and keep them on screen before passing them to setResizeLayoutParams.
 * Listeners hear pressed, changed and released in that order. Subclasses change which anchors get
 * handles and how a delta maps to width and height by overriding createHandleParams, moveHandle,
 * applySizeDelta and applyHandleResize.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import res.Drawables;

import com.bellarex.pspad.enumeration.DragMode;
import com.bellarex.customgamepad.model.GamepadComponentModel;

import java.util.ArrayList;
import java.util.List;

import util.LayoutUtils;

public class HandleResizeView extends GamepadComponentView {
    /**
     * Handle ImageViews in the order they were added; addView raises each of them above other
     * children, and setEditStatus toggles their visibility.
     */
    protected List handleViews;
    /**
     * The handle view being dragged, or null; while it is set, touch down on another handle is
     * refused and isBeingEdited reports true.
     */
    protected View activeHandle;
    protected final GamepadComponentView.ResizeAnchor[] handleTypes = GamepadComponentView.ResizeAnchor.values();

    public HandleResizeView(Context context, GamepadComponentModel viewModel, int screenWidth, int screenHeight) {
        super(context, viewModel, screenWidth, screenHeight);
        // Must exist before initHandles runs, because each handle is added through the overridden
        // addView, which iterates this list.
        handleViews = new ArrayList();

        activeHandle = null;

        // Runs inside this base constructor, so subclass overrides of createHandleParams are
        // called before the subclass constructors run; the overrides here use only getContext.
        initHandles();
    }

    private void clearActiveHandle() {
        activeHandle = null;
    }

    private void clearTouchStart() {
        layoutState = null;
    }

    /**
     * Corner resizes are square: the same delta goes to width and height. Moving the left margin
     * back by the delta from its layoutState value keeps the top-right corner in place; delta 30
     * grows a 200 px box to 230 and shifts it 30 px left.
     */
    private void resizeBottomLeft(int delta) {
        RelativeLayout.LayoutParams params = applySizeDelta(delta, (RelativeLayout.LayoutParams) getLayoutParams());
        params = applyMarginOffset(-delta, 0, params);

        applyHandleResize(params, GamepadComponentView.ResizeAnchor.BOTTOM_LEFT);
    }

    /**
     * Margins are left as they are, so the top-left corner stays fixed and only the bottom and
     * right edges move.
     */
    private void resizeBottomRight(int delta) {
        RelativeLayout.LayoutParams params = applySizeDelta(delta, (RelativeLayout.LayoutParams) getLayoutParams());

        applyHandleResize(params, GamepadComponentView.ResizeAnchor.BOTTOM_RIGHT);
    }

    /**
     * Shifting both margins back by the delta keeps the bottom-right corner fixed while the box
     * grows up and to the left.
     */
    private void resizeTopLeft(int delta) {
        RelativeLayout.LayoutParams params = applySizeDelta(delta, (RelativeLayout.LayoutParams) getLayoutParams());
        params = applyMarginOffset(-delta, -delta, params);

        applyHandleResize(params, GamepadComponentView.ResizeAnchor.TOP_LEFT);
    }

    /**
     * Only the top margin moves, so the bottom-left corner stays fixed while the box grows up and
     * to the right.
     */
    private void resizeTopRight(int delta) {
        RelativeLayout.LayoutParams params = applySizeDelta(delta, (RelativeLayout.LayoutParams) getLayoutParams());
        params = applyMarginOffset(0, -delta, params);

        applyHandleResize(params, GamepadComponentView.ResizeAnchor.TOP_RIGHT);
    }

    private void attachTouchListener(ImageView handleView, final GamepadComponentView.ResizeAnchor type) {
        handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onHandleTouch(type, v, event);
            }
        });
    }

    /**
     * Snapshot taken at touch down. Every later move computes size and margins from it rather than
     * from the current params, so deltas do not pile up across move events.
     */
    private void captureTouchStart(MotionEvent event) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        int touchRawXPos = (int) event.getRawX();
        int touchRawYPos = (int) event.getRawY();
        int componentWidth = getWidth();
        int componentHeight = getHeight();
        int componentLeftMargin = params.leftMargin;
        int componentTopMargin = params.topMargin;

        layoutState = new GamepadComponentView.SizeBounds(
                touchRawXPos,
                touchRawYPos,
                componentWidth,
                componentHeight,
                componentLeftMargin,
                componentTopMargin
        );
    }

    private ImageView createHandleView(RelativeLayout.LayoutParams params, int resourceId) {
        ImageView handleView = new ImageView(getContext());
        handleView.setLayoutParams(params);
        handleView.setBackgroundResource(resourceId);

        return handleView;
    }

    /**
     * Any anchor without a case keeps the generic resize handle drawable.
     */
    private int getHandleDrawable(GamepadComponentView.ResizeAnchor handleType) {
        int drawableResource = Drawables.resizeHandle;

        switch (handleType) {
            case TOP_LEFT:
                drawableResource = Drawables.resizeHandleTopLeft;
                break;
            case TOP_RIGHT:
                drawableResource = Drawables.resizeHandleTopRight;
                break;
            case BOTTOM_LEFT:
                drawableResource = Drawables.resizeHandleBottomLeft;
                break;
            case BOTTOM_RIGHT:
                drawableResource = Drawables.resizeHandleBottomRight;
                break;
            case CENTER_LEFT:
                drawableResource = Drawables.resizeHandleCenterLeft;
                break;
            case CENTER_RIGHT:
                drawableResource = Drawables.resizeHandleCenterRight;
                break;
            case CENTER_UP:
                drawableResource = Drawables.resizeHandleCenterUp;
                break;
            case CENTER_DOWN:
                drawableResource = Drawables.resizeHandleCenterDown;
        }

        return drawableResource;
    }

    private void initHandles() {
        this.addHandles();
    }

    /**
     * createHandleParams returns null for anchors this class does not use, and those anchors get
     * no view. Handles start invisible until setEditStatus(true).
     */
    private void addHandles() {
        for (GamepadComponentView.ResizeAnchor type : handleTypes) {
            RelativeLayout.LayoutParams handleParams = createHandleParams(type);
            if (handleParams == null) {
                continue;
            }

            ImageView handleView = createHandleView(handleParams, getHandleDrawable(type));
            handleView.setVisibility(View.INVISIBLE);
            attachTouchListener(handleView, type);
            handleViews.add(handleView);
            this.addView(handleView);
        }
    }

    /**
     * Drives one drag at a time. Down is taken only when no handle is active, and move and up are
     * taken only from the handle that took the down, so a finger on a second handle cannot
     * interfere. Returning false for any other event leaves it unconsumed.
     */
    private boolean onHandleTouch(GamepadComponentView.ResizeAnchor type, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activeHandle == null) {
            captureTouchStart(event);
            setCurrentActiveResizeHandle(v);
            notifyResizeStart();

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && layoutState != null && activeHandle == v) {
            // Distance from the touch-down point in raw screen pixels, so the handle moving along
            // with the view does not shift the reference point.
            int xDelta = (int) (event.getRawX() - layoutState.offsetX);
            int yDelta = (int) (event.getRawY() - layoutState.offsetY);

            // In grid mode each delta becomes a multiple of gridCellSize, so sizes change in whole
            // cells.
            if (dragMode == DragMode.GRID_MODE) {
                xDelta = Math.round(xDelta / gridCellSize) * gridCellSize;
                yDelta = Math.round(yDelta / gridCellSize) * gridCellSize;
            }

            moveHandle(type, xDelta, yDelta);
            notifyResizing();

            return true;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && activeHandle == v) {
            // Both pieces of state must be cleared, or the next touch down on any handle would be
            // refused.
            clearTouchStart();
            clearActiveHandle();
            notifyResizeEnd();

            return true;
        } else {
            return false;
        }
    }

    private void notifyResizing() {
        for (int i = 0; i < listeners.size(); i++) {
            GamepadComponentView.ComponentListener listener = listeners.get(i);
            listener.onComponentChanged(this);
        }
    }

    private void setCurrentActiveResizeHandle(View v) {
        activeHandle = v;
    }

    private void notifyResizeEnd() {
        for (int i = 0; i < listeners.size(); i++) {
            GamepadComponentView.ComponentListener listener = listeners.get(i);
            listener.onComponentReleased(this);
        }
    }

    private void notifyResizeStart() {
        for (int i = 0; i < listeners.size(); i++) {
            GamepadComponentView.ComponentListener listener = listeners.get(i);
            listener.onComponentPressed(this);
        }
    }

    /**
     * Keeps the top-right corner fixed. After clamping, it checks whether the bottom would pass
     * screenHeight or the left edge would pass 0. If so, the box becomes the largest square that
     * fits, anchored at the right edge: with top 800, right 150 and screenHeight 1000, length is
     * min(200, 150) = 150 and the left margin is 0.
     */
    private void applyBottomLeft(RelativeLayout.LayoutParams params, Rect parentBounds) {
        params.width = clampWidth(params.width);
        params.height = clampHeight(params.height);

        int componentHeight = parentBounds.top + params.height;
        int componentLeftMargin = parentBounds.right - params.width;

        boolean isOutsideParentBounds = componentHeight > screenHeight || componentLeftMargin < 0;

        if (!isOutsideParentBounds) {
            params.leftMargin = clampLeftMargin(params.width, params.leftMargin);
        } else {
            int length = Math.min(screenHeight - parentBounds.top, parentBounds.right);
            int leftMargin = parentBounds.right - length;
            params.width = length;
            params.height = length;
            params.setMargins(leftMargin, params.topMargin, 0, 0);
        }

        setResizeLayoutParams(params);
    }

    /**
     * The top-left corner is fixed, so only the size is limited. If the box would pass the right
     * or bottom screen edge, it shrinks to the largest square that fits from its left and top.
     */
    private void applyBottomRight(RelativeLayout.LayoutParams params, Rect parentBounds) {
        params.width = clampWidth(params.width);
        params.height = clampHeight(params.height);

        int componentHeight = parentBounds.top + params.height;
        int componentWidth = parentBounds.left + params.width;

        boolean isOutsideParentBounds = componentHeight > screenHeight || componentWidth > screenWidth;

        if (isOutsideParentBounds) {
            int length = Math.min(screenHeight - parentBounds.top, screenWidth - parentBounds.left);
            params.width = length;
            params.height = length;
        }

        setResizeLayoutParams(params);
    }

    /**
     * Keeps the bottom-right corner fixed. If the top or left edge would go negative, the box
     * becomes a square as large as the room above and to the left allows: bottom 300 and right 200
     * give length 200, left margin 0 and top margin 100.
     */
    private void applyTopLeft(RelativeLayout.LayoutParams params, Rect parentBounds) {
        params.width = clampWidth(params.width);
        params.height = clampHeight(params.height);

        int componentTop = parentBounds.bottom - params.height;
        int componentLeft = parentBounds.right - params.width;

        boolean isOutsideParentBounds = componentTop < 0 || componentLeft < 0;

        if (!isOutsideParentBounds) {
            params.topMargin = clampTopMargin(params.height, params.topMargin);
            params.leftMargin = clampLeftMargin(params.width, params.leftMargin);
        } else {
            int length = Math.min(parentBounds.bottom, parentBounds.right);
            int leftMargin = parentBounds.right - length;
            int topMargin = parentBounds.bottom - length;
            params.width = length;
            params.height = length;
            params.setMargins(leftMargin, topMargin, 0, 0);
        }

        setResizeLayoutParams(params);
    }

    /**
     * Keeps the bottom-left corner fixed. Overflow above 0 or past screenWidth shrinks the box to
     * a square limited by parentBounds.bottom and the room to the right, and the left margin is
     * kept.
     */
    private void applyTopRight(RelativeLayout.LayoutParams params, Rect parentBounds) {
        params.width = clampWidth(params.width);
        params.height = clampHeight(params.height);

        int componentTop = parentBounds.bottom - params.height;
        int componentRight = parentBounds.left + params.width;

        boolean isOffHeightOfScreen = componentTop < 0;
        boolean isOffWidthOfScreen = componentRight > screenWidth;

        boolean isOutsideParentBounds = isOffHeightOfScreen || isOffWidthOfScreen;

        if (!isOutsideParentBounds) {
            params.topMargin = clampTopMargin(params.height, params.topMargin);
        } else {
            int length = Math.min(parentBounds.bottom, screenWidth - parentBounds.left);

            int topMargin = parentBounds.bottom - length;
            params.width = length;
            params.height = length;
            params.setMargins(params.leftMargin, topMargin, 0, 0);
        }

        setResizeLayoutParams(params);
    }

    /**
     * Corner handles use only the horizontal delta. Left-side handles negate it so that dragging
     * outward grows the box: dragging the top-left handle 40 px left gives xDelta -40 and delta
     * 40.
     */
    protected void moveHandle(GamepadComponentView.ResizeAnchor anchor, int xDelta, int yDelta) {
        if (anchor == GamepadComponentView.ResizeAnchor.TOP_LEFT) {
            resizeTopLeft(-xDelta);
        } else if (anchor == GamepadComponentView.ResizeAnchor.TOP_RIGHT) {
            resizeTopRight(xDelta);
        } else if (anchor == GamepadComponentView.ResizeAnchor.BOTTOM_RIGHT) {
            resizeBottomRight(xDelta);
        } else if (anchor == GamepadComponentView.ResizeAnchor.BOTTOM_LEFT) {
            resizeBottomLeft(-xDelta);
        }
    }

    /**
     * Margins come from the layoutState values plus the offset, not from the current params, so
     * captureTouchStart must have run before any move.
     */
    protected RelativeLayout.LayoutParams applyMarginOffset(int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
        params.setMargins(layoutState.paddingX + offsetX, layoutState.paddingY + offsetY, 0, 0);

        return params;
    }

    /**
     * Size is the touch-down size plus delta, before any clamping; a negative delta shrinks it.
     */
    protected RelativeLayout.LayoutParams applySizeDelta(int delta, RelativeLayout.LayoutParams params) {
        int adjustedWidth = layoutState.sizeWidth + delta;
        int adjustedHeight = layoutState.sizeHeight + delta;

        params.width = adjustedWidth;
        params.height = adjustedHeight;

        return params;
    }

    /**
     * When the width has reached the maximum or the minimum, the requested margin is replaced by
     * one that keeps the right edge at parentBounds.right: right 400 and a width clamped to 100
     * give a left margin of 300. Otherwise the margin passes through unchanged.
     */
    protected int clampLeftMargin(int componentWidth, int leftMargin) {
        int newLeftMargin = leftMargin;

        if (componentWidth == getMaxComponentWidth() || componentWidth == getMinComponentWidth()) {
            Rect parentBounds = LayoutUtils.getParentBounds(this);
            newLeftMargin = parentBounds.right - componentWidth;
        }

        return newLeftMargin;
    }

    /**
     * Same rule vertically: at either height limit, the top margin is set so the bottom edge stays
     * at parentBounds.bottom.
     */
    protected int clampTopMargin(int componentHeight, int topMargin) {
        int newTopMargin = topMargin;

        if (componentHeight == getMaxComponentHeight() || componentHeight == getMinComponentHeight()) {
            Rect parentBounds = LayoutUtils.getParentBounds(this);
            newTopMargin = parentBounds.bottom - componentHeight;
        }

        return newTopMargin;
    }

    @Override
    public boolean isBeingEdited() {
        return activeHandle != null;
    }

    /**
     * Each added child, including the content view, is followed by raising all handles, so handles
     * added earlier stay on top of content added later.
     */
    @Override
    public void addView(View childView) {
        super.addView(childView);

        for (ImageView handle : (List<ImageView>) handleViews) {
            handle.bringToFront();
        }
    }

    @Override
    public void setOverlapping(boolean isOverlapping) {
        setBackgroundColor(getBorderColor(isOverlapping));
    }

    @Override
    public void setContentView(View gamepadComponentContentView) {
        addView(gamepadComponentContentView);
    }

    @Override
    public int getBottomOfView() {
        return getBottom();
    }

    @Override
    public int getLeftOfView() {
        return getLeft();
    }

    @Override
    public int getRightOfView() {
        return getRight();
    }

    @Override
    public int getTopOfView() {
        return getTop();
    }

    /**
     * Handles are 50 dp squares pinned to a corner of this view. Anchors other than the four
     * corners get null, which addHandles uses to skip them.
     */
    protected RelativeLayout.LayoutParams createHandleParams(GamepadComponentView.ResizeAnchor resizeHandleType) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 50), LayoutUtils.dpToPx(getContext(), 50));

        switch (resizeHandleType) {
            case TOP_LEFT:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;
            case TOP_RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;
            case BOTTOM_LEFT:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;
            case BOTTOM_RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;
            default:
                params = null;
        }

        return params;
    }

    /**
     * Handles are visible only while edit mode is on; each call also resets the background to the
     * non-overlapping border color.
     */
    @Override
    public void setEditStatus(boolean isEditModeActive) {
        isHighlighted = isEditModeActive;
        for (Object handleView : handleViews) {
            ImageView handle = (ImageView) handleView;
            handle.setVisibility(isHighlighted ? VISIBLE : INVISIBLE);
        }

        setBackgroundColor(getBorderColor(false));
    }

    /**
     * Bounds are read once per move and passed to the method for the dragged anchor; anchors
     * without a case change nothing.
     */
    protected void applyHandleResize(RelativeLayout.LayoutParams params, GamepadComponentView.ResizeAnchor anchor) {
        Rect parentBounds = LayoutUtils.getParentBounds(this);

        switch (anchor) {
            case TOP_LEFT:
                applyTopLeft(params, parentBounds);
                break;
            case TOP_RIGHT:
                applyTopRight(params, parentBounds);
                break;
            case BOTTOM_LEFT:
                applyBottomLeft(params, parentBounds);
                break;
            case BOTTOM_RIGHT:
                applyBottomRight(params, parentBounds);
        }
    }
}
