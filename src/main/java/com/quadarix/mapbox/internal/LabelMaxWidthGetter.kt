package com.quadarix.mapbox.internal

import app.core.ExpressionDsl.ExpressionCall

/**
 * Get("labelMaxWidth"), the first value added by LabelMaxWidthMatcher.
 */
internal val LabelMaxWidthGetter: (ExpressionCall) -> Unit = {
    it.addString("labelMaxWidth")
}
