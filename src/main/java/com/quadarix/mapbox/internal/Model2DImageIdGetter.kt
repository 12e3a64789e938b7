package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// Get("model2DImageId")
internal val Model2DImageIdGetter: (ExpressionCall) -> Unit = {
    it.addString("model2DImageId")
}
