package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloBlurExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "labelHaloBlur", pushed as a literal for a get lookup.
        builder.literal("labelHaloBlur")
    }
}
