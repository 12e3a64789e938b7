/*
 * Holds property key strings for fill-extrusion color, height, type and clickability.
 */
package com.quadarix.mapbox.attributes

class FillExtrusionAttributes {
    companion object {
        const val COLOR = "color"
        const val HEIGHT = "height"
        const val TYPE = "type"
        const val CLICKABLE = "clickable"
    }
}
