/*
 * Adds two equality tests in order, one requiring the feature to be marked as 2D and one requiring
 * its elevated2DModel property to be true.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Model2dFeatureBlock : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addEquals(Is2dFeatureMatcher)
        value.addEquals(Elevated2dModelMatcher)
    }
}
