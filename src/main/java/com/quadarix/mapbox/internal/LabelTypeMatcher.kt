package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.core.MPLabelType

/**
 * Pushes two pairs in order, each a property lookup followed by the value it is compared with.
 */
internal object LabelTypeMatcher : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.get(LabelTypeGetter2)
        value.literal(MPLabelType.FLOATING.typeValue)
        value.get(FormattedLabelMatchGetter)
        value.literal("")
    }
}
