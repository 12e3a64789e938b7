/*
 * Holds one compiled resource id constant.
 */
package app.core;

public abstract class ResourceIds5 {
    public static final int resourceId = 2131100330;
}
