package com.quadarix.mapbox.internal

import android.app.Activity
import app.core.getLifecyclePlugin
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxLifecycleObserver

/**
 * Action runs only if a map is given and it has a lifecycle plugin; otherwise nothing is
 * registered.
 */
fun handleOnDestroyed(map: MapView? = null, activity: Activity? = null, action: () -> Unit) {
    if (map != null) {
        getLifecyclePlugin(map)?.addObserver(map, object : MapboxLifecycleObserver {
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
