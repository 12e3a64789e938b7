package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// All
// ├── Is2DFeatureTrueClause
// └── Elevated2DModelFalseClause
internal val ElevatedAllFilterBuilder: (ExpressionCall) -> Unit = {
    it.addEquals(Is2DFeatureTrueClause)
    it.addEquals(Elevated2DModelFalseClause)
}
