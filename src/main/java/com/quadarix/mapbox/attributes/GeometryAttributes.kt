/*
 * Holds property key strings for polygon fill and stroke styling: colors, opacities, stroke width
 * and sort order.
 */
package com.quadarix.mapbox.attributes

class GeometryAttributes {
    companion object {
        const val FILL_COLOR = "fillColor"
        const val FILL_OPACITY = "fillOpacity"
        const val SORT_KEY = "sortKey"
        const val STROKE_COLOR = "strokeColor"
        const val STROKE_OPACITY = "strokeOpacity"
        const val STROKE_WIDTH = "strokeWidth"
    }
}
