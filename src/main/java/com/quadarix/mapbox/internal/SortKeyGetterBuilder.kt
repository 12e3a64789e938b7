/*
 * Fills a get call with the key sortKey, so the enclosing expression reads each feature's sort
 * value.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object SortKeyGetterBuilder : (Expression.ExpressionCall) -> Unit {
    override fun invoke(p1: Expression.ExpressionCall) {
        p1.buildGet()
    }

    private fun Expression.ExpressionCall.buildGet() {
        addString("sortKey")
    }
}
