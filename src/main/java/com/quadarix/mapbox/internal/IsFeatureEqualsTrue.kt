package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds a Is_FEATURE Equals function to the expression builder.
 * equals({isFeature},true)
 */
internal object IsFeatureEqualsTrue : (rR0.c) -> Unit {
    override fun invoke(c: rR0.c): Unit {
        // The getter comes before the literal, matching equals({isFeature},true).
        c.h(IsFeatureGetter)
        c.l(true)
    }
}
