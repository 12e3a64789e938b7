/*
 * Supplies the feature property key "model3DId" as a string argument to an expression call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Model3dIdGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("model3DId")
    }
}
