/*
 * Expression step naming the "sortKey" feature property for a Get call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val SortKeyFieldGetter: (ExpressionCall) -> Unit = {
    it.addString("sortKey")
}
