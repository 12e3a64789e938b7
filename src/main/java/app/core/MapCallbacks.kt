package app.core

/** Told when the indoor-maps SDK has been loaded with the app's key. */
fun interface InitCallback {
    fun onInitialized()
}

/** Told when the map engine has a map ready on the given view. */
fun interface OnMapReadyListener {
    fun onMapReady(map: MapController)
}

/** Told when the map control is set up and the default venue shown. */
fun interface MapLoadedListener {
    fun onMapLoaded()
}

/** Why no route came back (the SDK's message). */
data class RouteError(val message: String)
