package com.quadarix.mapbox.internal

import app.core.Expression

internal object FormattedLabelFallbackExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Same key as FormattedLabelExpression. FloatingLabelTypeMatch reads it for the floating
        // branch.
        builder.literal("formattedLabel")
    }
}
