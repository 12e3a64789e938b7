package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Names the property holding each feature's 3D model id.
 */
internal object Model3dIdGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("model3DId")
    }
}
