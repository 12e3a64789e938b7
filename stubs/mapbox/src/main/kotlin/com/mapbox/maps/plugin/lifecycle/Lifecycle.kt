// Stand-in for the Mapbox Maps SDK v11 (not served): the lifecycle plugin; the MapView calls the
// observers registered here when it starts, stops or is destroyed.
package com.mapbox.maps.plugin.lifecycle

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxLifecycleObserver

class MapboxLifecyclePlugin internal constructor() {
    val observers = ArrayList<MapboxLifecycleObserver>()

    fun registerLifecycleObserver(mapView: MapView, observer: MapboxLifecycleObserver) {
        observers.add(observer)
    }
}

val MapView.lifecycle: MapboxLifecyclePlugin get() = lifecyclePlugin
