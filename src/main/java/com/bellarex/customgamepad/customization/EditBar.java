/*
 * Builds an edit toolbar in code from two full-size panels of buttons, only one of which is shown
 * at a time, and forwards every button press and mode toggle to the registered EditBarListeners.
 * The primary panel holds two image buttons and the secondary panel holds two more plus a
 * free/grid mode toggle. The toggle's checked state is mapped to GRID_MODE and unchecked to
 * FREE_MODE before it is reported. As a DraggableItem it reports its parent-relative bounds to
 * DragSurfaceLayout, and an overlap flag flips it between the left and right edges of its parent.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.bellarex.pspad.enumeration.DragMode;

import java.util.ArrayList;
import java.util.List;

import res.ColorIds;
import app.gamepad.ui.ResourceIds;
import app.gamepad.ui.StringIds;

/**
 * Toolbar-like controls displayed when editing a component.
 */
public class EditBar extends RelativeLayout implements DragSurfaceLayout.DraggableItem {

    /**
     * Both panels fill the bar. showPrimaryPanel and showSecondaryPanel keep exactly one of them
     * visible by setting the other to GONE.
     */
    private RelativeLayout primaryPanel;
    private RelativeLayout secondaryPanel;
    private ImageButton topCenterButton;
    private ImageButton bottomCenterButton;
    private ImageButton topActionButton;
    private ImageButton bottomActionButton;
    private ToggleButton modeToggle;

    public interface EditBarListener {

        void onTopCenterPressed();

        void onBottomCenterPressed();

        void onModeChanged(DragMode newMode);

        void onTopActionPressed();

        void onBottomActionPressed();
    }

    /**
     * Listeners are called in the order they were added, and nothing stops the same listener being
     * added twice.
     */
    private final List<EditBarListener> listeners = new ArrayList<>();

    public EditBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void notifyTopCenterListeners() {
        for (int i = 0; i < listeners.size(); ++i) {
            EditBarListener listener = listeners.get(i);
            listener.onTopCenterPressed();
        }
    }

    private void notifyModeChanged(DragMode newMode) {
        for (int i = 0; i < listeners.size(); ++i) {
            EditBarListener listener = listeners.get(i);
            listener.onModeChanged(newMode);
        }
    }

    private void notifyTopActionListeners() {
        for (int i = 0; i < listeners.size(); ++i) {
            EditBarListener listener = listeners.get(i);
            listener.onTopActionPressed();
        }
    }

    private void notifyBottomActionListeners() {
        for (int i = 0; i < listeners.size(); ++i) {
            EditBarListener listener = listeners.get(i);
            listener.onBottomActionPressed();
        }
    }

