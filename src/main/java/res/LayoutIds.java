package res;

import app.gamepad.ui.DimenIds;

// Layout of the layout editor
public abstract class LayoutIds {
    public static final int activity_customize = DimenIds.layoutId7f0c001e;
}
