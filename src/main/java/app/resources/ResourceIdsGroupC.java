/*
 * Exposes one layout id from the generated R class as a constant.
 */
package app.resources;

import com.bellarex.pspad.R;

public abstract class ResourceIdsGroupC {
    public static final int resourceIdSingle = R.layout.layout;
}
