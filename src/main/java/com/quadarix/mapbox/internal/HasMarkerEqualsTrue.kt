package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds the Has_Marker Equals function to the expression builder
 */
internal object HasMarkerEqualsTrue : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall): Unit{
        // The getter comes before the literal, the same shape as IsFeatureEqualsTrue.
        c.addGet(HasMarkerGetter)
        c.addBoolean(true)
    }
}
