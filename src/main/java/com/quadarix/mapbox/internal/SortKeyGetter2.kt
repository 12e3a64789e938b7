/*
 * Expression step that supplies the "sortKey" property name as a string.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val SortKeyGetter2: (ExpressionCall) -> Unit = {
    it.addString("sortKey")
}
