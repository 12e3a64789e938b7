package app.core;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * A color resource.
 */
public final class ColorResource {

    /** The color id. */
    @ColorRes
    public final int colorRes;

    /**
     * Creates a new instance of this class.
     *
     * @param colorRes The color id.
     */
    public ColorResource(@ColorRes int colorRes) {
        // The id is not checked here; an invalid id fails only when resolved.
        this.colorRes = colorRes;
    }

    /**
     * Resolves the color.
     *
     * @param context The context.
     * @return The color.
     */
    public final int resolveColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The color is resolved against the context's theme, so the same id can give different
        // colors in differently themed contexts.
        return ContextCompat.getColor(context, colorRes);
    }
}
