package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelSizeFallbackExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Same key as LabelSizeExpression, kept as a separate fallback object.
        builder.literal("labelSize")
    }
}
