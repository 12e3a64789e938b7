package com.quadarix.mapbox.internal

import app.core.Expression

internal object ClipLayerFlagFilter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        buildClipLayerEquals(builder)
    }

    /**
     * Operands for eq: the clip-layer flag must equal false. A feature without the attribute also
     * fails.
     */
    private fun buildClipLayerEquals(builder: Expression.ExpressionBuilder) {
        builder.get(IsClipLayerAttributeExpression)
        builder.literal(false)
    }
}
