package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds a Fill-Opacity Attribute Getter to the expression builder
 */
internal object FillOpacityGetter : (Expression.ExpressionCall) -> Unit {
    /**
     * Passes the same "fillOpacity" name as FillOpacityGetterTwo, so rename both together.
     */
    override fun invoke(c: Expression.ExpressionCall){
        c.addString("fillOpacity")
    }
}
