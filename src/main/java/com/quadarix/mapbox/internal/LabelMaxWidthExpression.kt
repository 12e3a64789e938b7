/*
 * Appends labelMaxWidth; LabelMaxWidthMatch reads it through a get as the value being matched.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelMaxWidthExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString("labelMaxWidth")
    }
}
