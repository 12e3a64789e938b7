package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Pairs the feature's 3D flag with true, so only features flagged true match.
 */
internal object Is3dFeatureMatcher : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.get(Is3dFeatureGetter)
        value.literal(true)
    }
}
