package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds a Label-HaloWidth Attribute Getter to the expression builder
 */
internal object LabelHaloWidthGetter : (Expression.ExpressionCall) -> Unit{
    /**
     * Passes the same "labelHaloWidth" name as LabelHaloWidthGetterTwo, so rename both together.
     */
    override fun invoke(c: Expression.ExpressionCall): Unit {
        c.addString("labelHaloWidth")
    }
}
