/*
 * Adds the string "sortKey" as the only argument of the call it is given.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object SortKeyGetBlock: (Expression.ExpressionCall) -> Unit {
    override fun invoke(call: Expression.ExpressionCall) {
        call.addString("sortKey")
    }
}
