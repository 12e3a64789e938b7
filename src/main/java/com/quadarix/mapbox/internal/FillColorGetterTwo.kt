/*
 * Appends the attribute name fillColor as a string to the call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FillColorGetterTwo : (Expression.ExpressionCall) -> Unit {

    override fun invoke(c: Expression.ExpressionCall) { c.addString("fillColor") }
}
