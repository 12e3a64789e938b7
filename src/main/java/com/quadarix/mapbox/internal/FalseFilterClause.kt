package com.quadarix.mapbox.internal

import app.core.ExpressionDsl.ExpressionCall

// Clause: IsClipLayerGetter == false
internal val FalseFilterClause: (ExpressionCall) -> Unit = {
    it.addGet(IsClipLayerGetter)
    it.addBoolean(false)
}
