/*
 * Appends the attribute name sortKey as a string to the call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object SortKeyGetter : (Expression.ExpressionCall) -> Unit {

    override fun invoke(c: Expression.ExpressionCall) { c.addString("sortKey") }
}
