package com.quadarix.mapbox.internal

import app.core.Expression.ImageExpression

// Image: Get("model2DImageId")
internal val Model2DImageFilter: (ImageExpression) -> Unit = {
    it.addGet(Model2DImageIdGetter)
}
