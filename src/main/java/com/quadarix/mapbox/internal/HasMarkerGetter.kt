package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds a Has_Marker Attribute Getter function to the expression builder
 */
internal object HasMarkerGetter : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall): Unit {
        // This is a literal name, not a GeneralAttributes entry, and HasMarkerEqualsTrue depends
        // on it.
        c.addString("hasMarker")
    }
}
