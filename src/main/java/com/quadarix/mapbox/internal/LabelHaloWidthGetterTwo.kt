/*
 * Appends the attribute name labelHaloWidth as a string to the expression call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloWidthGetterTwo : (Expression.ExpressionCall) -> Unit {

    override fun invoke(c: Expression.ExpressionCall) { c.addString("labelHaloWidth") }
}
