package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * LabelGraphicBuilder reads this key to choose the graphic drawn behind a label.
 */
internal object LabelGraphicIdGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("labelGraphicId")
    }
}
