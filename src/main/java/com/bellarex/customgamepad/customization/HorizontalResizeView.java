/*
 * Resizes a component in width only, with one handle centred on each side. moveHandle routes the
 * left handle to moveLeft and the right one to moveRight, and applySizeDelta changes only width.
 * applyHandleResize then keeps the result on screen for the side being dragged. The base class's
 * corner handles and square sizing are not used.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.bellarex.customgamepad.model.GamepadComponentModel;

import util.LayoutUtils;

public class HorizontalResizeView extends HandleResizeView {

    public HorizontalResizeView(Context context, GamepadComponentModel viewModel, int screenWidth, int screenHeight) {
        super(context, viewModel, screenWidth, screenHeight);
    }

    /**
     * Keeps the right edge fixed. If the left edge would pass 0, the width becomes
     * parentBounds.right so the box reaches exactly the screen's left edge, with left margin 0 and
     * top margin parentBounds.top.
     */
    private void applyLeftResize(RelativeLayout.LayoutParams params, Rect parentBounds) {
        int leftMarginLocX, leftMarginLocY;
        params.width = clampWidth(params.width);

        int x = parentBounds.right - params.width;
        boolean isOutsideParentBounds = x < 0;
        if (isOutsideParentBounds) {
            params.width = parentBounds.right;
            leftMarginLocX = parentBounds.right - params.width;
            leftMarginLocY = parentBounds.top;
            params.setMargins(leftMarginLocX, leftMarginLocY, 0, 0);
        } else {
            params.leftMargin = clampLeftMargin(params.width, params.leftMargin);
        }

        setResizeLayoutParams(params);
    }

    /**
     * The left edge stays put, and width is capped at screenWidth - parentBounds.left: left 900
     * with screenWidth 1000 allows at most 100.
     */
    private void applyRightResize(RelativeLayout.LayoutParams params, Rect parentBounds) {
        params.width = clampWidth(params.width);

        int x = parentBounds.left + params.width;
        boolean isOutsideParentBounds = x > screenWidth;
        if (isOutsideParentBounds) {
            params.width = screenWidth - parentBounds.left;
        }

        setResizeLayoutParams(params);
    }

    /**
     * Width grows by deltaX and the left margin moves back by the same amount from its touch-down
     * value, so the right edge stays where it was.
     */
    private void moveLeft(int deltaX) {
        RelativeLayout.LayoutParams params = applySizeDelta(deltaX, (RelativeLayout.LayoutParams) getLayoutParams());
        params = applyMarginOffset(-deltaX, 0, params);

        applyHandleResize(params, GamepadComponentView.ResizeAnchor.CENTER_LEFT);
    }

    private void moveRight(int deltaX) {
        RelativeLayout.LayoutParams params = applySizeDelta(deltaX, (RelativeLayout.LayoutParams) getLayoutParams());

        applyHandleResize(params, GamepadComponentView.ResizeAnchor.CENTER_RIGHT);
    }

    /**
     * The vertical delta is ignored. The left handle negates xDelta, so dragging it left widens
     * the view.
     */
    @Override
    protected void moveHandle(GamepadComponentView.ResizeAnchor anchor, int xDelta, int yDelta) {
        if (anchor == GamepadComponentView.ResizeAnchor.CENTER_LEFT) {
            moveLeft(-xDelta);
        } else if (anchor == GamepadComponentView.ResizeAnchor.CENTER_RIGHT) {
            moveRight(xDelta);
        }
    }

    /**
     * Replaces the square base rule: only width changes, and height keeps its current value.
     */
    @Override
    protected RelativeLayout.LayoutParams applySizeDelta(int deltaX, RelativeLayout.LayoutParams params) {
        int adjustedWidth = layoutState.sizeWidth + deltaX;
        params.width = adjustedWidth;

        return params;
    }

    /**
     * Only CENTER_LEFT and CENTER_RIGHT get 50 dp handles, centred vertically on each side; null
     * for every other anchor means no corner handles are created.
     */
    @Override
    protected RelativeLayout.LayoutParams createHandleParams(GamepadComponentView.ResizeAnchor resizeHandleType) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), 50), LayoutUtils.dpToPx(getContext(), 50));
        switch (resizeHandleType) {
            case CENTER_LEFT:
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;
            case CENTER_RIGHT:
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;
            default:
                params = null;
        }

        return params;
    }

    @Override
    protected void applyHandleResize(RelativeLayout.LayoutParams params, GamepadComponentView.ResizeAnchor anchor) {
        Rect parentBounds = LayoutUtils.getParentBounds(this);

        switch (anchor) {
            case CENTER_LEFT:
                applyLeftResize(params, parentBounds);
                break;
            case CENTER_RIGHT:
                applyRightResize(params, parentBounds);
                break;
            default:
                break;
        }
    }
}
