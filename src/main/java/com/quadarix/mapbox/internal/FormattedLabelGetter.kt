package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Must match FormattedLabelMatchGetter's key, as both read the same label text.
 */
internal object FormattedLabelGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("formattedLabel")
    }
}
