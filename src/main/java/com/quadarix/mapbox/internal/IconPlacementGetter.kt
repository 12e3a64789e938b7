/*
 * Supplies the feature property key "iconPlacement" as a string argument to an expression call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object IconPlacementGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("iconPlacement")
    }
}
