/*
 * Expression step that writes the "labelAnchor" property name as a string.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val LabelAnchorGetter: (ExpressionCall) -> Unit = {
    it.addString("labelAnchor")
}
