package com.quadarix.mapbox.internal

import com.quadarix.mapbox.attributes.GeneralAttributes
import app.core.rR0

/**
 * Adds an Is_Feature Attribute Getter function to the expression builder
 */
internal object IsFeatureGetter : (rR0.c) -> Unit {
    override fun invoke(c: rR0.c) {
        // The name comes from GeneralAttributes.ISFEATURE, so changing that entry changes what is
        // matched.
        c.k(GeneralAttributes.ISFEATURE.attribute)
    }
}
