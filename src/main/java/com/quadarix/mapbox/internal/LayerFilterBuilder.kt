/*
 * Appends two equality tests as arguments of the enclosing call: polygon flag equals true, then
 * clip-layer flag equals false.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LayerFilterBuilder : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        buildAllFilters(builder)
    }

    private fun buildAllFilters(builder: Expression.ExpressionCall) {
        builder.addEquals(PolygonFlagFilter)
        builder.addEquals(ClipLayerFlagFilter)
    }
}
