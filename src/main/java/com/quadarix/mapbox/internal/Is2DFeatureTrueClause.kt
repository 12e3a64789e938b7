package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// Clause: Get(GeneralAttributes.IS2DFEATURE) == true
internal val Is2DFeatureTrueClause: (ExpressionCall) -> Unit = {
    it.addGet(Is2DFeatureGetter)
    it.addBoolean(true)
}
