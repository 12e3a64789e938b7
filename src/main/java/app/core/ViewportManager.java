/*
 * Declares feature queries against the map: one over rendered features within a query geometry and
 * one over the features of a source given by id. Each query reports through its callback and
 * returns a Cancelable for the pending request.
 */
package app.core;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.QueryRenderedFeaturesCallback;
import com.mapbox.maps.QuerySourceFeaturesCallback;
import com.mapbox.maps.RenderedQueryGeometry;
import com.mapbox.maps.RenderedQueryOptions;
import com.mapbox.maps.SourceQueryOptions;

public interface ViewportManager {

    Cancelable queryRenderedFeatures(RenderedQueryGeometry geometry,
                                            RenderedQueryOptions options,
                                            QueryRenderedFeaturesCallback callback);


    Cancelable querySourceFeatures(String sourceId,
                                          SourceQueryOptions options,
                                          QuerySourceFeaturesCallback callback);
}
