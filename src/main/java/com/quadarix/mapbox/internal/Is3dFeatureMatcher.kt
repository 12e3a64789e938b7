/*
 * Builds one equality test by reading the IS3DFEATURE attribute through Is3dFeatureGetter and
 * comparing it with the literal true.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Is3dFeatureMatcher : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addGet(Is3dFeatureGetter)
        value.addBoolean(true)
    }
}
