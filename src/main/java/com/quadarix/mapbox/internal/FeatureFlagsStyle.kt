/*
 * Adds two equality tests to the given expression call, first the one built by IsPolygonMatcher
 * and then the one built by IsClipLayerMatcher.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FeatureFlagsStyle : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addEquals(IsPolygonMatcher)
        value.addEquals(IsClipLayerMatcher)
    }
}
