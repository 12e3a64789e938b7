/*
 * Reads gesture settings from a view's XML attributes: it obtains the styled attributes, lets
 * GesturesSettingsConfigurator fill a builder through ConfigDsl.build, and then recycles the
 * TypedArray.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class MapGesturesReader {
    public static final MapGesturesReader INSTANCE = new MapGesturesReader();

    public MapGesturesReader() {
    }

    public final GesturesSettings readSettings(Context context, AttributeSet attributeSet) {
        Intrinsics.l(context, "context");
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, H53.V, 0, 0);
        Intrinsics.k(typedArray, "context.obtainStyledAttr\u2026ble.mapbox_MapView, 0, 0)");
        try {
            return ConfigDsl.build(new GesturesSettingsConfigurator(typedArray));
        } finally {
            // Recycled in finally, so it is released even if building throws, and only after build
            // returns, because the configurator reads from it.
            typedArray.recycle();
        }
    }
}
