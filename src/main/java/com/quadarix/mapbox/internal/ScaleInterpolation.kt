package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Gives the model2DScale property multiplied by a factor that depends on zoom. The stops below set
 * that factor.
 */
internal object ScaleInterpolation : (Expression.InterpolatorBuilder) -> Unit {
    override fun invoke(p1: Expression.InterpolatorBuilder) {
        p1.buildInterpolate()
    }

    private fun Expression.InterpolatorBuilder.buildInterpolate() {
        // Base 2 makes the output curve between stops rather than change in a straight line.
        exponential(ExponentialBase2)
        // Zoom is the input, so the result is recomputed as the camera zooms.
        zoom()
        // Input stops must stay in ascending zoom order. Below zoom 1 the first stop value holds,
        // and above zoom 25 the last one holds.
        stop(ZoomStop1)
        stop(ZoomStop22)
        stop(ZoomStop23)
        stop(ZoomStop24)
        stop(ZoomStop25)
    }

    object ExponentialBase2 : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildExponential()
        }

        private fun Expression.ExpressionBuilder.buildExponential() {
            literal(2L)
        }
    }

    object ZoomStop1 : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(p1: Expression.ExpressionBuilder) {
                p1.buildProduct()
            }

            private fun Expression.ExpressionBuilder.buildProduct() {
                get(Model2DScaleGetter)
                // 2.384185791015625e-07 is 2^-22, so a model2DScale of 1 gives about 0.00000024 at
                // zoom 1.
                literal(2.384185791015625e-07)
            }

            object Model2DScaleGetter : (Expression.ExpressionBuilder) -> Unit {
                override fun invoke(p1: Expression.ExpressionBuilder) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionBuilder.buildGet() {
                    literal("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionBuilder.buildStop() {
            // The first literal is the stop's zoom, and the product is the output at that zoom.
            literal(1L)
            product(ScaleProductStep)
        }
    }

    object ZoomStop22 : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(p1: Expression.ExpressionBuilder) {
                p1.buildProduct()
            }

            private fun Expression.ExpressionBuilder.buildProduct() {
                get(Model2DScaleGetter)
                // At zoom 22 the factor is 1, so model2DScale applies unchanged.
                literal(1L)
            }

            object Model2DScaleGetter : (Expression.ExpressionBuilder) -> Unit {
                override fun invoke(p1: Expression.ExpressionBuilder) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionBuilder.buildGet() {
                    literal("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionBuilder.buildStop() {
            literal(22L)
            product(ScaleProductStep)
        }
    }

    object ZoomStop23 : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(p1: Expression.ExpressionBuilder) {
                p1.buildProduct()
            }

            private fun Expression.ExpressionBuilder.buildProduct() {
                get(Model2DScaleGetter)
                // From zoom 22 the factor doubles each level: 2 here, 4 at 24 and 8 at 25. For
                // example, a model2DScale of 3 gives 6 at zoom 23 and 24 at zoom 25.
                literal(2L)
            }

            object Model2DScaleGetter : (Expression.ExpressionBuilder) -> Unit {
                override fun invoke(p1: Expression.ExpressionBuilder) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionBuilder.buildGet() {
                    literal("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionBuilder.buildStop() {
            literal(23L)
            product(ScaleProductStep)
        }
    }

    object ZoomStop24 : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(p1: Expression.ExpressionBuilder) {
                p1.buildProduct()
            }

            private fun Expression.ExpressionBuilder.buildProduct() {
                get(Model2DScaleGetter)
                literal(4L)
            }

            object Model2DScaleGetter : (Expression.ExpressionBuilder) -> Unit {
                override fun invoke(p1: Expression.ExpressionBuilder) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionBuilder.buildGet() {
                    literal("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionBuilder.buildStop() {
            literal(24L)
            product(ScaleProductStep)
        }
    }

    object ZoomStop25 : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(p1: Expression.ExpressionBuilder) {
            p1.buildStop()
        }

        object ScaleProductStep : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(p1: Expression.ExpressionBuilder) {
                p1.buildProduct()
            }

            private fun Expression.ExpressionBuilder.buildProduct() {
                get(Model2DScaleGetter)
                literal(8L)
            }

            object Model2DScaleGetter : (Expression.ExpressionBuilder) -> Unit {
                override fun invoke(p1: Expression.ExpressionBuilder) {
                    p1.buildGet()
                }

                private fun Expression.ExpressionBuilder.buildGet() {
                    literal("model2DScale")
                }
            }
        }

        private fun Expression.ExpressionBuilder.buildStop() {
            literal(25L)
            product(ScaleProductStep)
        }
    }
}
