/*
 * Appends the string labelHaloBlur as the builder's only argument, a property name.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloBlurExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString("labelHaloBlur")
    }
}
