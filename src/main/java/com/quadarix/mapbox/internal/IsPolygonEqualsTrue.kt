package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds an Is-Polygon Equals(True) function to the expression builder
 */
internal object IsPolygonEqualsTrue : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall) : Unit{
        // The getter comes before the literal, the same shape as IsFeatureEqualsTrue.
        c.addGet(IsPolygonGetter)
        c.addBoolean(true)
    }
}
