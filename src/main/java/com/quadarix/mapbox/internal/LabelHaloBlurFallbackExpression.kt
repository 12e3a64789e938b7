package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloBlurFallbackExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Same key as LabelHaloBlurExpression, kept as a separate fallback object.
        builder.literal("labelHaloBlur")
    }
}
