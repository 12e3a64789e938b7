/*
 * Builds one equality test by reading the IS2DFEATURE attribute through Is2dFeatureGetter and
 * comparing it with the literal true.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Is2dFeatureMatcher : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addGet(Is2dFeatureGetter)
        value.addBoolean(true)
    }
}
