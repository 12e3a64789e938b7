package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds an Is-Polygon Equals(True) function to the expression builder
 */
internal object IsPolygonEqualsTrue : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c) : Unit{
        // The getter comes before the literal, the same shape as IsFeatureEqualsTrue.
        c.h(IsPolygonGetter)
        c.l(true)
    }
}
