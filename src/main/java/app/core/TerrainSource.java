/*
 * A terrain style source that, when applied, writes its source ID and any stored properties as one
 * terrain value into a style manager. It raises an exception if the manager reports an error. The
 * manager passed to apply is kept in styleManager.
 */
package app.core;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.MapboxStyleManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TerrainSource implements StyleSource {

    public static final Companion companion = new Companion(null);

    public MapboxStyleManager styleManager;
    public final String sourceId;
    public final HashMap properties;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TerrainSource(String sourceId) {
        Intrinsics.checkNotNullParameter(sourceId, "sourceId");
        this.sourceId = sourceId;

        this.properties = new HashMap<>();
    }

    @Override
    public void apply(MapboxStyleManager delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // The manager is stored before the terrain is built, so it is retained even if the call
        // below fails.
        this.styleManager = delegate;

        HashMap map = new HashMap<>();
        // Properties are added after the "source" entry, so a property under the key "source"
        // would replace the source ID.
        map.put("source", new Value(this.sourceId));
        for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
            map.put(entry.getKey(), ((TerrainProperty) entry.getValue()).toValue());
        }

        // A non-null error from setStyleTerrain becomes a MapboxStyleException. Otherwise apply
        // returns normally.
        String error = (String) delegate.setStyleTerrain(new Value(map)).getError();
        if (error != null) {
            throw new MapboxStyleException("Set terrain failed: " + error);
        }
    }
}
