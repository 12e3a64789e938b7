package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Helper structure that adds an Equals(HasMarker, true) OR an Equals(LabelType, FLOATING) function to the expression builder
 */
internal object AnyMarkerOrLabelFilter : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c): Unit {
        // The two checks are alternatives under the "any" group that AllFeatureFilter adds.
        c.g(HasMarkerEqualsTrue)
        c.g(LabelTypeFloatingEquals)
    }
}
