package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * The "hasMarker" key is paired with true in HasMarkerEqualsTrue.
 */
internal object HasMarkerGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("hasMarker") }
}
