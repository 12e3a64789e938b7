/*
 * Adds layers to a Mapbox style at a chosen position: below a named layer, above a named layer, or
 * with no position given. The style and both ids can be changed through setters, so each addTo
 * call uses the values set last.
 */
package app.core;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxStyleManager;

public final class LayerInserter {
    public String beforeLayerId;
    public String aboveLayerId;
    public MapboxStyleManager style;

    public LayerInserter(MapboxStyleManager style, String beforeLayerId, String aboveLayerId) {
        Intrinsics.checkNotNullParameter(style, "style");
        this.style = style;
        this.beforeLayerId = beforeLayerId;
        this.aboveLayerId = aboveLayerId;
    }

    public final void addTo(StyleLayer layer) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        // beforeLayerId wins when both ids are set; aboveLayerId is used only when beforeLayerId
        // is null.
        if (beforeLayerId != null) {
            layer.addToStyle(this.style, new LayerPosition(beforeLayerId, null, null));
            return;
        }
        if (aboveLayerId != null) {
            layer.addToStyle(this.style, new LayerPosition(null, aboveLayerId, null));
            return;
        }
        // With neither id set, the layer is added with a null position.
        layer.addToStyle(this.style, null);
    }

    public final void setBeforeLayerId(String beforeLayerId) {
        this.beforeLayerId = beforeLayerId;
    }

    public final void setAboveLayerId(String aboveLayerId) {
        this.aboveLayerId = aboveLayerId;
    }

    public final void setStyle(MapboxStyleManager style) {
        Intrinsics.checkNotNullParameter(style, "style");
        this.style = style;
    }
}
