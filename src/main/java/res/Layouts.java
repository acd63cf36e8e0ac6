package res;

import app.gamepad.ui.DimenIds;

// Row of the editor's component dock
public abstract class Layouts {
    public static final int componentListItem = DimenIds.componentItem;
}
