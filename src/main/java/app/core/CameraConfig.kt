package app.core

/**
 * The map camera's settings: the zoom when a venue or a building is shown, the bearing and the
 * padding of the venue view, and the icon a POI view shows when its layout names none.
 */
data class CameraConfig(
    val venueZoom: Double = 17.0,
    val buildingZoom: Double = 19.0,
    val bearing: Double = 0.0,
    val animationDuration: Long = 200L,
    val leftPadding: Double = 0.0,
    val bottomPadding: Double = 0.0,
    val poiIcon: String? = null,
) {
    fun defaultPoiIcon(): String? = poiIcon
}
