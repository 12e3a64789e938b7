package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A layer of type "sky".
 */
public final class SkyLayer extends LayerBase {

    /**
     * The companion instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The identifier of the layer.
     */
    public final String layerId;

    /**
     * Creates an instance of this class with the provided layer id.
     *
     * @param layerId The identifier of the layer.
     */
    public SkyLayer(String layerId) {
        super();

        // The check runs after the base constructor. A null id fails with an exception naming
        // "layerId".
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        this.layerId = layerId;
    }

    /**
     * Gets the layer type.
     *
     * @return The string "sky" always.
     */
    @Override
    public String getType() {
        // A fixed string, the same for every instance whatever the id.
        return "sky";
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

    /**
     * The companion object.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // The marker argument is ignored; the companion holds no state.
            this();
        }

        public Companion() {
        }
    }
}
