package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

/**
 * Matches features whose clip-layer attribute equals true. If the attribute is missing, get yields
 * null and the feature is excluded.
 */
internal object IsClipLayerMatcher : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(p1: Expression.ExpressionBuilder) {
        p1.buildEq()
    }

    private fun Expression.ExpressionBuilder.buildEq() {
        get(IsClipLayerGetter)
        literal(true)
    }

    object IsClipLayerGetter : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildGet()
        }

        private fun Expression.ExpressionBuilder.buildGet() {
            literal(GeneralAttributes.ISCLIPLAYER.attribute)
        }
    }
}
