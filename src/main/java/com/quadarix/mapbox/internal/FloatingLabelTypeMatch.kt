/*
 * Appends a match's arguments in order: the feature's label type as input, FLOATING's type value
 * as the only case, the formatted label as its output, and an empty string as the default for
 * every other type.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.core.MPLabelType

// ["match", ["get", "labelType"], FLOATING.typeValue, ["get", "formattedLabel"], ""]
internal object FloatingLabelTypeMatch : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        buildLabelTypeMatch(builder)
    }

    private fun buildLabelTypeMatch(builder: Expression.ExpressionCall) {
        builder.addGet(LabelTypeExpression)
        builder.addString(MPLabelType.FLOATING.typeValue)
        builder.addGet(FormattedLabelFallbackExpression)
        builder.addString("")
    }
}
