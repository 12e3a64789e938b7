/*
 * Two consecutive integer resource id constants with no behaviour.
 */
package app.core;

public abstract class ResourceIds6 {
    public static final int firstResourceId = 2131100638;
    public static final int secondResourceId = 2131100639;
}
