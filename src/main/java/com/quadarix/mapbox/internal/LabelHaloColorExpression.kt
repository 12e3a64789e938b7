/*
 * Appends the string labelHaloColor as the builder's only argument, a property name.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloColorExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString("labelHaloColor")
    }
}
