/*
 * Expression step naming the "strokeWidth" feature property for a Get call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val StrokeWidthGetter: (ExpressionCall) -> Unit = {
    it.addString("strokeWidth")
}
