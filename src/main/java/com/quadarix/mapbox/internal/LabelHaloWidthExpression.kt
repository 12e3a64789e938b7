/*
 * Appends the string labelHaloWidth as the builder's only argument, a property name.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelHaloWidthExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString("labelHaloWidth")
    }
}
