package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Pairs the feature's 2D flag with true, so absent or false flags do not match.
 */
internal object Is2dFeatureMatcher : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.get(Is2dFeatureGetter)
        value.literal(true)
    }
}
