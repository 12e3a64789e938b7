package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Must name the same property as SortKeyGetter3, so both readers agree.
 */
internal object SortKeyValueGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("sortKey")
    }
}
