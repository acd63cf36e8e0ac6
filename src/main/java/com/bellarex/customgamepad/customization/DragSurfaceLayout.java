/*
 * Hosts the editable gamepad components and turns clicks and touches on them into selection,
 * dragging, pinch resizing and overlap checks. Once the first layout pass is done, each editable
 * child gets click and touch handlers. A click selects a component only when no other one is being
 * edited. Touches on the selected component move it by rewriting its margins, either freely or
 * snapped to square grid cells. After each move or resize the overlap flags of the other children
 * are recomputed and DragSurfaceListeners are told the result. The drag mode and cell size are
 * held here and pushed to every editable child, and a dirty flag records any add, move, resize or
 * removal until clearChanged resets it.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bellarex.pspad.enumeration.DragMode;
import com.bellarex.customgamepad.enumeration.GamepadComponentType;
import com.bellarex.customgamepad.model.GamepadComponentProfileModel;

import java.util.ArrayList;
import java.util.List;

import util.LayoutUtils;

/**
 * A ViewGroup that manages editable gamepad components and coordinates drag, resize and overlap behaviour.
 */
public class DragSurfaceLayout extends RelativeLayout {

    /**
     * Listener for drag surface state changes.
     */
    public interface DragSurfaceListener {

        /**
         * Called after the overlap state of the moved component was checked.
         *
         * @param overlapping true when the component overlaps another component, false otherwise
         */
        void onOverlapChanged(boolean overlapping);

        /**
         * Fired after a click has made a component the current edited one, after its edit status
         * and the overlap check have been applied.
         */
        void onEditStarted();
    }

    /**
     * Interface for views that can be moved within the drag surface.
     */
    public interface DraggableItem {

        int getTopOfView();

        int getLeftOfView();

        int getBottomOfView();

        int getRightOfView();

        /**
         * resolveOverlaps calls this on every other child after each move, with true or false.
         * overlapsOtherEditable only ever passes true.
         */
        void setOverlapping(boolean overlapping);
    }

    /**
     * Interface for views that can be edited within the drag surface.
     */
    public interface EditableComponent {

        /**
         * In GamepadComponentView, true builds the rect from the layout margins and params size
         * (what snapToPoint writes), and false builds it from the on-screen position and measured
         * size.
         */
        Rect getComponentRect(boolean useLayoutParams);

        void setEditStatus(boolean isBeingEdited);

        GamepadComponentType getComponentType();

        Point getInitialSize();

        void setDragMode(DragMode mode);

        void setGridCellSize(int size);

        /**
         * canStartEdit reads this on every editable child, and any true blocks a new selection by
         * click.
         */
        boolean isBeingEdited();
    }

    /**
     * Side of the square snap cell in pixels, used by snapToPoint in GRID_MODE; the default stays
     * until setGridCellSize is called.
     */
    private int gridCellSize = 120;
    private DragMode dragMode = DragMode.FREE_MODE;
    /**
     * Null when nothing is selected. Touch moves are applied only to the child that is the same
     * object as this.
     */
    private EditableComponent currentEditedComponent = null;
    private final List<DragSurfaceListener> listeners = new ArrayList<>();
    /**
     * Dirty flag set by adds, moves, resizes and removals, and cleared only by clearChanged.
     */
    private boolean hasChanged = false;

