/*
 * Supplies the key taken from GeneralAttributes.IS3DFEATURE, the shared attribute name, which
 * Is3dFeatureMatcher reads from each feature.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object Is3dFeatureGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString(GeneralAttributes.IS3DFEATURE.attribute)
    }
}
