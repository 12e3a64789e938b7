package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Names the property holding a label's opacity; renaming it changes which property is read.
 */
internal object LabelOpacityGetter2 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("labelOpacity")
    }
}
