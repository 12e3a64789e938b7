/*
 * Holds the property key string for an accuracy circle's size.
 */
package com.quadarix.mapbox.attributes

class AccCircleAttributes {
    companion object {
        const val CIRCLE_SIZE = "circleSize"
    }
}
