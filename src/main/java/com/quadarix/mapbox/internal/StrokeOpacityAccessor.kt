/*
 * Expression step that writes the "strokeOpacity" property name as a string argument.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val StrokeOpacityAccessor: (ExpressionCall) -> Unit = {
    it.addString("strokeOpacity")
}
