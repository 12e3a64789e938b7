/*
 * Appends the attribute name labelHaloColor as a string to the expression call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloColorGetterTwo : (Expression.ExpressionCall) -> Unit {

    override fun invoke(c: Expression.ExpressionCall) { c.addString("labelHaloColor") }
}
