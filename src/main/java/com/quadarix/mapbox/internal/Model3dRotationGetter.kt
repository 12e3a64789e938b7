/*
 * Supplies the feature property key "model3DRotation" as a string argument to an expression call
 * that reads it.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Model3dRotationGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("model3DRotation")
    }
}
