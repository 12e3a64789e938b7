/*
 * Reads logo settings from a view's XML attributes. It obtains the styled attributes for
 * Styleables.MAPBOX_MAP_VIEW and lets LogoSettingsInitializer copy them into a Settings4.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class LogoSettingsReader {
    public static final LogoSettingsReader instance = new LogoSettingsReader();

    public final Settings4 createLogoSettings(Context context, AttributeSet attrs, float density) {
        NullChecks.checkParameter(context, "context");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleables.MAPBOX_MAP_VIEW, 0, 0);
        NullChecks.checkExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…ble.mapbox_MapView, 0, 0)");
        try {
            return Settings4Kt.build(new LogoSettingsInitializer(obtainStyledAttributes, density));
        } finally {
            // Recycled only after build returns, because the initializer reads this TypedArray
            // during build. The finally block also recycles it when build throws.
            obtainStyledAttributes.recycle();
        }
    }
}
