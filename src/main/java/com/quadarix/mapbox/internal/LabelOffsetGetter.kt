/*
 * Fills a get call with the property key labelOffSet; the capital S must match the stored key
 * exactly, or the lookup finds nothing.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelOffsetGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(p1: Expression.ExpressionCall) {
        p1.buildGet()
    }

    private fun Expression.ExpressionCall.buildGet() {
        addString("labelOffSet")
    }
}
