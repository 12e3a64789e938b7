package com.quadarix.mapbox.internal

import app.core.Expression

// ["match", ["get", "labelMaxWidth"], 0, 9999999999, ["get", "labelMaxWidth"]]
internal object LabelMaxWidthMatch : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        buildLabelMaxWidthMatch(builder)
    }

    private fun buildLabelMaxWidthMatch(builder: Expression.ExpressionBuilder) {
        builder.get(LabelMaxWidthExpression)
        // A max width of 0 is replaced by a very large width.
        builder.literal(0.0)
        builder.literal(9_999_999_999.0)
        // Nonzero widths pass through unchanged, for example 120 stays 120, while 0 becomes
        // 9999999999.
        builder.get(LabelMaxWidthFallbackExpression)
    }
}
