/*
 * Describes a raster map layer with the fixed type "raster", its own layer id and a source id. The
 * with methods store a named property through setProperty and return the same object, so calls can
 * be chained. A shared Companion instance is created when the class loads.
 */
package app.core;

public final class RasterLayer extends LayerBase {
    public static final RasterLayer.Companion Companion = new RasterLayer.Companion(null);
    public final String layerId;
    public final String sourceId;

    public RasterLayer(String layerId, String sourceId) {
        super();
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        Intrinsics.checkNotNullParameter(sourceId, "sourceId");
        this.layerId = layerId;
        this.sourceId = sourceId;
        // The source id is kept in this class and also handed to the base layer through
        // setSourceId.
        this.setSourceId(sourceId);
    }

    public RasterLayer withSlot(String slot) {
        Intrinsics.checkNotNullParameter(slot, "slot");
        // Sets the "slot" property and returns this layer, so later calls change the same object.
        this.setProperty(new PropertyValue("slot", slot));
        return this;
    }

    @Override
    public String getLayerId() {
        return this.layerId;
    }

    @Override
    public String getType() {
        return "raster";
    }

    public RasterLayer withRasterOpacity(Expression rasterOpacity) {
        Intrinsics.checkNotNullParameter(rasterOpacity, "rasterOpacity");
        this.setProperty(new PropertyValue("raster-opacity", rasterOpacity));
        return this;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
