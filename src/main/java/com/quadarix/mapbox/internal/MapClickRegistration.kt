/*
 * Registers a Mapbox click handler that queries the features under each tap, waits for every query
 * to report, then routes the click to one handler in priority order. The order is marker,
 * extrusion, ground overlay, 3D model, and finally the plain map click listener.
 */
package com.quadarix.mapbox.internal

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.quadarix.core.models.IOnMapClickListener
import com.quadarix.mapbox.MPPointAnnotation
import com.quadarix.mapbox.converters.toMPLatLng
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.mapbox.maps.plugin.gestures.addOnMapClickListener

internal class MapClickRegistration(
     private val listener: IOnMapClickListener?,
     private val provider: MapProvider
) {

    /**
     * Does nothing if no listener was given or the map is not available yet. Each call adds
     * another handler, so calling it twice dispatches every click twice.
     */
    fun run() {
        val listener = listener ?: return
        val map = provider.map ?: return
        map.addOnMapClickListener { point ->
            dispatchMapClick(provider, listener, point)
        }
    }

    private fun dispatchMapClick(
        provider: MapProvider,
        listener: IOnMapClickListener,
        point: Point
    ): Boolean {
        provider.map?.let { map ->
            CoroutineScope(provider.ioDispatcher).launch {
                // Counted down once by each of the four feature queries
                val latch = CountDownLatch(4)
                var markerId: String? = null

                var geojsonFeature: Feature? = null
                var modelId: String? = null
                var extrudedId: String? = null
                var groundOverlayId: String? = null

                // queryClickableFeatures starts on the main dispatcher. Its results arrive through
                // the setter lambdas, and the latch signals when all of them are complete.
                withContext(provider.mainDispatcher) {
                    queryClickableFeatures(
                        map,
                        point,
                        provider, { geojsonFeature = it }, { markerId = it },
                        latch, { modelId = it }, { extrudedId = it }, { groundOverlayId = it }
                    )
                }
                // Blocks an IO thread rather than the main one until the latch reaches zero. If
                // fewer than four countdowns occur, this coroutine never resumes.
                withContext(provider.ioDispatcher) {
                    latch.await()
                }

                if (markerId != null) {
                    withContext(provider.mainDispatcher) {
                        // A marker id containing "stopId" is treated as a route stop and gets the
                        // matching GeoJSON feature, which may be null. This check runs before the
                        // start and end marker comparisons.
                        if (markerId!!.contains("stopId")) {
                            provider.routeRenderer?.stopClicked(geojsonFeature)
                            return@withContext
                        }
                        val id = markerId
                        if (id == provider.startMarkerId) {
                            provider.routeRenderer?.onStartMarkerClick()
                            return@withContext
                        }
                        if (id == provider.endMarkerId) {
                            provider.routeRenderer?.onEndMarkerClick()
                            return@withContext
                        }
                        // Any other marker is wrapped with the renderer's current feature
                        // collection. A null mapRenderer or a null collection throws here.
                        val mpMarker = MPPointAnnotation(
                            provider.mapRenderer?.mCurrentFeatureCollection!!,
                            markerId!!
                        )
                        provider.markerClickListener?.onMarkerClick(mpMarker)
                    }
                } else if (extrudedId != null) {
                    withContext(provider.mainDispatcher) {
                        provider.extrusionClickListener?.onFeatureClicked(extrudedId!!)
                    }
                } else if (groundOverlayId != null) {
                    withContext(provider.mainDispatcher) {
                        provider.groundOverlayClickListener?.onFeatureClicked(groundOverlayId!!)
                    }
                } else if (modelId != null) {
                    withContext(provider.mainDispatcher) {
                        provider.model3DClickListener?.onFeatureClicked(modelId!!)
                    }
                } else {
                    withContext(provider.mainDispatcher) {
                        listener.onMapClick(point.toMPLatLng())
                    }
                }
            }
        }
        // Returns false at once, before the queries finish, so Mapbox never treats the click as
        // consumed.
        return false
    }

}
