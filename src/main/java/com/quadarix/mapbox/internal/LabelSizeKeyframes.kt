/*
 * Builds a zoom-driven label-size interpolation by filling the InterpolateExpression passed to
 * invoke. configureInterpolation selects exponential interpolation through ExponentialEasingSpec,
 * sets zoom as the input, and appends five key/output blocks at zoom 1, 22, 23, 24 and 25. Each
 * output is the feature's labelSize property times a constant: 2.384185791015625E-7 at key 1, then
 * 1, 2, 4 and 8. With base 2 and outputs that double from key 22 on, the label size doubles per
 * zoom level over that range. Nested objects are stateless singletons whose invoke casts,
 * delegates and returns Unit.
 */
package com.quadarix.mapbox.internal

import kotlin.jvm.internal.Lambda
import app.core.Expression

/**
 * Generates keyframed label-size expression
 */
internal object LabelSizeKeyframes : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The argument must be an Expression.InterpolateExpression, or the cast throws ClassCastException. The result is always
     * Unit.
     */
    override fun invoke(arg: Any?): Any? {
        configureInterpolation(arg as Expression.InterpolateExpression)
        return Unit
    }

    /**
     * All five outputs here come from objects in this file, each a get of labelSize times a
     * constant. Keys must remain ascending, and the call order gives the type, then the input,
     * then the pairs.
     */
    private fun configureInterpolation(interpolate: Expression.InterpolateExpression) {
        interpolate.addExponential(ExponentialEasingSpec)
        interpolate.addZoom()
        interpolate.addBlock(LabelSizeSegment1)
        interpolate.addBlock(LabelSizeSegment22)
        interpolate.addBlock(LabelSizeSegment23)
        interpolate.addBlock(LabelSizeSegment24)
        interpolate.addBlock(LabelSizeSegment25)
    }

    // Exponential interpolation with base 2
    object ExponentialEasingSpec : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        /**
         * This single integer is the exponential base. A larger value makes growth between keys
         * steeper, and a base of 1 would make it linear.
         */
        private fun configure(exponential: Expression.ExpressionCall) {
            exponential.addInteger(2)
        }
    }

    /**
     * This is the lowest key. With its tiny factor, a labelSize of 12 gives 12 ×
     * 2.384185791015625E-7, about 2.86E-6, so labels start near zero size.
     */
    object LabelSizeSegment1 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(1)
            call.addMultiply(LabelSizeSegment1Value)
        }

        /**
         * Operands of the product: labelSize read from the feature, then the constant factor.
         */
        object LabelSizeSegment1Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                product.addGet(LabelSizeSegment1Property)
                // The factor is fractional, so it goes in through addNumber; the other segments
                // use whole factors through addInteger.
                product.addNumber(2.384185791015625E-7)
            }

            object LabelSizeSegment1Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("labelSize")
                }
            }
        }
    }

    /**
     * Key 22 outputs labelSize unchanged (factor 1). Between keys 1 and 22, base-2 easing grows
     * the size from the tiny key-1 value up to the full labelSize.
     */
    object LabelSizeSegment22 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(22)
            call.addMultiply(LabelSizeSegment22Value)
        }

        /**
         * The getter below supplies the property name that this product reads.
         */
        object LabelSizeSegment22Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                product.addGet(LabelSizeSegment22Property)
                product.addInteger(1)
            }

            object LabelSizeSegment22Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("labelSize")
                }
            }
        }
    }

    /**
     * Example with labelSize 12: key 22 outputs 12, key 23 outputs 24, key 24 outputs 48, and key
     * 25 outputs 96.
     */
    object LabelSizeSegment23 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(23)
            call.addMultiply(LabelSizeSegment23Value)
        }

        object LabelSizeSegment23Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                product.addGet(LabelSizeSegment23Property)
                // At zoom 22.5 with base 2, the interpolation factor is (2^0.5 − 1)/(2 − 1) ≈
                // 0.414. For labelSize 12 that gives 12 + 0.414 × 12 ≈ 16.97, nearer the lower key
                // than the midpoint 18.
                product.addInteger(2)
            }

            object LabelSizeSegment23Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("labelSize")
                }
            }
        }
    }

    /**
     * Key 24 uses factor 4, four times the size at key 22.
     */
    object LabelSizeSegment24 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(24)
            call.addMultiply(LabelSizeSegment24Value)
        }

        object LabelSizeSegment24Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                product.addGet(LabelSizeSegment24Property)
                product.addInteger(4)
            }

            object LabelSizeSegment24Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("labelSize")
                }
            }
        }
    }

    /**
     * This is the highest key. Beyond zoom 25 the output stays at labelSize × 8.
     */
    object LabelSizeSegment25 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as Expression.ExpressionCall)
            return Unit
        }

        private fun configure(call: Expression.ExpressionCall) {
            call.addInteger(25)
            call.addMultiply(LabelSizeSegment25Value)
        }

        object LabelSizeSegment25Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as Expression.ExpressionCall)
                return Unit
            }

            private fun configure(product: Expression.ExpressionCall) {
                product.addGet(LabelSizeSegment25Property)
                product.addInteger(8)
            }

            object LabelSizeSegment25Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as Expression.ExpressionCall)
                    return Unit
                }

                /**
                 * Changing this literal alone would make key 25 read a different property from the
                 * other four keys.
                 */
                private fun readProperty(call: Expression.ExpressionCall) {
                    call.addString("labelSize")
                }
            }
        }
    }
}
