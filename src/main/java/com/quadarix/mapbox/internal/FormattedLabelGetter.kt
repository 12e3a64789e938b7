/*
 * Supplies the feature property key "formattedLabel" as a string argument to an expression call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FormattedLabelGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("formattedLabel")
    }
}
