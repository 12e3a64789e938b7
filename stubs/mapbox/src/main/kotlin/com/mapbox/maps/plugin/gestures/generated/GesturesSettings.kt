// Stand-in for the Mapbox Maps SDK v11 (not served): the gestures settings the map composables set (MapState's);
// the stand-in's map handles no gestures.
package com.mapbox.maps.plugin.gestures.generated

class GesturesSettings private constructor(val builder: Builder) {
    class Builder {
        var rotateEnabled = true
        var pinchToZoomEnabled = true
        var scrollEnabled = true
        var simultaneousRotateAndPinchToZoomEnabled = true
        var pitchEnabled = true
        var doubleTapToZoomInEnabled = true
        var doubleTouchToZoomOutEnabled = true
        var quickZoomEnabled = true
        var pinchToZoomDecelerationEnabled = true
        var rotateDecelerationEnabled = true
        var scrollDecelerationEnabled = true
        var increasePinchToZoomThresholdWhenRotating = true
        var pinchScrollEnabled = true
        fun build() = GesturesSettings(this)
    }
}

/** The settings the initializer sets on a fresh builder. */
fun GesturesSettings(initializer: GesturesSettings.Builder.() -> Unit): GesturesSettings =
    GesturesSettings.Builder().apply(initializer).build()
