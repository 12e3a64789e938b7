/*
 * Appends the string labelOpacity as the builder's only argument, a property name.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelOpacityExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString("labelOpacity")
    }
}
