/*
 * Appends the attribute name labelColor as a string to the call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelColorGetterA : (Expression.ExpressionCall) -> Unit {

    override fun invoke(c: Expression.ExpressionCall) { c.addString("labelColor") }
}
