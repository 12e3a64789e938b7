/*
 * Describes a map tile source whose type string is "raster-array" and builds it through a Builder.
 * The Builder holds a source id and two HashMaps. The constructor passes the id to the base class,
 * copies the primary map into the base's source properties and copies the secondary map into its
 * volatile source properties.
 */
package app.core;

import java.util.HashMap;

public final class RasterArraySource extends TileSourceBase {
    public static final Companion Companion = new Companion(null);

    public static final class Builder {
        public final String sourceId;
        /**
         * Callers fill these maps through the getters before build. Each entry is copied into the
         * matching property map of the built source.
         */
        public final HashMap primaryValues = new HashMap();
        public final HashMap secondaryValues = new HashMap();

        public Builder(String sourceId) {
            Intrinsics.checkNotNullParameter(sourceId, "sourceId");
            this.sourceId = sourceId;
        }

        public final RasterArraySource build() {
            return new RasterArraySource(this);
        }

        public final HashMap getPrimaryValues() {
            return this.primaryValues;
        }

        public final String getSourceId() {
            return this.sourceId;
        }

        public final HashMap getSecondaryValues() {
            return this.secondaryValues;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this just delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RasterArraySource(Builder builder) {
        // The static helper null-checks the builder inside the super call, because no statement
        // may come before super.
        super(checkedSourceId(builder));
        getSourceProperties().putAll(builder.getPrimaryValues());
        getVolatileSourceProperties().putAll(builder.getSecondaryValues());
    }

    private static String checkedSourceId(Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        return builder.getSourceId();
    }

    @Override
    public String getSourceType() {
        return "raster-array";
    }
}
