/*
 * Adds two value pairs in a fixed order: first the label type read through LabelTypeGetter2 with
 * the FLOATING type value, then the formatted label with the empty string.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.core.MPLabelType

internal object LabelTypeMatcher : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addGet(LabelTypeGetter2)
        value.addString(MPLabelType.FLOATING.typeValue)
        value.addGet(FormattedLabelMatchGetter)
        value.addString("")
    }
}
