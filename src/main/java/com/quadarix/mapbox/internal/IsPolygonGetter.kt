package com.quadarix.mapbox.internal

import com.quadarix.mapbox.attributes.GeneralAttributes
import app.core.rR0

/**
 * Adds an Is-Polygon Attribute getter to the expression builder
 */
internal object IsPolygonGetter : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c): Unit{
        // The name comes from GeneralAttributes.ISPOLYGON, and IsPolygonEqualsTrue relies on it.
        c.k(GeneralAttributes.ISPOLYGON.attribute)
    }
}
