package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelSizeExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "labelSize", pushed as a literal for a get lookup.
        builder.literal("labelSize")
    }
}
