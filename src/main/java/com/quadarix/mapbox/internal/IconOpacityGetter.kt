/*
 * Supplies the feature property key "iconOpacity" as a string argument to an expression call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object IconOpacityGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("iconOpacity")
    }
}
