/*
 * Holds property key strings for 3D model id, rotation, scale and clickability.
 */
package com.quadarix.mapbox.attributes

class Model3DAttributes {
    companion object {
        const val MODEL_ID = "model3DId"
        const val ROTATION = "model3DRotation"
        const val SCALE = "model3DScale"
        const val CLICKABLE = "model3DClickable"
    }
}
