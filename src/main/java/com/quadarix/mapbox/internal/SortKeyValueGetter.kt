/*
 * Supplies the "sortKey" key as a string argument, the same key that SortKeyGetter3 emits.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object SortKeyValueGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("sortKey")
    }
}
