/*
 * Appends the attribute name labelColor as a string to the expression call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelColorGetterB : (Expression.ExpressionCall) -> Unit {

    override fun invoke(c: Expression.ExpressionCall): Unit{
        c.addString("labelColor")
    }
}
