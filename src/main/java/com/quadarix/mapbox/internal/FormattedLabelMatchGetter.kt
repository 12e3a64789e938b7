/*
 * Supplies the same "formattedLabel" key as FormattedLabelGetter, and LabelTypeMatcher reads the
 * label through this object, so renaming one key leaves the other unchanged.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FormattedLabelMatchGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("formattedLabel")
    }
}
