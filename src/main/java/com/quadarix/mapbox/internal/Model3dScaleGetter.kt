package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Names the property holding a 3D model's scale, read per feature.
 */
internal object Model3dScaleGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("model3DScale")
    }
}
