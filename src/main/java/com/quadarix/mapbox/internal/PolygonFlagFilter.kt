package com.quadarix.mapbox.internal

import app.core.Expression

internal object PolygonFlagFilter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        buildPolygonEquals(builder)
    }

    /**
     * Operands for eq: the polygon flag must equal true, so a missing flag fails.
     */
    private fun buildPolygonEquals(builder: Expression.ExpressionCall) {
        builder.addGet(IsPolygonAttributeExpression)
        builder.addBoolean(true)
    }
}
