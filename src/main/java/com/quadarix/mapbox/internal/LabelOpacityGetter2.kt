/*
 * Supplies the feature property key "labelOpacity" as a string argument to an expression call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelOpacityGetter2 : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("labelOpacity")
    }
}
