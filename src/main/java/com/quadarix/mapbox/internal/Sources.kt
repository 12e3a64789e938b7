/*
 * Holds the string ids under which style sources and the position icon image are registered, so
 * that adding, updating and removing them all use the same keys.
 */
package com.quadarix.mapbox.internal

internal class Sources {
    companion object {
        const val POSITIONING_ICON = "CIRCLE_CENTER_ICON_ID"
        const val POSITIONING_CIRCLE_CENTER = "CIRCLE_CENTER_SOURCE_ID"
        const val POSITIONING_CIRCLE_FILL = "CIRCLE_FILL_SOURCE_ID"

        const val EXTRUSION = "extrusionSource"
        const val FLOORPLAN = "floorplanSource"
        const val WALL = "wallSource"
        const val GEOJSON = "MIGeoJsonSource"
        const val ANIMATED_ROUTE = "ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE"
        const val STATIC_ROUTE = "ROUTE_STATIC_POLYLINE_GEOJSON_SOURCE"
        const val ROUTEMARKER = "MIRouteMarkerSource"
    }
}
