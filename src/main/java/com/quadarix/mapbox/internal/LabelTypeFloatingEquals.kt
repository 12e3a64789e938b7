package com.quadarix.mapbox.internal

import com.quadarix.core.MPLabelType
import app.core.Expression

/**
 * Helper structure that adds Equals(LabelType, FLOATING) function to the expression builder
 */
internal object LabelTypeFloatingEquals : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall) {
        // Which features match depends on the value of MPLabelType.FLOATING.typeValue.
        c.addGet(LabelTypeGetter)
        c.addString(MPLabelType.FLOATING.typeValue)
    }
}
