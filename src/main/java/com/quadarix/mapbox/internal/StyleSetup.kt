/*
 * Connects a MapProvider to its map style and renderer. When showMarkerAfterLoadingStyle is true,
 * it loads a fixed style URL; the loaded callback stores the style, passes it to the style load
 * queue, applies any explicit label choices and starts zoom-driven transitions. Otherwise it just
 * takes the map's current style. In both cases it then registers a destroy hook, hides the scale
 * bar and builds a MapRenderer, which can happen before the asynchronous style callback has run.
 */
package com.quadarix.mapbox.internal

import android.content.Context
import com.mapbox.bindgen.Value
import com.mapbox.maps.plugin.scalebar.scalebar

internal suspend fun styleSetup(provider: MapProvider, showMarkerAfterLoadingStyle: Boolean, context: Context) {
    if (showMarkerAfterLoadingStyle) {
        provider.map?.loadStyle(
            "mapbox://styles/zendabex/clrakuu6s003j01pf11uz5d45",
            onStyleLoaded = { style ->
                provider.style = style
                provider.styleLoadQueue.onStyleLoaded(style)
                if (provider.showMapMarkers == true) {
                    // An explicit true shows POI and place labels and false hides them. A null
                    // value sets nothing here and leaves those labels to the zoom-based
                    // transition.
                    style.setStyleImportConfigProperty(
                        "basemap",
                        "showPointOfInterestLabels",
                        Value.valueOf(true)
                    )
                    style.setStyleImportConfigProperty("basemap", "showPlaceLabels", Value.valueOf(true))
                } else if (provider.showMapMarkers == false) {
                    style.setStyleImportConfigProperty(
                        "basemap",
                        "showPointOfInterestLabels",
                        Value.valueOf(false)
                    )
                    style.setStyleImportConfigProperty("basemap", "showPlaceLabels", Value.valueOf(false))
                }
                if (provider.showRoadLabels == true) {
                    style.setStyleImportConfigProperty("basemap", "showRoadLabels", Value.valueOf(true))
                } else if (provider.showRoadLabels == false) {
                    style.setStyleImportConfigProperty("basemap", "showRoadLabels", Value.valueOf(false))
                }
                provider.map?.apply {
                    // Re-applies the transition on every camera change, using whatever
                    // provider.style is at that moment. The subscription is kept in
                    // provider.cancelables so that it can be cancelled later.
                    val cancelable = subscribeCameraChanged { cameraChanged ->
                        provider.style?.let {
                            provider.applyTransitionBasedOnZoom(cameraChanged.cameraState, it)
                        }
                    }
                    provider.cancelables.add(cancelable)
                    // Runs once immediately for the current camera, because the subscription only
                    // reacts to later changes.
                    provider.applyTransitionBasedOnZoom(cameraState, style)
                }
            }
        )
    } else {
        provider.map?.getStyle { style ->
            provider.style = style
            provider.styleLoadQueue.onStyleLoaded(style)
        }
    }
    // On destroy, clearing the map and renderer turns the null-guarded map calls in these
    // functions into no-ops.
    handleOnDestroyed(provider.mapView, provider.getActivity(context)) {
        provider.map = null
        provider.mapRenderer = null
    }
    provider.mapView.scalebar.enabled = false
    // The renderer is only built while a map is present.
    provider.map?.let { provider.mapRenderer = MapRenderer(it, provider, provider.mainDispatcher) }
}
