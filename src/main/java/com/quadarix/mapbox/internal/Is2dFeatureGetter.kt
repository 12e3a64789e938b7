package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

/**
 * Key comes from GeneralAttributes, as Is3dFeatureGetter's does.
 */
internal object Is2dFeatureGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal(GeneralAttributes.IS2DFEATURE.attribute)
    }
}
