/*
 * Abstract base for gamepad controls placed on the drag surface. It stores the control's model,
 * its initial size and the screen size at construction, and keeps the drag mode and cell size that
 * DragSurfaceLayout pushes to it. Size limits are the initial size times the model's min and max
 * scale factors, and clamp helpers keep a requested width or height inside them. Bounds come
 * either from layout params, which is how positions are saved, or from the on-screen position.
 * Subclasses supply the content, edit status and view bounds.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bellarex.pspad.enumeration.DragMode;
import com.bellarex.customgamepad.enumeration.GamepadComponentType;
import com.bellarex.customgamepad.model.GamepadComponentModel;

import java.util.ArrayList;
import java.util.List;

import res.ColorIds;
import util.LayoutUtils;

/**
 * Base view for customized gamepad components.
 * Handles editing, drag/resize constraints and exposes bounds for persistence.
 */
public abstract class GamepadComponentView extends RelativeLayout implements DragSurfaceLayout.EditableComponent, DragSurfaceLayout.DraggableItem {

    public interface ComponentListener {

        void onComponentPressed(GamepadComponentView component);

        void onComponentReleased(GamepadComponentView component);

        void onComponentChanged(GamepadComponentView component);
    }

    protected enum ResizeAnchor {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        CENTER_LEFT,
        CENTER_RIGHT,
        CENTER_UP,
        CENTER_DOWN
    }

    protected List<ComponentListener> listeners = new ArrayList<>();

    /**
     * Defaults that stay in place until DragSurfaceLayout pushes its own mode and cell size, in
     * addView and in its setters.
     */
    protected DragMode dragMode = DragMode.FREE_MODE;
    /**
     * Read once in the constructor, so a later change in screen size is not picked up.
     */
    protected int screenWidth;
    protected int screenHeight;
    protected int gridCellSize = 120;
    protected boolean isHighlighted;
    /**
     * Base for every scale limit, and returned by getInitialSize so a saved profile keeps the size
     * the scale applies to.
     */
    protected int initialWidth;
    protected int initialHeight;
    protected SizeBounds layoutState;
    protected GamepadComponentModel componentModel;

    static class SizeBounds {
        int offsetX;
        int offsetY;
        int sizeWidth;
        int sizeHeight;
        int paddingX;
        int paddingY;

        SizeBounds(int offsetX, int offsetY, int sizeWidth, int sizeHeight, int paddingX, int paddingY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.sizeWidth = sizeWidth;
            this.sizeHeight = sizeHeight;
            this.paddingX = paddingX;
            this.paddingY = paddingY;
        }
    }

    public GamepadComponentView(Context context, GamepadComponentModel componentModel, int initialWidth, int initialHeight) {
        super(context);

        loadScreenSize();
        this.initialWidth = initialWidth;
        this.initialHeight = initialHeight;
        this.componentModel = componentModel;
    }

    public abstract void setContentView(View view);

    private void loadScreenSize() {
        Point size = LayoutUtils.getScreenSize(getContext());
        this.screenWidth = size.x;
        this.screenHeight = size.y;
    }

    @Override
    public Rect getComponentRect(boolean fromLayoutParams) {
        Rect rect;
        if (fromLayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
            rect = new Rect(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.leftMargin + layoutParams.width, layoutParams.topMargin + layoutParams.height);
        } else {
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            rect = new Rect(
                    location[0],
                    location[1],
                    location[0] + this.getWidth(),
                    location[1] + this.getHeight());
        }

        return rect;
    }

    @Override
    public abstract void setEditStatus(boolean isBeingEdited);

    @Override
    public abstract int getTopOfView();

    @Override
    public abstract int getLeftOfView();

    @Override
    public abstract int getBottomOfView();

    @Override
    public abstract int getRightOfView();

    public void addListener(ComponentListener listener) {
        // Adding the same listener instance twice keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected int getBorderColor(boolean isBeingEdited) {
        // The editing colour wins over the highlight colour. With neither, 0 is returned, which as
        // an ARGB colour is fully transparent.
        if (isBeingEdited) {
            return ContextCompat.getColor(getContext(), ColorIds.editingBorder);
        }
        return isHighlighted ? ContextCompat.getColor(getContext(), ColorIds.highlightBorder) : 0;
    }

    @Override
    public GamepadComponentType getComponentType() {
        return componentModel.getComponentType();
    }

    @Override
    public Point getInitialSize() {
        return new Point(initialWidth, initialHeight);
    }

    protected int getMaxComponentHeight() {
        // The int cast truncates: an initial height of 150 with a factor of 1.5 gives 225, and
        // 1.55 gives 232 (from 232.5).
        return (int) (initialHeight * componentModel.getMaxScaleFactor());
    }

    protected int getMaxComponentWidth() {
        return (int) (initialWidth * componentModel.getMaxScaleFactor());
    }

    protected int getMinComponentHeight() {
        return (int) (initialHeight * componentModel.getMinScaleFactor());
    }

    protected int getMinComponentWidth() {
        return (int) (initialWidth * componentModel.getMinScaleFactor());
    }

    protected int clampHeight(int height) {
        // Upper bound first, then lower. With bounds 100..300, 500 becomes 300 and 50 becomes 100.
        // If min were above max, min would win.
        return Math.max(Math.min(height, getMaxComponentHeight()), getMinComponentHeight());
    }

    protected int clampWidth(int width) {
        return Math.max(Math.min(width, getMaxComponentWidth()), getMinComponentWidth());
    }

    @Override
    public void setDragMode(DragMode dragMode) {
        this.dragMode = dragMode;
    }

    @Override
    public void setGridCellSize(int cellSize) {
        this.gridCellSize = cellSize;
    }

    protected void setResizeLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        // Subclasses apply resize results through this one method.
        this.setLayoutParams(layoutParams);
    }
}
