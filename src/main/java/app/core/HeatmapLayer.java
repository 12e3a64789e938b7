/*
 * A map layer of type "heatmap" whose layer id and source id are fixed at construction; the source
 * id is also handed to the base class.
 */
package app.core;

public final class HeatmapLayer extends LayerBase {

    public static final Companion Companion = new Companion(null);
    public final String layerId;
    public final String sourceId;

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public HeatmapLayer(String layerId, String sourceId) {
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        Intrinsics.checkNotNullParameter(sourceId, "sourceId");
        this.layerId = layerId;
        this.sourceId = sourceId;
        // Passes the source id to LayerBase as well, so the base class holds the same value as the
        // local field.
        setSourceId(sourceId);
    }

    @Override // app.core.LayerBase
    public String getLayerId() {
        return this.layerId;
    }

    @Override // app.core.LayerBase
    public String getLayerType() {
        return "heatmap";
    }
}
