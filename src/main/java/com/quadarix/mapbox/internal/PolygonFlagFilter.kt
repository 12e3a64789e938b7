package com.quadarix.mapbox.internal

import app.core.Expression

internal object PolygonFlagFilter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        buildPolygonEquals(builder)
    }

    /**
     * Operands for eq: the polygon flag must equal true, so a missing flag fails.
     */
    private fun buildPolygonEquals(builder: Expression.ExpressionBuilder) {
        builder.get(IsPolygonAttributeExpression)
        builder.literal(true)
    }
}
