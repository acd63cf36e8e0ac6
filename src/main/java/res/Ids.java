package res;

import com.bellarex.pspad.R;

// Views of the component dock row
public abstract class Ids {
    public static final int componentIcon = R.id.componentIcon;
    public static final int componentCount = R.id.componentCount;
}
