/*
 * Holds a single fixed integer constant and nothing else.
 */
package app.core;

public abstract class IconResources2 {
    public static final int iconResId = 2131231675;
}
