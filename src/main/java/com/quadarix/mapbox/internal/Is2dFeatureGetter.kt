/*
 * Supplies the key taken from GeneralAttributes.IS2DFEATURE, the shared attribute name, which
 * Is2dFeatureMatcher reads from each feature.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object Is2dFeatureGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString(GeneralAttributes.IS2DFEATURE.attribute)
    }
}
