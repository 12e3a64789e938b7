/*
 * Sets basemap building opacity from the zoom level, and also sets label visibility when the
 * provider leaves it null, by comparing zoom minus one with quadaRixTransitionLevel. Above the
 * level, buildings vanish and labels hide. More than one level below it, buildings return and
 * labels show. Between the two, opacity fades linearly. Buildings are only restored or faded while
 * EXTRUDED_BUILDINGS is not among the hidden features.
 */
package com.quadarix.mapbox.internal

import com.mapbox.bindgen.Value
import com.mapbox.maps.CameraState
import com.mapbox.maps.Style
import com.quadarix.core.MPFeatureType

internal suspend fun updateBuildingsOpacity(cameraState: CameraState, provider: MapProvider, style: Style) {
    // For example, with a level of 18, zoom 19.5 gives 18.5, which is above 18 and takes this
    // branch; zoom 17.5 gives 16.5, which is below 17 and takes the next branch.
    if (cameraState.zoom - 1.0 > provider.quadaRixTransitionLevel) {
        style.setStyleImportConfigProperty("basemap", "buildingsOpacity", Value.valueOf(0L))
        // Only a null setting is changed here; explicit true or false values are left as
        // styleSetup applied them.
        if (provider.showMapMarkers == null) {
            style.setStyleImportConfigProperty("basemap", "showPointOfInterestLabels", Value.valueOf(false))
            style.setStyleImportConfigProperty("basemap", "showPlaceLabels", Value.valueOf(false))
        }
        if (provider.showRoadLabels == null) {
            style.setStyleImportConfigProperty("basemap", "showRoadLabels", Value.valueOf(false))
        }
    } else if (cameraState.zoom - 1.0 < provider.quadaRixTransitionLevel - 1.0) {
        if (!provider.hiddenFeatures.contains(MPFeatureType.EXTRUDED_BUILDINGS)) {
            style.setStyleImportConfigProperty("basemap", "buildingsOpacity", Value.valueOf(1L))
        }
        if (provider.showMapMarkers == null) {
            style.setStyleImportConfigProperty("basemap", "showPointOfInterestLabels", Value.valueOf(true))
            style.setStyleImportConfigProperty("basemap", "showPlaceLabels", Value.valueOf(true))
        }
        if (provider.showRoadLabels == null) {
            style.setStyleImportConfigProperty("basemap", "showRoadLabels", Value.valueOf(true))
        }
    } else {
        // For example, with a level of 18 and zoom 18.6, the opacity is 18 minus 17.6, which is
        // 0.4. Labels are left unchanged in this band.
        if (!provider.hiddenFeatures.contains(MPFeatureType.EXTRUDED_BUILDINGS)) {
            style.setStyleImportConfigProperty(
                "basemap",
                "buildingsOpacity",
                Value.valueOf(provider.quadaRixTransitionLevel - (cameraState.zoom - 1.0))
            )
        }
    }
}
