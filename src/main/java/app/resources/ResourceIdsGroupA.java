/*
 * Holds three view ids from the generated R class as constants.
 */
package app.resources;

import com.bellarex.pspad.R;

public abstract class ResourceIdsGroupA {
    public static final int resourceIdFirst = R.id.buttonId;
    public static final int resourceIdSecond = R.id.tv;
    public static final int resourceIdThird = R.id.upTriangle;
}
