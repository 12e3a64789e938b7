package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds a Label-HaloColor Attribute Getter to the expression builder
 */
internal object LabelHaloColorGetter : (Expression.ExpressionCall) -> Unit{
    /**
     * Passes the same "labelHaloColor" name as LabelHaloColorGetterTwo, so rename both together.
     */
    override fun invoke(c: Expression.ExpressionCall): Unit {
        c.addString("labelHaloColor")
    }
}
