/*
 * Passes the string "labelType" to addString on each expression call it is invoked with.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelTypeGetter2 : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("labelType")
    }
}
