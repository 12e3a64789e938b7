package com.quadarix.mapbox.internal

import app.core.ExpressionDsl.ExpressionCall

// Get("model2DImageId")
internal val Model2DImageIdGetter: (ExpressionCall) -> Unit = {
    it.addString("model2DImageId")
}
