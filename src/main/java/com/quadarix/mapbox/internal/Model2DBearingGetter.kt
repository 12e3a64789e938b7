package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// Get("model2DBearing")
internal val Model2DBearingGetter: (ExpressionCall) -> Unit = {
    it.addString("model2DBearing")
}
