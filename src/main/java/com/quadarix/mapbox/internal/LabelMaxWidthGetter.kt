/*
 * Expression step naming "labelMaxWidth", read first by LabelMaxWidthMatcher as its input.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val LabelMaxWidthGetter: (ExpressionCall) -> Unit = {
    it.addString("labelMaxWidth")
}
