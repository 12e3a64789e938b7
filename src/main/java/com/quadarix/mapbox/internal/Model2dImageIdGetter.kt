/*
 * Supplies the feature property key "model2DImageId", which Model2dImageBuilder reads.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Model2dImageIdGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("model2DImageId")
    }
}
