package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// Clause: IsClipLayerGetter == false
internal val FalseFilterClause: (ExpressionCall) -> Unit = {
    it.addGet(IsClipLayerGetter)
    it.addBoolean(false)
}
