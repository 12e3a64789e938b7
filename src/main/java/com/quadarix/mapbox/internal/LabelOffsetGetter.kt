package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelOffsetGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(p1: Expression.ExpressionBuilder) {
        p1.buildGet()
    }

    private fun Expression.ExpressionBuilder.buildGet() {
        // The key, with its capital S, must match the feature property exactly.
        literal("labelOffSet")
    }
}
