package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Supplies the key that get reads; it must match the sortKey property exactly.
 */
internal object SortKeyGetterBuilder : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(p1: Expression.ExpressionBuilder) {
        p1.buildGet()
    }

    private fun Expression.ExpressionBuilder.buildGet() {
        literal("sortKey")
    }
}
