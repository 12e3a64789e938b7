package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds the Has_Marker Equals function to the expression builder
 */
internal object HasMarkerEqualsTrue : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c): Unit{
        // The getter comes before the literal, the same shape as IsFeatureEqualsTrue.
        c.h(HasMarkerGetter)
        c.l(true)
    }
}
