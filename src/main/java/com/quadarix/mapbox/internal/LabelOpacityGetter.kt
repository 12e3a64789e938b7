/*
 * Expression step that writes the "labelOpacity" property name as a string.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val LabelOpacityGetter: (ExpressionCall) -> Unit = {
    it.addString("labelOpacity")
}
