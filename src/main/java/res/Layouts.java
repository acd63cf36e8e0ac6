package res;

import com.bellarex.pspad.R;

// Row of the editor's component dock
public abstract class Layouts {
    public static final int componentListItem = R.layout.component_list_item;
}
