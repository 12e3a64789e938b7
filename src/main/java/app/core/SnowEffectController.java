/*
 * Applies a snow effect to a map style. applyTo stores the style manager, converts each stored
 * snow property to a Mapbox Value and sends the whole map in one setStyleSnow call. An error
 * returned by that call is raised as a MapboxStyleException carrying the error text.
 */
package app.core;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.MapboxStyleManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SnowEffectController implements MapStyleLoader {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public MapboxStyleManager styleManager;
    /**
     * Maps property names to PropertyValue objects; it is read on each applyTo, so entries added
     * later take effect only on the next call.
     */
    public final HashMap snowProperties = new HashMap<>();

    @Override
    public void applyTo(MapboxStyleManager delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // The manager is stored before the call, so it stays set even when setStyleSnow reports an
        // error.
        this.styleManager = delegate;
        HashMap result = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) this.snowProperties.entrySet()) {
            result.put(entry.getKey(), ((PropertyValue) entry.getValue()).toValue());
        }

        String error = (String) delegate.setStyleSnow(new Value(result)).getError();
        if (error != null) {
            throw new MapboxStyleException("Set snow failed: " + error);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
