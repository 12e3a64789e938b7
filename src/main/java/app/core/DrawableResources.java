/*
 * Exposes one fixed int constant, assigned once in a static initializer.
 */
package app.core;

public abstract class DrawableResources {
    public static final int drawableId;
    static {
        drawableId = 2131231083;
    }
}
