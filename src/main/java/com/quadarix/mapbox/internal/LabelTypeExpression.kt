/*
 * Appends labelType; FloatingLabelTypeMatch reads it through a get as the match input.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelTypeExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString("labelType")
    }
}
