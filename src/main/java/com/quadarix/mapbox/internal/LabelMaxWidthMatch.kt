package com.quadarix.mapbox.internal

import app.core.Expression

// ["match", ["get", "labelMaxWidth"], 0, 9999999999, ["get", "labelMaxWidth"]]
internal object LabelMaxWidthMatch : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        buildLabelMaxWidthMatch(builder)
    }

    private fun buildLabelMaxWidthMatch(builder: Expression.ExpressionCall) {
        builder.addGet(LabelMaxWidthExpression)
        // A max width of 0 is replaced by a very large width.
        builder.addNumber(0.0)
        builder.addNumber(9_999_999_999.0)
        // Nonzero widths pass through unchanged, for example 120 stays 120, while 0 becomes
        // 9999999999.
        builder.addGet(LabelMaxWidthFallbackExpression)
    }
}
