package com.quadarix.mapbox.internal

import com.quadarix.mapbox.attributes.GeneralAttributes
import app.core.Expression

/**
 * Adds an Is_Feature Attribute Getter function to the expression builder
 */
internal object IsFeatureGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(c: Expression.ExpressionCall) {
        // The name comes from GeneralAttributes.ISFEATURE, so changing that entry changes what is
        // matched.
        c.addString(GeneralAttributes.ISFEATURE.attribute)
    }
}
