package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Names the property holding each icon's placement.
 */
internal object IconPlacementGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("iconPlacement")
    }
}
