/*
 * Supplies the two arguments of an equality test in order: the value read through
 * IsClipLayerAttributeExpression, then the literal false.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object ClipLayerFlagFilter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        buildClipLayerEquals(builder)
    }

    private fun buildClipLayerEquals(builder: Expression.ExpressionCall) {
        builder.addGet(IsClipLayerAttributeExpression)
        builder.addBoolean(false)
    }
}
