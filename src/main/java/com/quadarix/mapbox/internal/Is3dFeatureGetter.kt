package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

/**
 * Key comes from GeneralAttributes, so it stays in step with the attribute enum.
 */
internal object Is3dFeatureGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal(GeneralAttributes.IS3DFEATURE.attribute)
    }
}
