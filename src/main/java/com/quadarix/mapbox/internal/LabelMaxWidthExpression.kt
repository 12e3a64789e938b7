package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelMaxWidthExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "labelMaxWidth". LabelMaxWidthMatch reads it as the match input.
        builder.literal("labelMaxWidth")
    }
}