    private ImageButton createBottomCenterButton() {
        ImageButton button = new ImageButton(this.getContext());
        button.setBackgroundResource(ResourceIds.bottomCenterIcon);

        // setMargins takes raw pixels, so this gap is 25 px at any screen density.
        int marginPx = 25;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, 0, 0, marginPx);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_IN_PARENT);

        button.setLayoutParams(layoutParams);
        button.setOnClickListener(v -> onBottomCenterClick(v));
        return button;
    }

    private ImageButton createTopCenterButton() {
        ImageButton button = new ImageButton(this.getContext());
        button.setBackgroundResource(ResourceIds.topCenterIcon);

        int marginPx = 25;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, marginPx, 0, 0);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(CENTER_IN_PARENT);

        button.setLayoutParams(layoutParams);
        button.setOnClickListener(v -> onTopCenterClick(v));
        return button;
    }

    /**
     * The initial text is the free label, matching the unchecked state. The on and off texts are
     * used once the checked state changes.
     */
    private ToggleButton createModeToggle() {
        ToggleButton toggle = new ToggleButton(this.getContext());
        toggle.setText(getResources().getString(StringIds.freeModeLabel));
        toggle.setTextColor(ContextCompat.getColor(getContext(), ColorIds.editBarText));
        toggle.setTextOn(getResources().getString(StringIds.gridModeLabel));
        toggle.setTextOff(getResources().getString(StringIds.freeModeLabel));
        toggle.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(getContext(), ResourceIds.modeToggleIcon), null, null);
        // A resource id of 0 removes the default toggle background, so only the icon and text
        // show.
        toggle.setBackgroundResource(0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        toggle.setLayoutParams(layoutParams);

        // The callback fires on every checked change, including changes made in code, and each one
        // is reported to the listeners as a mode change.
        toggle.setOnCheckedChangeListener((v, checked) -> onModeToggled(v, checked));
        return toggle;
    }

    private ImageButton createTopActionButton() {
        ImageButton button = new ImageButton(this.getContext());
        button.setBackgroundResource(ResourceIds.topActionIcon);

        int marginPx = 25;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, marginPx, 0, 0);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(CENTER_IN_PARENT);

        button.setLayoutParams(layoutParams);
        button.setOnClickListener(v -> onTopActionClick(v));
        return button;
    }

    private ImageButton createBottomActionButton() {
        ImageButton button = new ImageButton(this.getContext());
        button.setBackgroundResource(ResourceIds.bottomActionIcon);

        int marginPx = 25;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, 0, 0, marginPx);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_IN_PARENT);

        button.setLayoutParams(layoutParams);
        button.setOnClickListener(v -> onBottomActionClick(v));
        return button;
    }

    private void initViews() {
        // Runs from the constructor, so both panels and all buttons exist before any public method
        // can be called.
        buildLayout();
    }

    private void createSecondaryPanel() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        secondaryPanel = new RelativeLayout(this.getContext());
        secondaryPanel.setLayoutParams(layoutParams);
        addSecondaryButtons();
    }

    /**
     * The secondary panel holds topActionButton, the mode toggle and bottomCenterButton, the
     * button that setAcceptableStatus shows or hides.
     */
    private void addSecondaryButtons() {
        topActionButton = createTopActionButton();
        modeToggle = createModeToggle();
        bottomCenterButton = createBottomCenterButton();

        secondaryPanel.addView(topActionButton);
        secondaryPanel.addView(modeToggle);
        secondaryPanel.addView(bottomCenterButton);
    }

    private void buildLayout() {
        // Panels are created before they are added, and showPrimaryPanel runs last so the
        // secondary panel starts out GONE.
        createPrimaryPanel();
        createSecondaryPanel();
        addView(primaryPanel);
        addView(secondaryPanel);
        showPrimaryPanel();
    }

    private void createPrimaryPanel() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        primaryPanel = new RelativeLayout(this.getContext());
        primaryPanel.setLayoutParams(layoutParams);
        addPrimaryButtons();
    }

    /**
     * The primary panel holds topCenterButton and bottomActionButton.
     */
    private void addPrimaryButtons() {
        topCenterButton = createTopCenterButton();
        bottomActionButton = createBottomActionButton();
        primaryPanel.addView(topCenterButton);
        primaryPanel.addView(bottomActionButton);
    }

    private void onBottomCenterClick(View view) {
        notifyBottomCenterListeners();
    }

    private void onTopCenterClick(View view) {
        notifyTopCenterListeners();
    }

    private void onModeToggled(CompoundButton view, boolean checked) {
        // Checked means GRID_MODE and unchecked means FREE_MODE.
        DragMode newMode = (checked) ? DragMode.GRID_MODE : DragMode.FREE_MODE;
        notifyModeChanged(newMode);
    }

    private void onTopActionClick(View view) {
        notifyTopActionListeners();
    }

    private void onBottomActionClick(View view) {
        notifyBottomActionListeners();
    }

    private void notifyBottomCenterListeners() {
        for (int i = 0; i < listeners.size(); ++i) {
            EditBarListener listener = listeners.get(i);
            listener.onBottomCenterPressed();
        }
    }

    /**
     * Precondition: the bar's layout params must be RelativeLayout params, or the cast fails. The
     * left rule is removed so it does not compete with the right rule, and bringToFront draws the
     * bar above the components.
     */
    public void alignRight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.addRule(ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        this.setLayoutParams(layoutParams);
        this.bringToFront();
    }

    @Override
    public void setOverlapping(boolean isOverlapping) {
        // Only true has an effect. A bar aligned right that is overlapped moves to the left, and
        // the next overlap sends it back right. False leaves it where it last moved.
        if (isOverlapping) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
            // getRules is indexed by the rule verb, and TRUE marks a rule that is set.
            if (layoutParams.getRules()[ALIGN_PARENT_RIGHT] == TRUE) {
                layoutParams.addRule(ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
            } else {
                layoutParams.addRule(ALIGN_PARENT_LEFT, 0);
                layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
            }

            this.setLayoutParams(layoutParams);
            this.bringToFront();
        }
    }

    public void addListener(EditBarListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public int getTopOfView() {
        return this.getTop();
    }

    @Override
    public int getLeftOfView() {
        return this.getLeft();
    }

    @Override
    public int getBottomOfView() {
        return this.getBottom();
    }

    @Override
    public int getRightOfView() {
        return this.getRight();
    }

    /**
     * Hides the primary panel with GONE, so it takes no space, and shows the secondary one.
     */
    public void showSecondaryPanel() {
        primaryPanel.setVisibility(GONE);
        secondaryPanel.setVisibility(VISIBLE);
    }

    public void showPrimaryPanel() {
        secondaryPanel.setVisibility(GONE);
        primaryPanel.setVisibility(VISIBLE);
    }

    public void setAcceptableStatus(boolean isAcceptable) {
        // INVISIBLE keeps the button's space in the layout and only hides it.
        int visibility = (isAcceptable) ? VISIBLE : INVISIBLE;
        bottomCenterButton.setVisibility(visibility);
    }
}
