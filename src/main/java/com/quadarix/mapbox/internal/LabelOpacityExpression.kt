package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelOpacityExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Feature property key "labelOpacity", pushed as a literal for a get lookup.
        builder.literal("labelOpacity")
    }
}
