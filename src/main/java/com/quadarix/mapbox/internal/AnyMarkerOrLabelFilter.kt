package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Helper structure that adds an Equals(HasMarker, true) OR an Equals(LabelType, FLOATING) function to the expression builder
 */
internal object AnyMarkerOrLabelFilter : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall): Unit {
        // The two checks are alternatives under the "any" group that AllFeatureFilter adds.
        c.addEquals(HasMarkerEqualsTrue)
        c.addEquals(LabelTypeFloatingEquals)
    }
}
