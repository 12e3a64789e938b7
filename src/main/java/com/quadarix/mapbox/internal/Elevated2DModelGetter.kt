package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// Get("elevated2DModel")
internal val Elevated2DModelGetter: (ExpressionCall) -> Unit = {
    it.addString("elevated2DModel")
}
