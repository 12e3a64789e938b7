package com.quadarix.mapbox.internal

import com.quadarix.core.MPLabelType
import app.core.rR0

/**
 * Helper structure that adds Equals(LabelType, FLOATING) function to the expression builder
 */
internal object LabelTypeFloatingEquals : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c) {
        // Which features match depends on the value of MPLabelType.FLOATING.typeValue.
        c.h(LabelTypeGetter)
        c.k(MPLabelType.FLOATING.typeValue)
    }
}
