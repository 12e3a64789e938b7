package com.quadarix.mapbox.internal

import app.core.Expression

internal object FormattedLabelExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "formattedLabel", pushed as a literal for a get lookup.
        builder.literal("formattedLabel")
    }
}
