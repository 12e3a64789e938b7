package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelColorExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "labelColor", pushed as a literal for a get lookup.
        builder.literal("labelColor")
    }
}