    public DragSurfaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attach the click and touch listeners to the children once the first layout is done.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    // Runs once after the first layout and removes itself
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // A global layout callback fires on every layout pass, so removing it here keeps the
            // child wiring to the first pass only.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            attachListenersToChildren();
        }
    };

    /**
     * Tests the moved view against every other DraggableItem child, stores each result on that
     * child, and reports whether anything other than the EditBar overlaps it.
     */
    private void resolveOverlaps(View draggingView) {
        List<DraggableItem> dragSurfaceChildrenViews = getAllDragSurfaceChildrenViews();
        boolean overlapFound = false;
        for (DraggableItem draggableItem : dragSurfaceChildrenViews) {
            if (draggingView == draggableItem || !(draggableItem instanceof View)) {
                continue;
            }

            // Rebuilt on every pass because Rect.intersect shrinks viewRect in place when the
            // rects overlap.
            Rect viewRect = getViewRect(draggingView);
            Rect otherRect = getDraggableRect(draggableItem);
            // Rect.intersect needs strictly overlapping ranges, so two views that only share an
            // edge count as not overlapping.
            boolean overlaps = viewRect.intersect(otherRect);

            // Each other child gets true or false on every call, so a flag from an earlier
            // position is cleared once the views separate.
            draggableItem.setOverlapping(overlaps);

            // The edit bar moves aside by itself and does not count as an overlap
            if (!(draggableItem instanceof EditBar)) {
                overlapFound = overlapFound || overlaps;
            }
        }

        // Listeners are notified on every call, including when the result is the same as last
        // time.
        notifyOverlapChanged(overlapFound);
    }

    private List<DraggableItem> getAllDragSurfaceChildrenViews() {
        List<DraggableItem> draggableItems = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); ++i) {
            View view = this.getChildAt(i);
            if (view instanceof DraggableItem) {
                draggableItems.add((DraggableItem) view);
            }
        }

        return draggableItems;
    }

    private List<EditableComponent> getAllEditableComponentViews() {
        List<EditableComponent> draggableItems = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); ++i) {
            View view = this.getChildAt(i);
            if (view instanceof EditableComponent) {
                draggableItems.add((EditableComponent) view);
            }
        }

        return draggableItems;
    }

    /**
     * Tests one editable view against all other editable views. On each hit it sets the overlap
     * flag on both views, but it never resets a flag to false.
     */
    private boolean overlapsOtherEditable(View draggingView) {
        List<EditableComponent> editableItems = getAllEditableComponentViews();
        boolean hasOverlap = false;

        for (EditableComponent draggableItem : editableItems) {
            if (draggingView == draggableItem || !(draggableItem instanceof View)) {
                continue;
            }

            View other = (View) draggableItem;

            Rect viewRect = getViewRect(draggingView);
            Rect otherRect = getViewRect(other);

            boolean overlaps = viewRect.intersect(otherRect);

            // Update overlapping state for draggable items when overlapping occurs
            if (overlaps) {
                if (draggingView instanceof DraggableItem) {
                    ((DraggableItem) draggingView).setOverlapping(true);
                }
                if (other instanceof DraggableItem) {
                    ((DraggableItem) other).setOverlapping(true);
                }
            }

            // Track if any overlap was found during iteration
            if (!hasOverlap && overlaps) {
                hasOverlap = true;
            }
        }

        return hasOverlap;
    }

    /**
     * Treats point as the wanted centre, turns it into a top-left corner, clamps that inside the
     * surface and, in GRID_MODE, snaps it to the cell grid.
     */
    private void snapToPoint(View view, Point point) {
        int halfHeightOfMeasuredView = (int) (view.getHeight() * 0.5f);
        int halfWidthOfMeasuredView = (int) (view.getWidth() * 0.5f);
        int maxSurfaceWidth = this.getWidth() - (halfWidthOfMeasuredView * 2);
        int maxSurfaceHeight = this.getHeight() - (halfHeightOfMeasuredView * 2);

        // A view measuring under 2 px on either side gives a half of 0, so a view that is not yet
        // measured is left where it is.
        if (halfHeightOfMeasuredView == 0 || halfWidthOfMeasuredView == 0) {
            return;
        }

        int surfaceX = point.x - halfWidthOfMeasuredView;
        int surfaceY = point.y - halfHeightOfMeasuredView;

        // With a 1000 px wide surface and a 200 px wide view, max is 800. A centre at x=950 gives
        // 850, which is clamped to 800, and a centre at x=50 gives -50, which is clamped to 0.
        surfaceX = Math.min(Math.max(surfaceX, 0), maxSurfaceWidth);
        surfaceY = Math.min(Math.max(surfaceY, 0), maxSurfaceHeight);

        if (dragMode == DragMode.GRID_MODE) {
            // A value already clamped to the far edge is not snapped, so a view pushed against the
            // right or bottom edge stays flush with it.
            if (surfaceX < maxSurfaceWidth) {
                // surfaceX / gridCellSize is integer division, so 250 / 120 becomes 2 before
                // Math.round and the view lands at 240.
                surfaceX = (Math.round(surfaceX / gridCellSize)) * gridCellSize;
            }

            if (surfaceY < maxSurfaceHeight) {
                surfaceY = (Math.round(surfaceY / gridCellSize)) * gridCellSize;
            }
        }

        // Position the view through its margins inside the RelativeLayout
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight());
        // New params carry no rules and no right or bottom margin, so the position depends only on
        // the left and top margins.
        layoutParams.setMargins(surfaceX, surfaceY, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    private Rect getDraggableRect(DraggableItem item) {
        return LayoutUtils.getDraggableBounds(item);
    }

    private Rect getViewRect(View view) {
        if (view instanceof DraggableItem) {
            return LayoutUtils.getDraggableBounds((DraggableItem) view);
        } else {
            return LayoutUtils.getViewBounds(view);
        }
    }

    /**
     * Wires the editable children that exist at the first layout, which covers children that did
     * not pass through the addView(View) override.
     */
    private void attachListenersToChildren() {
        for (int i = 0; i < this.getChildCount(); ++i) {
            View view = this.getChildAt(i);
            if (!(view instanceof EditableComponent)) {
                continue;
            }

            attachListeners(view);
        }
    }

    private void attachListeners(View view) {
        if (!(view instanceof EditableComponent)) {
            return;
        }

        view.setOnClickListener(v-> this.onComponentClick(v));
        view.setOnTouchListener((v, event) -> this.onComponentTouch(v, event));
    }

    /**
     * True only when no editable child reports isBeingEdited, so a second component cannot be
     * selected until clearEditSelection resets the edit status of every child.
     */
    private boolean canStartEdit() {
        for (int i = 0; i < this.getChildCount(); ++i) {
            View view = this.getChildAt(i);

            if (!(view instanceof EditableComponent)) {
                continue;
            }

            if (((EditableComponent) view).isBeingEdited()) {
                return false;
            }
        }

        return true;
    }

    /**
     * The order matters: the edit status is set before the component becomes the current one, and
     * the overlap check runs before listeners hear that editing started.
     */
    private void onComponentClick(View view) {
        if (!canStartEdit()) {
            return;
        }

        view.bringToFront();
        setEditStatusBehaviour(view);
        setCurrentEditedComponent((EditableComponent) view);
        resolveOverlaps(view);

        notifyEditStarted();
    }

    /**
     * Returning true consumes the event, which per Android touch dispatch keeps the view's own
     * click handling from seeing it. Only the current edited component consumes DOWN and MOVE, so
     * clicks reach onComponentClick on components that are not selected.
     */
    private boolean onComponentTouch(View view, MotionEvent event) {
        if (((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN))
            && (currentEditedComponent == view)) {
            if (view instanceof ScalableComponentView) {
                // Two pointers go to the component's own pinch handling. With one pointer it moves
                // only while isTouched is false.
                if (event.getPointerCount() == 2) {
                    ((ScalableComponentView) view).processTouch(event);
                } else if (!((ScalableComponentView) view).isTouched()) {
                    moveComponent(event, view);
                }
            } else {
                moveComponent(event, view);
            }

            resolveOverlaps(view);
            hasChanged = true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release the touched state is cleared on the view, or on the current edited
            // component when the released view is not scalable.
            if (view instanceof ScalableComponentView) {
                ((ScalableComponentView) view).clearTouched();
            } else if (currentEditedComponent instanceof ScalableComponentView) {
                ((ScalableComponentView) currentEditedComponent).clearTouched();
            }

            // UP is not consumed, so the view's click handling still receives it.
            return false;
        } else {
            return false;
        }

        return true;
    }

    private void setCurrentEditedComponent(EditableComponent currentEditedComponent) {
        this.currentEditedComponent = currentEditedComponent;
    }

    /**
     * Exactly the matching child gets true and every other editable child gets false. Passing null
     * sets all of them to false.
     */
    private void setEditStatusBehaviour(View currentEdited) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            View other = this.getChildAt(i);
            if (other instanceof EditableComponent) {
                ((EditableComponent) other).setEditStatus(other == currentEdited);
            }
        }
    }

    private void notifyOverlapChanged(boolean isNowOverlapping) {
        for (int i = 0; i < listeners.size(); ++i) {
            DragSurfaceListener drag = listeners.get(i);
            drag.onOverlapChanged(isNowOverlapping);
        }
    }

    private void notifyEditStarted() {
        for (int i = 0; i < listeners.size(); ++i) {
            DragSurfaceListener drag = listeners.get(i);
            drag.onEditStarted();
        }
    }

    /**
     * The event arrives in the view's own coordinates. offsetLocation shifts it in place by the
     * view's position relative to this surface, and the result becomes the new centre passed to
     * snapToPoint.
     */
    private void moveComponent(MotionEvent event, View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        int[] surfacePosition = new int[2];
        this.getLocationOnScreen(surfacePosition);
        event.offsetLocation(position[0] - surfacePosition[0], position[1] - surfacePosition[1]);

        snapToPoint(view, new Point((int) event.getX(), (int) event.getY()));
    }

    private void clearCurrentEdited() {
        this.currentEditedComponent = null;
    }

    public void clearChanged() {
        hasChanged = false;
    }

    @Override
    public void addView(View child) {
        // Only GamepadComponentView children are accepted through this overload, and anything else
        // is silently dropped. Each accepted child gets the current drag mode, cell size and the
        // touch wiring before it is added.
        if (!(child instanceof GamepadComponentView)) {
            return;
        }

        GamepadComponentView componentView = (GamepadComponentView) child;
        // Changes reported by the component itself, such as a resize, rerun the overlap check and
        // mark the layout dirty, just as a drag does.
        componentView.addListener(new GamepadComponentView.ComponentListener() {
            @Override
            public void onComponentPressed(GamepadComponentView component) {

            }

            @Override
            public void onComponentChanged(GamepadComponentView component) {
                resolveOverlaps(component);
                hasChanged = true;
            }

            @Override
            public void onComponentReleased(GamepadComponentView component) {

            }
        });

        // New children take the surface's current mode and cell size so they behave the same as
        // the existing ones.
        componentView.setDragMode(this.dragMode);
        componentView.setGridCellSize(this.gridCellSize);
        this.attachListeners(componentView);

        hasChanged = true;
        // Wiring happens before the child is attached, so it can react from its first touch.
        super.addView(child);
    }

    public void addListener(DragSurfaceListener listener) {
        this.listeners.add(listener);
    }

    /**
     * One model per editable child, taken from margins and params size. Margins 240,120 with
     * params 200x100 give left 240, top 120, width 200, height 100, together with the initial size
     * and type.
     */
    public List<GamepadComponentProfileModel> getAllGamepadComponentsForProfile() {
        List<EditableComponent> editables = getAllEditableComponentViews();
        List<GamepadComponentProfileModel> result = new ArrayList<>();

        for (EditableComponent editable : editables) {
            Rect rect = editable.getComponentRect(true);
            Point initialSize = editable.getInitialSize();
            GamepadComponentType componentType = editable.getComponentType();

            result.add(new GamepadComponentProfileModel(rect.left, rect.top, rect.width(), rect.height(),
                    initialSize.x, initialSize.y, componentType));
        }

        return result;
    }

    public EditableComponent getCurrentDraggedItem() {
        return currentEditedComponent;
    }

    /**
     * True when any editable pair intersects. Each pair is tested twice, once from each side, and
     * every overlapping view is flagged along the way.
     */
    public boolean hasEditableOverlaps() {
        List<EditableComponent> editables = getAllEditableComponentViews();
        boolean hasOverlap = false;
        for (EditableComponent editable : editables) {
            if (editable instanceof View) {
                boolean overlap = overlapsOtherEditable((View) editable);
                if (!hasOverlap && overlap) {
                    hasOverlap = true;
                }
            }
        }

        return hasOverlap;
    }

    public boolean isChanged() {
        return hasChanged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A two-finger move that lands on the surface instead of the component is still sent to a
        // scalable edited component, so a pinch can start outside the component.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if ((currentEditedComponent instanceof ScalableComponentView) && (event.getPointerCount() == 2)) {
                ((ScalableComponentView) currentEditedComponent).processTouch(event);
                resolveOverlaps((ScalableComponentView) currentEditedComponent);
                hasChanged = true;
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (currentEditedComponent instanceof ScalableComponentView) {
                ((ScalableComponentView) currentEditedComponent).clearTouched();
            }
        }

        // The surface consumes every event that reaches it, so it keeps getting the MOVE and UP
        // events of a gesture after DOWN.
        return true;
    }

    public boolean hasNoEditableComponents() {
        return getAllEditableComponentViews().isEmpty();
    }

    /**
     * Stored for later snapToPoint calls and pushed to every editable child.
     */
    public void setDragMode(DragMode dragMode) {
        this.dragMode = dragMode;
        for (int i = 0; i < this.getChildCount(); ++i) {
            View other = this.getChildAt(i);
            if (other instanceof EditableComponent) {
                ((EditableComponent) other).setDragMode(dragMode);
            }
        }
    }

    public void setGridCellSize(Point size) {
        // Cells are square. A size of (120, 100) gives 100 px cells, the same rule GridOverlayView
        // uses when drawing.
        this.gridCellSize = Math.min(size.x, size.y);
        for (int i = 0; i < this.getChildCount(); ++i) {
            View other = this.getChildAt(i);
            if (other instanceof EditableComponent) {
                ((EditableComponent) other).setGridCellSize(gridCellSize);
            }
        }
    }

    public void removeAllEditable() {
        // Collected into a list before removing, because removing views while walking child
        // indices would shift the indices and skip children.
        List<EditableComponent> editables = getAllEditableComponentViews();
        if (editables.size() > 0) {
            for (EditableComponent editable : editables) {
                this.removeView((View) editable);
            }

            hasChanged = true;
        }
    }

    /**
     * Does nothing when no component is selected. Otherwise the view is removed and the selection
     * is cleared.
     */
    public void removeCurrentEdited() {
        if (this.currentEditedComponent != null) {
            hasChanged = true;
            this.removeView((View) currentEditedComponent);
            this.clearCurrentEdited();
        }
    }

    /**
     * Unlike removeCurrentEdited, this keeps the view but resets every edit status, which lets
     * canStartEdit allow a new click selection.
     */
    public void clearEditSelection() {
        this.setEditStatusBehaviour(null);
        this.clearCurrentEdited();
    }
}
