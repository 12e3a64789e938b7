/*
 * Expression step that writes the "sortKey" property name as a string argument.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val SortKeyAccessor: (ExpressionCall) -> Unit = {
    it.addString("sortKey")
}
