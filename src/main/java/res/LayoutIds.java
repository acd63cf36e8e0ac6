package res;

import com.bellarex.pspad.R;

// Layout of the layout editor
public abstract class LayoutIds {
    public static final int activity_customize = R.layout.activity_customize;
}
