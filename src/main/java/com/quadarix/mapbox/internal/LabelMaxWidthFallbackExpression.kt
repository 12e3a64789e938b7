package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelMaxWidthFallbackExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Same key as LabelMaxWidthExpression. LabelMaxWidthMatch uses it as the default branch.
        builder.literal("labelMaxWidth")
    }
}
