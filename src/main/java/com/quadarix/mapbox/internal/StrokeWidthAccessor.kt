/*
 * Expression step that writes the "strokeWidth" property name as a string argument.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val StrokeWidthAccessor: (ExpressionCall) -> Unit = {
    it.addString("strokeWidth")
}
