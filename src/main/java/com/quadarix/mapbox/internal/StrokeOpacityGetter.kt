package com.quadarix.mapbox.internal

import app.core.ExpressionDsl.ExpressionCall

/**
 * Get("strokeOpacity"); same key as StrokeOpacityAccessor, so rename both together.
 */
internal val StrokeOpacityGetter: (ExpressionCall) -> Unit = {
    it.addString("strokeOpacity")
}
