/*
 * Holds property key strings for 2D model bearing, scale, image, elevation, clickability and the
 * 2D model flag.
 */
package com.quadarix.mapbox.attributes

class Model2DAttributes {
    companion object {
        const val BEARING = "model2DBearing"
        const val SCALE = "model2DScale"
        const val IMAGE_ID = "model2DImageId"
        const val ISELEVATED = "elevated2DModel"
        const val CLICKABLE = "model2DClickable"
        const val IS2DMODEL = "is2DModel"
    }
}
