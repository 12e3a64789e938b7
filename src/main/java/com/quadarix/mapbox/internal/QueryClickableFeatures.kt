/*
 * Finds what sits under a tapped point by sending four asynchronous rendered-feature queries at
 * the point's screen pixel, one for each layer group: labels and POIs, area fills that carry 2D
 * models, 3D models, and extrusions or walls. Each callback reports a location id through its own
 * holder and counts down the shared latch that the caller waits on. Only the last query's
 * Cancelable is returned, so cancelling it leaves the first three queries running.
 */
package com.quadarix.mapbox.internal

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.Cancelable
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.quadarix.mapbox.attributes.GeneralAttributes
import java.util.concurrent.CountDownLatch

// Runs one rendered-feature query per group of clickable layers. Each callback counts the latch down once
// when it is done; a clickable hit counts it down three extra times and stops searching.
internal suspend fun queryClickableFeatures(
    map: MapboxMap,
    point: Point,
    provider: MapProvider,
    featureHolder: (Feature?) -> Unit,
    locationIdHolder: (String?) -> Unit,
    latch: CountDownLatch,
    model2DHolder: (String?) -> Unit,
    model3DHolder: (String?) -> Unit,
    toggleClickHolder: (String?) -> Unit,
): Cancelable {
    // Query selectable/locationId features from selectable layers
    map.queryRenderedFeatures(
        RenderedQueryGeometry(
            map.pixelForCoordinate(point)
        ),
        RenderedQueryOptions(
            listOf(
                "poiLayer",
                "graphicLabelLayer",
                "graphicLabelNoCollisionLayer",
                "routeMarkerLayer",
                "poiNoCollisionLayer"
            ),
            null
        )
    ) { expected ->
        if (expected.value?.isNotEmpty() == true) {
            // When the renderer has no current feature collection, the loop is skipped and this
            // callback counts down once, the same as for an empty result.
            if (provider.mapRenderer?.mCurrentFeatureCollection != null) {
                val features = expected.value ?: return@queryRenderedFeatures
                for (e in features) {
                    val feat = e?.queriedFeature?.feature
                    // This runs for every feature the loop visits, clickable or not, so after the
                    // loop the holder has the clickable hit or, if there was none, the last
                    // feature seen.
                    featureHolder(feat)
                    if (feat?.getBooleanProperty(GeneralAttributes.SELECTABLE.attribute) == true) {
                        if (feat.getBooleanProperty("clickable") == true) {
                            locationIdHolder(
                                feat.getStringProperty(GeneralAttributes.LOCATIONID.attribute))
                            // Together with the count down after the loop, a hit gives four
                            // counts. On a latch created with a count of 4, that alone reaches
                            // zero and releases the waiter without the other queries. If several
                            // groups hit, CountDownLatch ignores counts past zero, but each of
                            // those holders is still called.
                            latch.countDown()
                            latch.countDown()
                            latch.countDown()
                            break
                        }
                    }
                }
            }
        }
        latch.countDown()
    }
    // Query area fill layer for clickable 2D models
    map.queryRenderedFeatures(
        RenderedQueryGeometry(
            map.pixelForCoordinate(point)
        ),
        RenderedQueryOptions(
            listOf("areaFillLayer"),
            null
        )
    ) { expected ->
        if (expected.value?.isNotEmpty() == true) {
            if (provider.mapRenderer?.mCurrentFeatureCollection != null) {
                val features = expected.value ?: return@queryRenderedFeatures
                for (e in features) {
                    val feat = e?.queriedFeature?.feature
                    // A hit here needs selectable to be true, model2DClickable to be present and
                    // true, and an is2DModel property whose value is not checked.
                    if (feat?.getBooleanProperty(GeneralAttributes.SELECTABLE.attribute) == true &&
                        feat.hasProperty("model2DClickable")) {
                        if (feat.getBooleanProperty("model2DClickable") && feat.hasProperty("is2DModel")) {
                            model2DHolder(feat.getStringProperty(GeneralAttributes.LOCATIONID.attribute))
                            latch.countDown()
                            latch.countDown()
                            latch.countDown()
                            break
                        }
                    }
                }
            }
        }
        latch.countDown()
    }
    // Query 3D model layer
    map.queryRenderedFeatures(
        RenderedQueryGeometry(
            map.pixelForCoordinate(point)
        ),
        RenderedQueryOptions(
            listOf("model3DLayer"),
            null
        )
    ) { expected ->
        if (expected.value?.isNotEmpty() == true) {
            if (provider.mapRenderer?.mCurrentFeatureCollection != null) {
                val features = expected.value ?: return@queryRenderedFeatures
                for (e in features) {
                    val feat = e?.queriedFeature?.feature
                    if (feat?.getBooleanProperty(GeneralAttributes.SELECTABLE.attribute) == true) {
                        // This uses the same clickable rule as the first query, but reads the
                        // model3DClickable property.
                        if (feat.getBooleanProperty("model3DClickable") == true) {
                            model3DHolder(feat.getStringProperty(GeneralAttributes.LOCATIONID.attribute))
                            latch.countDown()
                            latch.countDown()
                            latch.countDown()
                            break
                        }
                    }
                }
            }
        }
        latch.countDown()
    }
    // Query extrusion/wall layers
    return map.queryRenderedFeatures(
        RenderedQueryGeometry(
            map.pixelForCoordinate(point)
        ),
        RenderedQueryOptions(
            listOf("extrusionLayer", "wallLayer"),
            null
        )
    ) { expected ->
        if (expected.value?.isNotEmpty() == true) {
            if (provider.mapRenderer?.mCurrentFeatureCollection != null) {
                val features = expected.value ?: return@queryRenderedFeatures
                for (e in features) {
                    val feat = e?.queriedFeature?.feature
                    if (feat?.getBooleanProperty(GeneralAttributes.SELECTABLE.attribute) == true) {
                        if (feat.getBooleanProperty("clickable") == true) {
                            // Extrusion and wall hits go to toggleClickHolder rather than
                            // locationIdHolder, even though both queries test the same clickable
                            // property.
                            toggleClickHolder(feat.getStringProperty(GeneralAttributes.LOCATIONID.attribute))
                            latch.countDown()
                            latch.countDown()
                            latch.countDown()
                            break
                        }
                    }
                }
            }
        }
        latch.countDown()
    }
}
