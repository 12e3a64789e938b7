package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Kept the same as FormattedLabelGetter, so matching and display use one property.
 */
internal object FormattedLabelMatchGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("formattedLabel")
    }
}
