/*
 * Converts between MPLatLngBounds and Mapbox CoordinateBounds by converting the southwest and
 * northeast corners separately through the point converters.
 */
package com.quadarix.mapbox.converters

import com.mapbox.maps.CoordinateBounds
import com.quadarix.core.models.MPLatLngBounds

object CoordinateBoundsConverter {
    /**
     * Corner order matters: CoordinateBounds takes southwest first.
     */
    @JvmStatic
    fun toCoordinateBounds(latLngBounds: MPLatLngBounds): CoordinateBounds =
        CoordinateBounds(latLngBounds.southWest.toPoint(),latLngBounds.northEast.toPoint())

    @JvmStatic
    fun toMPLatLngBounds(coordinateBounds: CoordinateBounds): MPLatLngBounds =
        MPLatLngBounds(
            coordinateBounds.southwest.toMPLatLng() ,
            coordinateBounds.northeast.toMPLatLng()
            )
}
