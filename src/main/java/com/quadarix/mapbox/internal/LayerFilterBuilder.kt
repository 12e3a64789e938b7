package com.quadarix.mapbox.internal

import app.core.Expression

internal object LayerFilterBuilder : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        buildAllFilters(builder)
    }

    /**
     * Pushes two eq tests in order, polygon flag true and then clip-layer flag false.
     */
    private fun buildAllFilters(builder: Expression.ExpressionBuilder) {
        builder.eq(PolygonFlagFilter)
        builder.eq(ClipLayerFlagFilter)
    }
}
