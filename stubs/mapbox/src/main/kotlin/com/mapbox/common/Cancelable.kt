// Stand-in for the Mapbox Maps SDK v11 (not served): com.mapbox.common.Cancelable and MapboxOptions.
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}

object MapboxOptions {
    /** The access token the maps read; the stand-in renders nothing, so it is only kept. */
    @JvmStatic var accessToken: String = ""
}
