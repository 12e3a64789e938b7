package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

// All
// ├── IsPolygonEqualsTrue
// └── FalseFilterClause
internal val AllFilterBuilder: (ExpressionCall) -> Unit = {
    it.addEquals(IsPolygonEqualsTrue)
    it.addEquals(FalseFilterClause)
}
