package app.core;

/**
 * This is a compile-time constant, so callers inline it and must be recompiled after the value
 * changes.
 */
public abstract class DrawableIds {
    // Drawable resource id.
    public static final int iconResId = 2131231527;
}
