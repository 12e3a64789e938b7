/*
 * Expression step that writes the "strokeColor" property name as a string argument.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val StrokeColorAccessor: (ExpressionCall) -> Unit = {
    it.addString("strokeColor")
}
