package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Helper structure that adds an Attribute Getter of Label-Type -property to the expression builder
 */
internal object LabelTypeGetter : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall): Unit {
        // This is a literal name, so renaming the attribute means editing this string.
        c.addString("labelType")
    }
}
