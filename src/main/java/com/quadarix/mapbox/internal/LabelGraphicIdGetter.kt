/*
 * Supplies the feature property key "labelGraphicId", which LabelGraphicBuilder reads.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelGraphicIdGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("labelGraphicId")
    }
}
