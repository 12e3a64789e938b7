/*
 * Fills an expression call with two operands in order, a get of the clip-layer attribute and then
 * the literal true, so the enclosing equality matches features where that attribute is true.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object IsClipLayerMatcher : (Expression.ExpressionCall) -> Unit {
    override fun invoke(p1: Expression.ExpressionCall) {
        p1.buildEq()
    }

    private fun Expression.ExpressionCall.buildEq() {
        // Operands are appended in call order, so the lookup must come before the boolean.
        addGet(IsClipLayerGetter)
        addBoolean(true)
    }

    object IsClipLayerGetter : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildGet()
        }

        private fun Expression.ExpressionCall.buildGet() {
            addString(GeneralAttributes.ISCLIPLAYER.attribute)
        }
    }
}
