/*
 * Adds height resizing to the width-only view, so a component gets four side handles. CENTER_UP
 * and CENTER_DOWN are handled here, while CENTER_LEFT and CENTER_RIGHT fall through to the parent
 * class in moveHandle, createHandleParams and applyHandleResize. Height changes go through
 * computeHeightParams, because the inherited applySizeDelta changes only width.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.bellarex.customgamepad.model.GamepadComponentModel;

import util.LayoutUtils;

public class VerticalResizeView extends HorizontalResizeView {
    public VerticalResizeView(Context context, GamepadComponentModel viewModel, int screenWidth, int screenHeight) {
        super(context, viewModel, screenWidth, screenHeight);
    }

    /**
     * The top edge stays put, and height is capped at screenHeight - parentBounds.top.
     */
    private void applyDownResize(RelativeLayout.LayoutParams params, Rect parentBounds) {
        params.height = clampHeight(params.height);

        int y = parentBounds.top + params.height;
        if (y > screenHeight) {
            params.height = screenHeight - parentBounds.top;
        }

        setResizeLayoutParams(params);
    }

    /**
     * Keeps the bottom edge fixed. If the top would pass 0, the height becomes parentBounds.bottom
     * and the margins place the view at the top of the screen with left margin parentBounds.left.
     * Otherwise clampTopMargin adjusts the margin only when the height is at a limit.
     */
    private void applyUpResize(RelativeLayout.LayoutParams params, Rect parentBounds) {
        params.height = clampHeight(params.height);

        int y = parentBounds.bottom - params.height;
        boolean isOutsideParentBounds = y < 0;

        if (isOutsideParentBounds) {
            params.height = parentBounds.bottom;
            params.setMargins(parentBounds.left, parentBounds.bottom - params.height, 0, 0);
        } else {
            params.topMargin = clampTopMargin(params.height, params.topMargin);
        }

        setResizeLayoutParams(params);
    }

    private void moveDown(int deltaY) {
        RelativeLayout.LayoutParams params = computeHeightParams(deltaY, (RelativeLayout.LayoutParams) getLayoutParams());

        applyHandleResize(params, GamepadComponentView.ResizeAnchor.CENTER_DOWN);
    }

    /**
     * Height grows by deltaY and the top margin moves up by the same amount from its touch-down
     * value, so the bottom edge stays in place.
     */
    private void moveUp(int deltaY) {
        RelativeLayout.LayoutParams params = computeHeightParams(deltaY, (RelativeLayout.LayoutParams) getLayoutParams());
        params = applyMarginOffset(0, -deltaY, params);

        applyHandleResize(params, GamepadComponentView.ResizeAnchor.CENTER_UP);
    }

    /**
     * The up handle negates yDelta, so dragging upward (a negative yDelta) makes the view taller:
     * yDelta -25 adds 25 px.
     */
    @Override
    protected void moveHandle(GamepadComponentView.ResizeAnchor anchor, int xDelta, int yDelta) {
        if (anchor == GamepadComponentView.ResizeAnchor.CENTER_UP) {
            moveUp(-yDelta);
        } else if (anchor == GamepadComponentView.ResizeAnchor.CENTER_DOWN) {
            moveDown(yDelta);
        } else {
            super.moveHandle(anchor, xDelta, yDelta);
        }
    }

    /**
     * Touch-down height plus delta, before clamping; width is left unchanged.
     */
    protected RelativeLayout.LayoutParams computeHeightParams(int deltaY, RelativeLayout.LayoutParams params) {
        int adjustedHeight = layoutState.sizeHeight + deltaY;
        params.height = adjustedHeight;

        return params;
    }

    /**
     * Top and bottom handles are centred horizontally; other anchors get the parent's side handles
     * or null.
     */
    @Override
    protected RelativeLayout.LayoutParams createHandleParams(GamepadComponentView.ResizeAnchor resizeHandleType) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 50), LayoutUtils.dpToPx(getContext(), 50));
        switch (resizeHandleType) {
            case CENTER_UP:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case CENTER_DOWN:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            default:
                params = super.createHandleParams(resizeHandleType);
        }

        return params;
    }

    /**
     * Anchors other than up and down go to the parent class, which handles left and right.
     */
    @Override
    protected void applyHandleResize(RelativeLayout.LayoutParams params, ResizeAnchor anchor) {
        Rect parentBounds = LayoutUtils.getParentBounds(this);

        switch (anchor) {
            case CENTER_UP:
                applyUpResize(params, parentBounds);
                break;
            case CENTER_DOWN:
                applyDownResize(params, parentBounds);
                break;
            default:
                super.applyHandleResize(params, anchor);
        }
    }
}
