/*
 * Describes a map style layer whose type string is always "raster-particle". It stores a layer id
 * and a source id and hands the source id to the base class during construction.
 */
package app.core;

public final class RasterParticleLayer extends LayerBase {
    public final String layerId;
    public final String sourceId;

    public static final RasterParticleLayer.Companion companion = new RasterParticleLayer.Companion(null);

    @Override
    public String getLayerId() {
        return this.layerId;
    }

    @Override
    public String getType() {
        return "raster-particle";
    }

    public RasterParticleLayer(String layerId, String sourceId) {
        super();
        RuntimeChecks.checkParameterNotNull(layerId, "layerId");
        RuntimeChecks.checkParameterNotNull(sourceId, "sourceId");
        this.layerId = layerId;
        this.sourceId = sourceId;
        // Registers the source id with LayerBase, so the layer is tied to its source as soon as it
        // is built.
        this.setSourceId(this.sourceId);
    }

    public static final class Companion {
        public Companion(DefaultsMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
