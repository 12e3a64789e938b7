/*
 * Appends the attribute name fillOpacity as a string to the call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FillOpacityGetterTwo : (Expression.ExpressionCall) -> Unit {

    override fun invoke(c: Expression.ExpressionCall) { c.addString("fillOpacity") }
}
