/*
 * Holds atmosphere style properties and pushes them all to a Mapbox style manager in one call.
 * applyAtmosphere keeps a reference to the given manager and converts each stored property to a
 * bindgen Value. It then wraps those values in a single map Value and sets it as the style
 * atmosphere. An error string returned by the manager is rethrown as a MapboxStyleException.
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

public final class MapboxStyleAtmosphere implements AnnotationSettings {
    public static final Companion Companion = new Companion(null);
    public MapboxStyleManager styleManager;
    /**
     * Every value must be a StyleProperty, because applyAtmosphere casts each entry value to that
     * type.
     */
    public final HashMap atmosphereProperties = new HashMap<>();

    public MapboxStyleAtmosphere() {
    }

    @Override
    public void applyAtmosphere(MapboxStyleManager delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.styleManager = delegate;
        final HashMap mapValues = new HashMap();
        var $this$forEach$iv = this.atmosphereProperties;
        for (Map.Entry element$iv : (Set<Map.Entry>) $this$forEach$iv.entrySet()) {
            mapValues.put(element$iv.getKey(), ((StyleProperty) element$iv.getValue()).toValue());
        }
        String error = (String) delegate.setStyleAtmosphere(new Value(mapValues)).getError();
        // A null error means the manager accepted the whole property map.
        if (error != null) {
            throw new MapboxStyleException("Set atmosphere failed: " + error);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
