/*
 * Supplies the feature property key "sortKey", which SortKeyValueGetter also emits as the same
 * key.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object SortKeyGetter3 : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("sortKey")
    }
}
