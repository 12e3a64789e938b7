/*
 * Appends three equality tests to one expression call, in order: labelType equals the GRAPHIC type
 * value, hasCollision equals true, and the feature attribute equals true. Each test is a nested
 * matcher object that appends a get of a property and then the value it is compared against. How
 * the three tests are combined is set by the call that runs this block.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.core.MPLabelType
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object LabelFilterGroup : (Expression.ExpressionCall) -> Unit {

    override fun invoke(p1: Expression.ExpressionCall) {
        p1.buildAll()
    }

    /**
     * The order of these calls sets the order of the tests inside the enclosing call; each passes
     * a matcher object as the block that fills that equality's operands.
     */
    private fun Expression.ExpressionCall.buildAll() {
        addEquals(GraphicLabelTypeMatcher)
        addEquals(HasCollisionMatcher)
        addEquals(IsFeatureMatcher)
    }

    object GraphicLabelTypeMatcher : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildEq()
        }

        private fun Expression.ExpressionCall.buildEq() {
            addGet(LabelTypeGetter)
            // A feature passes this test only if its labelType property holds exactly the string
            // in GRAPHIC's typeValue.
            addString(MPLabelType.GRAPHIC.typeValue)
        }

        object LabelTypeGetter : (Expression.ExpressionCall) -> Unit {
            override fun invoke(p1: Expression.ExpressionCall) {
                p1.buildGet()
            }

            private fun Expression.ExpressionCall.buildGet() {
                // A literal key rather than a GeneralAttributes entry, so it must be spelled
                // exactly as the key stored on features.
                addString("labelType")
            }
        }
    }

    object HasCollisionMatcher : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildEq()
        }

        private fun Expression.ExpressionCall.buildEq() {
            addGet(HasCollisionGetter)
            addBoolean(true)
        }

        object HasCollisionGetter : (Expression.ExpressionCall) -> Unit {
            override fun invoke(p1: Expression.ExpressionCall) {
                p1.buildGet()
            }

            private fun Expression.ExpressionCall.buildGet() {
                // A literal key like labelType above, so a rename on the feature side must be made
                // here too.
                addString("hasCollision")
            }
        }
    }

    object IsFeatureMatcher : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildEq()
        }

        private fun Expression.ExpressionCall.buildEq() {
            addGet(IsFeatureGetter)
            addBoolean(true)
        }

        object IsFeatureGetter : (Expression.ExpressionCall) -> Unit {
            override fun invoke(p1: Expression.ExpressionCall) {
                p1.buildGet()
            }

            private fun Expression.ExpressionCall.buildGet() {
                addString(GeneralAttributes.ISFEATURE.attribute)
            }
        }
    }
}
