/*
 * Appends formattedLabel; FloatingLabelTypeMatch reads it through a get as the FLOATING output.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FormattedLabelFallbackExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString("formattedLabel")
    }
}
