// Stand-in for the Mapbox Maps SDK v11 (not served): the scale bar plugin (nothing is drawn).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin get() = scaleBarPlugin
