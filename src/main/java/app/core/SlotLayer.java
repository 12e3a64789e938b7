package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * A layer of type "slot".
 */
public final class SlotLayer extends LayerBase {

    /**
     * The identifier of the layer.
     */
    public final String layerId;

    /**
     * Creates an instance of this class with the provided layer id.
     *
     * @param layerId The identifier of the layer.
     */
    public SlotLayer(String layerId) {
        super();

        // Checked after the base constructor. A null id fails with an exception naming "layerId".
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        this.layerId = layerId;
    }

    /**
     * Gets the layer type.
     *
     * @return The string "slot" always.
     */
    @Override
    public String getType() {
        // A fixed string, independent of the id.
        return "slot";
    }

    /**
     * Gets the layer id passed to the constructor.
     *
     * @return The layer identifier.
     */
    @Override
    public String getLayerId() {
        return layerId;
    }
}
