/*
 * Builds an interpolate expression that turns each feature's model2DScale property into a scale
 * that depends on zoom. It appends a base-2 exponential curve, the current zoom as input, and then
 * five stops, each pairing a zoom level with model2DScale times a fixed factor. Each stop object
 * nests its own product step and property getter, and the five differ only in the zoom and the
 * factor. The stops are appended in ascending zoom order: 1, 22, 23, 24, 25.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object ScaleInterpolation : (Expression.InterpolateExpression) -> Unit {
    override fun invoke(p1: Expression.InterpolateExpression) {
        p1.buildInterpolate()
    }

    /**
     * Trace with model2DScale = 4: the outputs are about 9.54e-07 at zoom 1, then 4, 8, 16 and 32
     * at zooms 22 to 25, so from 22 upward each zoom step doubles the output.
     */
    private fun Expression.InterpolateExpression.buildInterpolate() {
        // A base of 2 matches the doubling between the stops at zooms 22 to 25.
        addExponential(ExponentialBase2)
        // Zoom is the interpolation input; each block that follows adds a zoom value and its
        // output.
        addZoom()
        addBlock(ZoomStop1)
        addBlock(ZoomStop22)
        addBlock(ZoomStop23)
        addBlock(ZoomStop24)
        addBlock(ZoomStop25)
    }

    object ExponentialBase2 : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildExponential()
        }

        private fun Expression.ExpressionCall.buildExponential() {
            addInteger(2L)
        }
    }

    object ZoomStop1 : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildStop()
        }

        /**
         * A very small factor keeps the zoom-1 output near zero; model2DScale 1 gives
         * 2.384185791015625e-07.
         */
        object ScaleProductStep : (Expression.ExpressionCall) -> Unit {
            override fun invoke(p1: Expression.ExpressionCall) {
                p1.buildProduct()
            }

            private fun Expression.ExpressionCall.buildProduct() {
                addGet(Model2DScaleGetter)
                // addNumber rather than addInteger, because this factor is fractional.
                addNumber(2.384185791015625e-07)
            }

            /**
             * Every stop carries its own copy of this getter, so renaming the property means
             * editing all five copies.
             */
            object Model2DScaleGetter : (Expression.ExpressionCall) -> Unit {
                override fun invoke(p1: Expression.ExpressionCall) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionCall.buildGet() {
                    addString("model2DScale")
                }
            }
        }

        /**
         * The zoom key is appended before the multiply block; that order pairs the product with
         * zoom 1.
         */
        private fun Expression.ExpressionCall.buildStop() {
            addInteger(1L)
            addMultiply(ScaleProductStep)
        }
    }

    object ZoomStop22 : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionCall) -> Unit {
            override fun invoke(p1: Expression.ExpressionCall) {
                p1.buildProduct()
            }

            /**
             * A factor of 1 makes the zoom-22 output equal model2DScale itself, the point where
             * the property applies unchanged.
             */
            private fun Expression.ExpressionCall.buildProduct() {
                addGet(Model2DScaleGetter)
                addInteger(1L)
            }

            object Model2DScaleGetter : (Expression.ExpressionCall) -> Unit {
                override fun invoke(p1: Expression.ExpressionCall) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionCall.buildGet() {
                    addString("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionCall.buildStop() {
            addInteger(22L)
            addMultiply(ScaleProductStep)
        }
    }

    object ZoomStop23 : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionCall) -> Unit {
            override fun invoke(p1: Expression.ExpressionCall) {
                p1.buildProduct()
            }

            /**
             * A factor of 2 at zoom 23: model2DScale 3 gives 6.
             */
            private fun Expression.ExpressionCall.buildProduct() {
                addGet(Model2DScaleGetter)
                addInteger(2L)
            }

            object Model2DScaleGetter : (Expression.ExpressionCall) -> Unit {
                override fun invoke(p1: Expression.ExpressionCall) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionCall.buildGet() {
                    addString("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionCall.buildStop() {
            addInteger(23L)
            addMultiply(ScaleProductStep)
        }
    }

    object ZoomStop24 : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionCall) -> Unit {
            override fun invoke(p1: Expression.ExpressionCall) {
                p1.buildProduct()
            }

            /**
             * A factor of 4 at zoom 24: model2DScale 3 gives 12.
             */
            private fun Expression.ExpressionCall.buildProduct() {
                addGet(Model2DScaleGetter)
                addInteger(4L)
            }

            object Model2DScaleGetter : (Expression.ExpressionCall) -> Unit {
                override fun invoke(p1: Expression.ExpressionCall) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionCall.buildGet() {
                    addString("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionCall.buildStop() {
            addInteger(24L)
            addMultiply(ScaleProductStep)
        }
    }

    object ZoomStop25 : (Expression.ExpressionCall) -> Unit {
        override fun invoke(p1: Expression.ExpressionCall) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionCall) -> Unit {
            override fun invoke(p1: Expression.ExpressionCall) {
                p1.buildProduct()
            }

            /**
             * A factor of 8 at zoom 25, the largest stop: model2DScale 3 gives 24.
             */
            private fun Expression.ExpressionCall.buildProduct() {
                addGet(Model2DScaleGetter)
                addInteger(8L)
            }

            object Model2DScaleGetter : (Expression.ExpressionCall) -> Unit {
                override fun invoke(p1: Expression.ExpressionCall) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionCall.buildGet() {
                    addString("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionCall.buildStop() {
            addInteger(25L)
            addMultiply(ScaleProductStep)
        }
    }
}
