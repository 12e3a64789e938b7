package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Pairs the elevated flag with true, so a feature must carry it set to match.
 */
internal object Elevated2dModelMatcher : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.get(Elevated2dModelGetter)
        value.literal(true)
    }
}
