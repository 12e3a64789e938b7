package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// Matcher: Get("labelMaxWidth") / 0 / 9999999999 / Get("labelMaxWidth")
internal val LabelMaxWidthMatcher: (ExpressionCall) -> Unit = {
    it.addGet(LabelMaxWidthGetter)
    it.addNumber(0.0)
    it.addNumber(9.999999999E9)
    it.addGet(LabelMaxWidthFallbackGetter)
}
