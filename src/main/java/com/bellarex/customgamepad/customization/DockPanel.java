/*
 * Docks a collapsible panel with a list of gamepad components against one screen edge, with a
 * handle button that slides the panel in or out. Layout attributes, or fixed defaults without
 * them, set the edge, initial open state, list size in dp, handle image and animation duration;
 * initViews builds the handle and panel containers in an order set by the edge. Each global layout
 * pass rebuilds the slide animations from the panel's current size and keeps an open panel on top.
 * Long-pressing a list item with availability left updates availability counts through
 * onComponentAdded and notifies registered listeners; onComponentRemoved restores counts, linking
 * the full remote shoulder button with the same side's single shoulder and volume buttons.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.bellarex.customgamepad.enumeration.GamepadComponentType;
import com.bellarex.pspad.enumeration.PanelPosition;
import com.bellarex.customgamepad.model.GamepadComponentModel;

import java.util.ArrayList;
import java.util.List;

import app.gamepad.ui.ColorRes;
import app.gamepad.ui.DimenIds;
import app.gamepad.ui.ResourceIds;

import util.LayoutUtils;

public class DockPanel extends LinearLayout {
    private final String namespace = "http://schemas.android.com/apk/res-auto";

    /**
     * Read once in readAttributes; LEFT when the attribute is missing or not a valid ordinal.
     */
    private PanelPosition position;
    /**
     * Size in dp, converted to pixels for the list width at left/right edges or its height at
     * top/bottom.
     */
    private int panelSize;
    private int animationDuration;
    private int handleResource;
    /**
     * Flipped as soon as an open or close animation starts, not when it ends; the panel's
     * visibility follows the animation listeners.
     */
    private boolean isOpen;
    /**
     * True from onAnimationStart to onAnimationEnd; while set, open, close, collapseImmediately
     * and expandImmediately are all ignored.
     */
    private boolean isAnimating = false;

    /**
     * Rebuilt on every global layout by setupAnimations, so they exist only after the first layout
     * pass.
     */
    private Animation closeAnimation;
    private Animation openAnimation;
    private FrameLayout panelContainer;
    private FrameLayout handleContainer;
    private ComponentListAdapter componentAdapter;

    /**
     * Holds OnComponentChangedListener objects added through addListener; notifyListeners casts
     * each one back.
     */
    private final List listeners = new ArrayList();

    public interface OnComponentChangedListener {
        void onComponentChanged(GamepadComponentModel componentModel);
    }

    /**
     * Views are built from the attributes first; the layout listener then sizes the animations
     * once the panel has been measured.
     */
    public DockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The three action-button variants share one availability pool: placing or removing any of
     * them changes all three.
     */
    private boolean isActionButton(final GamepadComponentModel componentModel) {
        GamepadComponentType componentType = componentModel.getComponentType();
        return componentType == GamepadComponentType.ACTION_BUTTONS_ONE
                || componentType == GamepadComponentType.ACTION_BUTTONS_TWO
                || componentType == GamepadComponentType.ACTION_BUTTONS_FOUR;
    }

    private boolean isLeftShoulderRemote(final GamepadComponentModel componentModel) {
        return componentModel.getComponentType() == GamepadComponentType.SHOULDER_BUTTON_LEFT_REMOTE;
    }

    private boolean isRightShoulderRemote(final GamepadComponentModel componentModel) {
        return componentModel.getComponentType() == GamepadComponentType.SHOULDER_BUTTON_RIGHT_REMOTE;
    }

    private boolean isLeftSingleShoulderRemote(final GamepadComponentModel componentModel) {
        return componentModel.getComponentType() == GamepadComponentType.SHOULDER_BUTTON_LEFT_SINGLE_REMOTE;
    }

    private boolean isRightSingleShoulderRemote(final GamepadComponentModel componentModel) {
        return componentModel.getComponentType() == GamepadComponentType.SHOULDER_BUTTON_RIGHT_SINGLE_REMOTE;
    }

    private boolean isLeftVolumeRemote(final GamepadComponentModel componentModel) {
        return componentModel.getComponentType() == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT_REMOTE;
    }

    private boolean isRightVolumeRemote(final GamepadComponentModel componentModel) {
        return componentModel.getComponentType() == GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT_REMOTE;
    }

    private void onHandleClicked(View view){
        if (isOpen) {
            closePanel(); // Close the panel
        }
        else{
            openPanel(); // Open the panel
        }
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> onGlobalLayout();

    /**
     * Animations are recreated on each layout so the slide distance matches the panel's current
     * size.
     */
    private void onGlobalLayout() {
        setupAnimations();
        bringToFrontIfOpen();
    }

    private final AdapterView.OnItemLongClickListener itemLongClickListener = (parent, view, position, id) -> onComponentLongClicked(parent, view, position, id);

    private boolean onComponentLongClicked(AdapterView<?> parent, final View view, int position, long id) {
        GamepadComponentModel gamepadComponentModel = componentAdapter.getItem(position);
        // Acts only when the item has availability left and at least one listener is registered;
        // returns false so the long click is not reported as consumed.
        if (gamepadComponentModel != null && gamepadComponentModel.getComponentAvailability() > 0 && listeners.size() > 0) {
            GamepadComponentModel currentComponent = componentAdapter.getItem(position);
            onComponentAdded(currentComponent);
            notifyListeners(currentComponent);
        }
        return false;
    }

    private void notifyListeners(GamepadComponentModel currentComponent) {
        for(int i=0; i<listeners.size(); i++) {
            ((OnComponentChangedListener) listeners.get(i)).onComponentChanged(currentComponent);
        }
    }

    private void openPanel() {
        // Ignored during an animation so a second tap can't start a slide the other way before the
        // first finishes.
        if (!isAnimating) {
            bringToFront();
            setAnimation(openAnimation);
            startAnimation(openAnimation);
            isOpen = true;
        }
    }

    private void closePanel() {
        if (!isAnimating) {
            bringToFront();
            setAnimation(closeAnimation);
            startAnimation(closeAnimation);
            isOpen = false;
        }
    }

    private ViewGroup.LayoutParams getContainerLayoutParams() {
        ViewGroup.LayoutParams lp;
        // Left/right containers stretch to full height and top/bottom ones to full width; both
        // containers get the same params.
        if (position == PanelPosition.LEFT || position == PanelPosition.RIGHT)
            lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        else
            lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        return lp;
    }

    private ViewGroup.LayoutParams getListViewLayoutParams() {
        ViewGroup.LayoutParams lp;
        if (position == PanelPosition.LEFT || position == PanelPosition.RIGHT) {
            // With the default panelSize of 150, a left or right list is 150 dp wide, converted to
            // pixels by LayoutUtils.dpToPx.
            lp = new FrameLayout.LayoutParams(LayoutUtils.dpToPx(getContext(), panelSize), FrameLayout.LayoutParams.MATCH_PARENT);
        } else
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    LayoutUtils.dpToPx(getContext(), panelSize));
        return lp;
    }

    /**
     * Opening shows the panel at the start so it visibly slides in; closing hides it only at the
     * end so it slides out before going GONE.
     */
    private void setVisibilityOnAnimation(Animation animation, final int visibility, final boolean onEnd) {
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                if(!onEnd) {
                    panelContainer.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onEnd) {
                    panelContainer.setVisibility(visibility);
                }
                isAnimating = false;
            }
        });
    }

    private FrameLayout createFrameLayout() {
        return new FrameLayout(getContext());
    }

    private void initViews(AttributeSet attrs) {
        readAttributes(attrs);
        setupOrientation();
        createContainers();
        addHandleButton();
        addComponentList();

        // Puts the panel at the outer edge: for RIGHT/BOTTOM the handle is added first so the
        // panel ends up last, for LEFT/TOP the panel comes first.
        if (position == PanelPosition.RIGHT || position == PanelPosition.BOTTOM) {
            addView(handleContainer);
            addView(panelContainer);
        }
        else {
            addView(panelContainer);
            addView(handleContainer);
        }
        // Starts shown or hidden by the isPanelOpen attribute, open by default.
        panelContainer.setVisibility(isOpen ? VISIBLE : GONE);
    }

    private void setupAnimations() {
        // Slide distance equals the panel's size: e.g. a LEFT panel 300 px wide closes from 0 to
        // -300 and opens from -300 to 0 along x.
        int width = getPanelDistance(true);
        int height = getPanelDistance(false);
        switch (position) {
            case LEFT:
                closeAnimation = new TranslateAnimation(0, -width, 0, 0);
                openAnimation = new TranslateAnimation(-width, 0, 0, 0);
                break;
            case RIGHT:
                closeAnimation = new TranslateAnimation(0, width, 0, 0);
                openAnimation = new TranslateAnimation(width, 0, 0, 0);
                break;
            case TOP:
                closeAnimation = new TranslateAnimation(0, 0, 0, -height);
                openAnimation = new TranslateAnimation(0, 0, -height, 0);
                break;
            case BOTTOM:
                closeAnimation = new TranslateAnimation(0, 0, 0, height);
                openAnimation = new TranslateAnimation(0, 0, height, 0);
                break;
        }
        closeAnimation.setDuration(animationDuration);
        openAnimation.setDuration(animationDuration);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setInterpolator(new AccelerateInterpolator());
        // Pairs each animation with its visibility rule: close hides at the end, open shows at the
        // start.
        setVisibilityOnAnimation(closeAnimation, GONE, true);
        setVisibilityOnAnimation(openAnimation, VISIBLE, false);
    }

    private int getPanelDistance(boolean horizontal) {
        // A GONE panel has no laid-out size, so it is measured with an unspecified spec to get its
        // natural width or height.
        if (panelContainer.getVisibility() != GONE) {
            return horizontal ? panelContainer.getWidth() : panelContainer.getHeight();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        panelContainer.measure(spec, spec);
        return horizontal ? panelContainer.getMeasuredWidth() : panelContainer.getMeasuredHeight();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            try {
                String attr = attrs.getAttributeValue(namespace, "componentPosition");

                // The attribute holds a PanelPosition ordinal as text; a null, non-numeric or
                // out-of-range value throws and falls back to LEFT.
                int position = Integer.parseInt(attr);
                this.position = PanelPosition.values()[position];
            } catch (Exception e) {
                this.position = PanelPosition.LEFT;
            }
            // Defaults match the no-attributes branch: open, 150 dp, resource 0, 500 ms.
            isOpen = attrs.getAttributeBooleanValue(namespace, "isPanelOpen", true);
            panelSize = attrs.getAttributeIntValue(namespace, "panelSize", 150);
            handleResource = attrs.getAttributeResourceValue(namespace, "panelButtonResource", 0);
            animationDuration = attrs.getAttributeIntValue(namespace, "animationDuration", 500);
        } else {
            this.position = PanelPosition.LEFT;
            isOpen = true;
            panelSize = 150;
            handleResource = 0;
            animationDuration = 500;
        }
    }

    private void createContainers() {
        handleContainer = createFrameLayout();
        panelContainer = createFrameLayout();

        handleContainer.setLayoutParams(getContainerLayoutParams());
        panelContainer.setLayoutParams(getContainerLayoutParams());

        panelContainer.setBackgroundResource(ResourceIds.panelBackground);
    }

    private void setupOrientation() {
        switch (position) {
            case LEFT:
                // Horizontal for left/right so handle and panel sit side by side; vertical for
                // top/bottom so they stack.
                setOrientation(HORIZONTAL);
                this.setGravity(Gravity.LEFT);
                break;
            case RIGHT:
                this.setOrientation(HORIZONTAL);
                this.setGravity(Gravity.RIGHT);
                break;
            case TOP:
                this.setOrientation(VERTICAL);
                this.setGravity(Gravity.TOP);
                break;
            case BOTTOM:
                this.setOrientation(VERTICAL);
                this.setGravity(Gravity.BOTTOM);
                break;
        }
    }

    private void addHandleButton() {
        ImageButton handleButton = new ImageButton(getContext());
        handleButton.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Margins are raw pixels, not dp.
        params.setMargins(15, 15, 15, 15);
        handleButton.setLayoutParams(params);
        handleButton.setBackgroundColor(Color.TRANSPARENT);
        handleButton.setImageResource(handleResource);
        handleButton.setOnClickListener(view -> onHandleClicked(view));

        handleContainer.addView(handleButton);
    }

    private void addComponentList() {
        ListView componentList = new ListView(getContext());
        ViewGroup.LayoutParams lp = getListViewLayoutParams();
        componentList.setLayoutParams(lp);
        List<GamepadComponentModel> componentModelList = new ArrayList<>();
        componentAdapter = new ComponentListAdapter(getContext(), DimenIds.componentItem, componentModelList);
        componentList.setAdapter(componentAdapter);
        componentList.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), ColorRes.colorDivider)));
        // Divider height is in pixels.
        componentList.setDividerHeight(3);
        componentList.setOnItemLongClickListener(itemLongClickListener);

        panelContainer.addView(componentList);
    }

    private void bringToFrontIfOpen() {
        // bringToFront requests a layout, so it runs only while another view is on top: else
        // each layout pass would start the next one.
        ViewGroup parent = (ViewGroup) getParent();
        if(isOpen && parent.getChildAt(parent.getChildCount() - 1) != this) {
            bringToFront();
        }
    }

    public void collapseImmediately() {
        // Switches state without animation; skipped mid-animation so it doesn't clash with the
        // listener's visibility change at the end.
        if(!isAnimating) {
            panelContainer.setVisibility(GONE);
            isOpen = false;
        }
    }

    public void expandImmediately() {
        if(!isAnimating) {
            panelContainer.setVisibility(VISIBLE);
            isOpen = true;
        }
    }

    public void resetAllAvailability() {
        // Resets every model in the list, then redraws the list so the counts shown match.
        List<GamepadComponentModel> gamepadComponentModelList = componentAdapter.getItems();
        for(GamepadComponentModel gamepadComponentModel : gamepadComponentModelList) {
            gamepadComponentModel.resetAvailability();
        }
        componentAdapter.notifyDataSetChanged();
    }

    public void revealPanel() {
        // Shows the whole dock on top without changing whether the panel itself is open.
        bringToFront();
        setVisibility(VISIBLE);
    }

    public void addListener(OnComponentChangedListener listener) {
        listeners.add(listener);
    }

    public void onComponentAdded(GamepadComponentModel currentComponent) {
        // Placing a full left remote shoulder decrements itself plus the left single shoulder and
        // left volume entries; placing either of those decrements itself and the full left
        // shoulder, and the right side works the same. For action buttons every action-button
        // entry in the list is decremented, the placed one included when it comes from the list.
        if (isActionButton(currentComponent)) {
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if (isActionButton(componentModel)) {
                    componentModel.decreaseAvailability();
                }
            }
        } else if (isLeftShoulderRemote(currentComponent)) {
            currentComponent.decreaseAvailability();
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if (isLeftSingleShoulderRemote(componentModel) || isLeftVolumeRemote(componentModel)) {
                    componentModel.decreaseAvailability();
                }
            }
        } else if(isRightShoulderRemote(currentComponent)) {
            currentComponent.decreaseAvailability();
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if (isRightSingleShoulderRemote(componentModel) || isRightVolumeRemote(componentModel)) {
                    componentModel.decreaseAvailability();
                }
            }
        } else if (isLeftSingleShoulderRemote(currentComponent) || isLeftVolumeRemote(currentComponent)) {
            currentComponent.decreaseAvailability();
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if(isLeftShoulderRemote(componentModel)) {
                    componentModel.decreaseAvailability();
                }
            }
        } else if (isRightSingleShoulderRemote(currentComponent) || isRightVolumeRemote(currentComponent)) {
            currentComponent.decreaseAvailability();
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if(isRightShoulderRemote(componentModel)) {
                    componentModel.decreaseAvailability();
                }
            }
        } else {
            currentComponent.decreaseAvailability();
        }
        componentAdapter.notifyDataSetChanged();
    }

    public void setComponents(List<GamepadComponentModel> componentModels) {
        // Only fills an empty adapter, so later calls are ignored and the list is set once; the
        // models are added as given.
        if (componentAdapter.isEmpty()) {
            for (GamepadComponentModel componentModel : componentModels) {
                componentAdapter.add(componentModel);
            }
        }
    }

    public GamepadComponentModel findComponent(GamepadComponentType componentType) {
        // Returns the first entry of that type, or null when none is listed.
        for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
            if (componentModel.getComponentType() == componentType) {
                return componentModel;
            }
        }
        return null;
    }

    public void setInvisible() {
        setVisibility(GONE);
    }

    public void onComponentRemoved(GamepadComponentModel currentComponent) {
        // Mirrors onComponentAdded, except that removing a full shoulder resets the same side's
        // single shoulder and volume entries instead of incrementing them.
        if (isActionButton(currentComponent)) {
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if (isActionButton(componentModel)) {
                    componentModel.increaseAvailability();
                }
            }
        }
        else if (isLeftShoulderRemote(currentComponent)) {
            currentComponent.increaseAvailability();
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if(isLeftSingleShoulderRemote(componentModel) || isLeftVolumeRemote(componentModel)) {
                    componentModel.resetAvailability();
                }
            }
        }
        else if (isRightShoulderRemote(currentComponent)) {
            currentComponent.increaseAvailability();
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if(isRightSingleShoulderRemote(componentModel) || isRightVolumeRemote(componentModel)) {
                    componentModel.resetAvailability();
                }
            }
        }
        else if (isLeftSingleShoulderRemote(currentComponent)) {
            currentComponent.increaseAvailability();
            // Ends up holding the placement of the last left volume entry in the list; false when
            // none exists, which lets the full shoulder reset.
            boolean currentStatus = false;
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if(isLeftVolumeRemote(componentModel)) {
                    currentStatus = componentModel.isPlacedOnLayout();
                }
            }
            // E.g. removing the left single shoulder while the left volume is still placed leaves
            // the full left shoulder unavailable; only when neither is placed is it reset.
            if(!currentStatus) {
                for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                    if (isLeftShoulderRemote(componentModel)) {
                        componentModel.resetAvailability();
                    }
                }
            }
        }
        else if (isLeftVolumeRemote(currentComponent)) {
            currentComponent.increaseAvailability();
            boolean currentStatus = false;
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if (isLeftSingleShoulderRemote(componentModel)) {
                    currentStatus = componentModel.isPlacedOnLayout();
                }
            }
            if(!currentStatus) {
                for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                    if (isLeftShoulderRemote(componentModel)) {
                        componentModel.resetAvailability();
                    }
                }
            }
        }
        else if (isRightSingleShoulderRemote(currentComponent)) {
            currentComponent.increaseAvailability();
            boolean currentStatus = false;
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if(isRightVolumeRemote(componentModel)) {
                    currentStatus = componentModel.isPlacedOnLayout();
                }
            }
            if(!currentStatus) {
                for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                    if (isRightShoulderRemote(componentModel)) {
                        componentModel.resetAvailability();
                    }
                }
            }
        }
        else if (isRightVolumeRemote(currentComponent)) {
            currentComponent.increaseAvailability();
            boolean currentStatus = false;
            for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                if (isRightSingleShoulderRemote(componentModel)) {
                    currentStatus = componentModel.isPlacedOnLayout();
                }
            }
            if(!currentStatus) {
                for (GamepadComponentModel componentModel : componentAdapter.getItems()) {
                    if (isRightShoulderRemote(componentModel)) {
                        componentModel.resetAvailability();
                    }
                }
            }
        }
        else {
            currentComponent.increaseAvailability();
        }

        // Redraws the list so the updated availability is shown.
        componentAdapter.notifyDataSetChanged();
    }
}
