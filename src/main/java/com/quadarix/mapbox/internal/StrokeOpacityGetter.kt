/*
 * Expression step naming the "strokeOpacity" feature property for a Get call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val StrokeOpacityGetter: (ExpressionCall) -> Unit = {
    it.addString("strokeOpacity")
}
