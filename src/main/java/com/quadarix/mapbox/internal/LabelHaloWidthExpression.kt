package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloWidthExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "labelHaloWidth", pushed as a literal for a get lookup.
        builder.literal("labelHaloWidth")
    }
}
