package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds a Has_Marker Attribute Getter function to the expression builder
 */
internal object HasMarkerGetter : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c): Unit {
        // This is a literal name, not a GeneralAttributes entry, and HasMarkerEqualsTrue depends
        // on it.
        c.k("hasMarker")
    }
}
