package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloColorExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "labelHaloColor", pushed as a literal for a get lookup.
        builder.literal("labelHaloColor")
    }
}
