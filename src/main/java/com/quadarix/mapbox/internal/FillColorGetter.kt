package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds a Fill-Color Attribute Getter to the expression builder
 */
internal object FillColorGetter : (Expression.ExpressionCall) -> Unit {
    /**
     * Passes the same "fillColor" name as FillColorGetterTwo, so rename both together.
     */
    override fun invoke(c: Expression.ExpressionCall){
        c.addString("fillColor")
    }
}
