package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Names the property holding an icon's opacity, read per feature.
 */
internal object IconOpacityGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("iconOpacity")
    }
}
