package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.core.MPLabelType
import com.quadarix.mapbox.attributes.GeneralAttributes

/**
 * Three equality tests that together select graphic labels marked as colliding features.
 */
internal object LabelFilterGroup : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(p1: Expression.ExpressionBuilder) {
        p1.buildAll()
    }

    /**
     * Each eq appends one condition to the enclosing expression. The order here only sets the
     * order of those conditions.
     */
    private fun Expression.ExpressionBuilder.buildAll() {
        eq(GraphicLabelTypeMatcher)
        eq(HasCollisionMatcher)
        eq(IsFeatureMatcher)
    }

    object GraphicLabelTypeMatcher : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildEq()
        }

        private fun Expression.ExpressionBuilder.buildEq() {
            get(LabelTypeGetter)
            // Compares against the type value rather than the enum name, so labelType must hold
            // that value.
            literal(MPLabelType.GRAPHIC.typeValue)
        }

        object LabelTypeGetter : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(p1: Expression.ExpressionBuilder) {
                p1.buildGet()
            }

            private fun Expression.ExpressionBuilder.buildGet() {
                literal("labelType")
            }
        }
    }

    object HasCollisionMatcher : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildEq()
        }

        private fun Expression.ExpressionBuilder.buildEq() {
            get(HasCollisionGetter)
            // A feature without hasCollision reads null, which never equals true, so it fails this
            // test.
            literal(true)
        }

        object HasCollisionGetter : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(p1: Expression.ExpressionBuilder) {
                p1.buildGet()
            }

            private fun Expression.ExpressionBuilder.buildGet() {
                literal("hasCollision")
            }
        }
    }

    object IsFeatureMatcher : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildEq()
        }

        private fun Expression.ExpressionBuilder.buildEq() {
            get(IsFeatureGetter)
            // The same rule applies: a missing feature attribute fails the match.
            literal(true)
        }

        object IsFeatureGetter : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(p1: Expression.ExpressionBuilder) {
                p1.buildGet()
            }

            private fun Expression.ExpressionBuilder.buildGet() {
                literal(GeneralAttributes.ISFEATURE.attribute)
            }
        }
    }
}
