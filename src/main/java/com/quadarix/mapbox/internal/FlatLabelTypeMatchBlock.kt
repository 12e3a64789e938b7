/*
 * Adds two operands to a match call, in this order: a labelType get, then the typeValue string of
 * the FLAT label type.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.core.MPLabelType

internal object FlatLabelTypeMatchBlock: (Expression.ExpressionCall) -> Unit {
    override fun invoke(match: Expression.ExpressionCall) {
        match.addGet(LabelTypeGetBlock)
        match.addString(MPLabelType.FLAT.typeValue)
    }
}
