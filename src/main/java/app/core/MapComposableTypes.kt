package app.core

import androidx.annotation.DrawableRes

/**
 * Written from their callers (MapComposables.mapComposable and its callers, the hotel detail's map preview): where
 * the map's camera looks (a null zoom keeps the camera's), the markers it shows, which of Mapbox's ornaments it
 * draws, and the access token it uses.
 */
data class MapCameraPosition(val coordinates: Coordinates, val zoom: ZoomLevel? = null)

data class MarkerData(val coordinates: Coordinates, @DrawableRes val iconRes: Int, val iconSize: Double = 1.0)

data class MapContentFlags(
    val showCompass: Boolean = true,
    val showScaleBar: Boolean = true,
    val showLogo: Boolean = true,
    val showAttribution: Boolean = true,
)

sealed class AccessTokenSource {
    /** The token the app set in MapboxOptions. */
    data object Default : AccessTokenSource()

    data class Custom(val token: String) : AccessTokenSource()
}
