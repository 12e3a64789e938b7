package com.quadarix.mapbox.internal

import android.app.Activity
import com.mapbox.maps.plugin.lifecycle.lifecycle
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxLifecycleObserver

/**
 * Action runs when the map view is destroyed; without a map nothing is registered.
 */
fun handleOnDestroyed(map: MapView? = null, activity: Activity? = null, action: () -> Unit) {
    if (map != null) {
        map.lifecycle.registerLifecycleObserver(map, object : MapboxLifecycleObserver {
            override fun onDestroy() {
                action()
            }

            override fun onStart() {}
            override fun onStop() {}
            override fun onResume() {}
            override fun onLowMemory() {}
        })
    }
}
