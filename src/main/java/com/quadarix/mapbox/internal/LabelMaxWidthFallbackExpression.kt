/*
 * Appends labelMaxWidth; LabelMaxWidthMatch reads it as the output for any width other than 0.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelMaxWidthFallbackExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString("labelMaxWidth")
    }
}
