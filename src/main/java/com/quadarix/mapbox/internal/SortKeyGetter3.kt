package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Must name the same property as SortKeyValueGetter, or ordering reads two different keys.
 */
internal object SortKeyGetter3 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("sortKey")
    }
}
