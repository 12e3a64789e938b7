/*
 * Builds a zoom-driven interpolation for circle size by filling the InterpolateExpression passed
 * to invoke. configureInterpolation takes the interpolation type from ExponentialBaseBlock, makes
 * zoom the input, and then appends five blocks keyed at zoom 1, 22, 23, 24 and 25. Each keyed
 * block adds its integer key and then a multiply expression. From key 22 upward that product is
 * the feature's circleSize property times 1, 2, 4 or 8, so the output doubles at each step. Every
 * nested object is a stateless singleton whose invoke casts its argument, delegates to a private
 * method and returns Unit.
 */
package com.quadarix.mapbox.internal

import kotlin.jvm.internal.Lambda
import app.core.Expression

/**
 * Generates keyframed circle-size expression
 */
internal object CircleSizeKeyframes : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The argument must be an Expression.InterpolateExpression, or the cast throws ClassCastException. The result is always
     * Unit, so callers get nothing back from this block.
     */
    override fun invoke(arg: Any?): Any? {
        configureInterpolation(arg as Expression.InterpolateExpression)
        return Unit
    }

    /**
     * The calls follow the layout of an interpolate expression: interpolation type, then input,
     * then key/output pairs. Keys must stay ascending (1, 22, 23, 24, 25) if a segment is added or
     * moved.
     */
    private fun configureInterpolation(interpolate: Expression.InterpolateExpression) {
        interpolate.addExponential(ExponentialBaseBlock)
        interpolate.addZoom()
        interpolate.addBlock(CircleSizeSegment1)
        interpolate.addBlock(CircleSizeSegment22)
        interpolate.addBlock(CircleSizeSegment23)
        interpolate.addBlock(CircleSizeSegment24)
        interpolate.addBlock(CircleSizeSegment25)
    }

    /**
     * This is the lowest key. Unlike the later segments, its output comes from
     * CircleSizeProductBlock and not from a circleSize-times-constant product nested here.
     */
    object CircleSizeSegment1 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(1)
            call.addMultiply(CircleSizeProductBlock)
        }
    }

    /**
     * At zoom 22 the output is circleSize times 1, the reference size that the later keys double
     * from.
     */
    object CircleSizeSegment22 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(22)
            call.addMultiply(CircleSizeSegment22Value)
        }

        /**
         * Supplies the two multiply operands: the value read from the feature and a constant
         * factor.
         */
        object CircleSizeSegment22Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                // The get expression takes its property name from the block below, so it reads the
                // feature's circleSize.
                product.addGet(CircleSizeSegment22Property)
                product.addInteger(1)
            }

            object CircleSizeSegment22Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("circleSize")
                }
            }
        }
    }

    /**
     * Example with circleSize 5: the output at key 23 is 5 × 2 = 10, twice the 5 produced at key
     * 22.
     */
    object CircleSizeSegment23 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(23)
            call.addMultiply(CircleSizeSegment23Value)
        }

        object CircleSizeSegment23Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                product.addGet(CircleSizeSegment23Property)
                // Changing this factor changes the ratio to the neighbouring keys, not just the
                // output at this one key.
                product.addInteger(2)
            }

            object CircleSizeSegment23Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("circleSize")
                }
            }
        }
    }

    /**
     * Key 24 with factor 4, so a circleSize of 5 gives an output of 20.
     */
    object CircleSizeSegment24 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(24)
            call.addMultiply(CircleSizeSegment24Value)
        }

        object CircleSizeSegment24Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                product.addGet(CircleSizeSegment24Property)
                product.addInteger(4)
            }

            object CircleSizeSegment24Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("circleSize")
                }
            }
        }
    }

    /**
     * This is the highest key, with factor 8. Past zoom 25 there is no further key, so the
     * interpolation holds the output produced here (40 for circleSize 5).
     */
    object CircleSizeSegment25 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(25)
            call.addMultiply(CircleSizeSegment25Value)
        }

        object CircleSizeSegment25Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                product.addGet(CircleSizeSegment25Property)
                product.addInteger(8)
            }

            /**
             * The property name must match the key used in the feature data. All four circleSize
             * getters here use the same literal, so a rename means changing each one.
             */
            object CircleSizeSegment25Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("circleSize")
                }
            }
        }
    }
}
