package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelTypeExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "labelType". FloatingLabelTypeMatch reads it through builder.get.
        builder.literal("labelType")
    }
}
