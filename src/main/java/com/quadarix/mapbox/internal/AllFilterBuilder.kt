package com.quadarix.mapbox.internal

import app.core.ExpressionDsl.ExpressionCall

// All
// ├── IsPolygonEqualsTrue
// └── FalseFilterClause
internal val AllFilterBuilder: (ExpressionCall) -> Unit = {
    it.addEquals(IsPolygonEqualsTrue)
    it.addEquals(FalseFilterClause)
}
