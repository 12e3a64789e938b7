package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.core.MPLabelType

// ["match", ["get", "labelType"], FLOATING.typeValue, ["get", "formattedLabel"], ""]
internal object FloatingLabelTypeMatch : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        buildLabelTypeMatch(builder)
    }

    private fun buildLabelTypeMatch(builder: Expression.ExpressionBuilder) {
        builder.get(LabelTypeExpression)
        builder.literal(MPLabelType.FLOATING.typeValue)
        // Only FLOATING labels show formattedLabel. Any other or missing labelType falls through
        // to the empty string.
        builder.get(FormattedLabelFallbackExpression)
        builder.literal("")
    }
}
