package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Requires both the 2D flag and the elevated-model flag, so a plain 2D feature is excluded.
 */
internal object Model2dFeatureBlock : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.eq(Is2dFeatureMatcher)
        value.eq(Elevated2dModelMatcher)
    }
}
