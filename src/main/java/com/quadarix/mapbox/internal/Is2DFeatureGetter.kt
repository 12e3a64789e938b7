package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall
import com.quadarix.mapbox.attributes.GeneralAttributes

// Get(GeneralAttributes.IS2DFEATURE)
internal val Is2DFeatureGetter: (ExpressionCall) -> Unit = {
    it.addString(GeneralAttributes.IS2DFEATURE.attribute)
}
