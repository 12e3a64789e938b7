/*
 * String ids for the map's style layers, kept as compile-time constants in a companion object so
 * the rest of the module can refer to each layer by name. The values are plain strings, so
 * anything that looks a layer up must use them exactly as written, including the leading capital
 * on the two positioning ids.
 */
package com.quadarix.mapbox

internal class MPLayers {

    companion object {
        internal const val CLIP = "clipLayer"
        internal const val FLOORPLAN_LINE = "floorplanLineLayer"
        internal const val FLOORPLAN_FILL = "floorplanFillLayer"
        internal const val POI_NO_COLLISION = "poiNoCollisionLayer"
        internal const val POI = "poiLayer"
        internal const val POSITIONING_POI = "PositioningPoiLayer"
        internal const val ROUTEMARKER = "routeMarkerLayer"
        internal const val FLAT_LABEL = "flatLabelLayer"
        internal const val WALL = "wallLayer"
        internal const val EXTRUSION = "extrusionLayer"
        internal const val MODEL_3D = "model3DLayer"
        internal const val MODEL_2D = "model2DLayer"
        internal const val ELEVATED_MODEL_2D = "elevatedModel2DLayer"
        internal const val POSITIONING_CIRCLE = "PositioningCircleLayer"
        internal const val AREA_LINE = "areaLineLayer"
        internal const val AREA_FILL = "areaFillLayer"
        internal const val GRAPHIC_LABEL_NO_COLLISION = "graphicLabelNoCollisionLayer"
        internal const val GRAPHIC_LABEL = "graphicLabelLayer"

        /**
         * The two route line ids, one static and one animated, set apart from the feature layers
         * above.
         */
        internal const val STATIC_ROUTE_LINE = "staticRouteLayer"
        internal const val ANIMATED_ROUTE_LINE = "animatedRouteLayer"
    }
}
