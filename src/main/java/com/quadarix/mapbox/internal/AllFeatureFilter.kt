/*
 * Appends two equality checks and one any-group to the given expression call, each built by the
 * helper objects in this package.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object AllFeatureFilter : (Expression.ExpressionCall) -> Unit {

    override fun invoke(c: Expression.ExpressionCall) {
        // (ISFEATURE == true) && (HASCOLLISION == false) && any{(HASMARKER == true) || (LABELTYPE == MPLabelType.FLOATING.typeValue)}

        (c::addEquals)(IsFeatureEqualsTrue)
        (c::addEquals)(HasCollisionEqualsFalse)
        (c::addAny)(AnyMarkerOrLabelFilter)
    }
}
