/*
 * Holds one color resource ID as a compile-time int constant.
 */
package app.core;

public abstract class ColorResources {
    public static final int COLOR_RES = 2131100642;
}
