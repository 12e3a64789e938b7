/*
 * Describes a raster-dem map source built through a Builder that collects a source ID, options and
 * extras. Building copies the builder's maps into the source's own maps, so later builder edits do
 * not change a built source.
 */
package app.core;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RasterDemSource extends TileSourceBase {
    public static final Companion COMPANION = new Companion(null);

    @Override
    public String getSourceType() {
        return "raster-dem";
    }

    public RasterDemSource(Builder builder) {
        super(builder.getSourceId());
        Intrinsics.checkNotNullParameter(builder, "builder");
        // putAll copies only the entries, so the source and the builder keep separate maps.
        getOptions().putAll(builder.getOptions());
        getExtras().putAll(builder.getExtras());
    }

    /**
     * Holds mutable option and extra maps that callers fill through the getters before calling
     * build.
     */
    public static final class Builder {
        public final HashMap extras;
        public final HashMap options;
        public final String sourceId;

        public Builder(String sourceId) {
            Intrinsics.checkNotNullParameter(sourceId, "sourceId");
            this.sourceId = sourceId;
            this.options = new HashMap();
            this.extras = new HashMap();
        }

        public final HashMap getOptions() {
            return this.options;
        }

        public final String getSourceId() {
            return this.sourceId;
        }

        public final HashMap getExtras() {
            return this.extras;
        }

        public final RasterDemSource build() {
            return new RasterDemSource(this);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
