package com.quadarix.mapbox.internal

import app.core.rR0

internal object AllFeatureFilter : (rR0.c) -> Unit {

    /**
     * The terms follow the formula's order: feature check, collision check, then the
     * marker-or-floating group, which goes through c::f instead of c::g.
     */
    override fun invoke(c: rR0.c) {
        // (ISFEATURE == true) && (HASCOLLISION == false) && any{(HASMARKER == true) || (LABELTYPE == MPLabelType.FLOATING.typeValue)}

        (c::g)(IsFeatureEqualsTrue)
        (c::g)(HasCollisionEqualsFalse)
        (c::f)(AnyMarkerOrLabelFilter)
    }
}
