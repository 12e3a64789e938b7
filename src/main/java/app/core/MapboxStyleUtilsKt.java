/*
 * Removes rain from a Mapbox style.
 */
package app.core;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleManager;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapboxStyleUtilsKt {
    /**
     * The receiver is null-checked under the name "<this>", then Value.nullValue() is passed as
     * the rain to unset it.
     */
    public final static void clearStyleRain(MapboxStyleManager styleManager) {
        Intrinsics.checkNotNullParameter(styleManager, "<this>");
        Value nullValue = Value.nullValue();
        Intrinsics.checkNotNullExpressionValue(nullValue, "nullValue()");
        styleManager.setStyleRain(nullValue);
    }
}
