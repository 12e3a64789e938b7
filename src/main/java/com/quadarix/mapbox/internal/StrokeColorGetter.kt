/*
 * Expression step naming the "strokeColor" feature property for a Get call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val StrokeColorGetter: (ExpressionCall) -> Unit = {
    it.addString("strokeColor")
}
