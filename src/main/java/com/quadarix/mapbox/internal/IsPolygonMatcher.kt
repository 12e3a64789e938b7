package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

/**
 * Matches features whose polygon attribute is true. A feature without that attribute reads null
 * and fails the match.
 */
internal object IsPolygonMatcher : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(p1: Expression.ExpressionBuilder) {
        p1.buildEq()
    }

    private fun Expression.ExpressionBuilder.buildEq() {
        get(IsPolygonGetter)
        literal(true)
    }

    object IsPolygonGetter : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildGet()
        }

        private fun Expression.ExpressionBuilder.buildGet() {
            literal(GeneralAttributes.ISPOLYGON.attribute)
        }
    }
}
