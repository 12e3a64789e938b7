package com.quadarix.mapbox.internal

import com.quadarix.mapbox.attributes.GeneralAttributes
import app.core.Expression

/**
 * Adds an Is-Polygon Attribute getter to the expression builder
 */
internal object IsPolygonGetter : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall): Unit{
        // The name comes from GeneralAttributes.ISPOLYGON, and IsPolygonEqualsTrue relies on it.
        c.addString(GeneralAttributes.ISPOLYGON.attribute)
    }
}
