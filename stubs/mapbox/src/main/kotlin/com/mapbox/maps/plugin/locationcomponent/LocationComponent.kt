// Stand-in for the Mapbox Maps SDK v11 (not served): the location component plugin. It keeps the
// puck settings the app makes; no puck is drawn.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing

class LocationComponentPlugin internal constructor() {
    var enabled = false
    var locationPuck: LocationPuck = LocationPuck2D()
    var puckBearing = PuckBearing.HEADING
    var puckBearingEnabled = false
    var pulsingEnabled = false
}

val MapView.location: LocationComponentPlugin get() = locationComponentPlugin

/** The SDK's default 2D puck; with a bearing it also shows the direction the user faces. */
fun createDefault2DPuck(withBearing: Boolean = false): LocationPuck2D = LocationPuck2D(withBearing = withBearing)
