/*
 * Creates a Mapbox CircleLayer for the given layer and source ids, runs the caller's block on it
 * to configure it, and returns that same layer, ignoring whatever the block returns.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.mapbox.maps.extension.style.layers.generated.CircleLayer;

public abstract class LayerBuilder {
   public static final CircleLayer buildLayer(String layerId, String sourceId, Function1 block) {
      Intrinsics.checkNotNullParameter(layerId, "layerId");
      Intrinsics.checkNotNullParameter(sourceId, "sourceId");
      Intrinsics.checkNotNullParameter(block, "block");
      CircleLayer layer = new CircleLayer(layerId, sourceId);
      block.invoke(layer);
      return layer;
   }
}
