package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// Clause: Get("elevated2DModel") == false
internal val Elevated2DModelFalseClause: (ExpressionCall) -> Unit = {
    it.addGet(Elevated2DModelGetter)
    it.addBoolean(false)
}
