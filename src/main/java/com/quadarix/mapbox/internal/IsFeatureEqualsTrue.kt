package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds a Is_FEATURE Equals function to the expression builder.
 * equals({isFeature},true)
 */
internal object IsFeatureEqualsTrue : (Expression.ExpressionCall) -> Unit {
    override fun invoke(c: Expression.ExpressionCall): Unit {
        // The getter comes before the literal, matching equals({isFeature},true).
        c.addGet(IsFeatureGetter)
        c.addBoolean(true)
    }
}
