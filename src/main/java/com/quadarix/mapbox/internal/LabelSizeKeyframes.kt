package com.quadarix.mapbox.internal

import kotlin.jvm.internal.Lambda
import app.core.rR0

/**
 * Generates keyframed label-size expression
 */
internal object LabelSizeKeyframes : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The argument must be an rR0.e, or the cast throws ClassCastException. The result is always
     * Unit.
     */
    override fun invoke(arg: Any?): Any? {
        configureInterpolation(arg as rR0.e)
        return Unit
    }

    /**
     * This has the same call order as CircleSizeKeyframes: p, o, then keys 1, 22, 23, 24, 25 in
     * rising order. It differs in two ways: it uses its own easing object, and the key-1 segment
     * builds a "labelSize" value instead of using a shared block.
     */
    private fun configureInterpolation(interpolate: rR0.e) {
        interpolate.p(ExponentialEasingSpec)
        interpolate.o()
        interpolate.n(LabelSizeSegment1)
        interpolate.n(LabelSizeSegment22)
        interpolate.n(LabelSizeSegment23)
        interpolate.n(LabelSizeSegment24)
        interpolate.n(LabelSizeSegment25)
    }

    // Exponential interpolation with base 2
    object ExponentialEasingSpec : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(exponential: rR0.c) {
            exponential.j(2)
        }
    }

    object LabelSizeSegment1 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(call: rR0.c) {
            call.j(1)
            call.m(LabelSizeSegment1Value)
        }

        object LabelSizeSegment1Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            /**
             * This is the only constant passed through i, as a Double. The others go through j as
             * Ints, because 2^-22 is fractional.
             */
            private fun configure(product: rR0.c) {
                product.h(LabelSizeSegment1Property)
                // 2.384185791015625E-7 is exactly 2^-22, or 1/4194304, and a double holds it with
                // no rounding. Key 22 uses 2^0, so the constant grows by 2^22 across 21 key steps.
                // That is faster than the single doubling per step used from 22 to 25.
                product.i(2.384185791015625E-7)
            }

            object LabelSizeSegment1Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                private fun readProperty(call: rR0.c) {
                    call.k("labelSize")
                }
            }
        }
    }

    object LabelSizeSegment22 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(call: rR0.c) {
            call.j(22)
            call.m(LabelSizeSegment22Value)
        }

        object LabelSizeSegment22Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            /**
             * Keys 22 through 25 use constants 1, 2, 4 and 8, which is one power of two per key
             * step. These match the circle segments exactly, so the label and circle values scale
             * alike over this range.
             */
            private fun configure(product: rR0.c) {
                product.h(LabelSizeSegment22Property)
                product.j(1)
            }

            object LabelSizeSegment22Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                /**
                 * "labelSize" appears in all five property objects. A rename must touch every
                 * copy, or the segments would read different properties.
                 */
                private fun readProperty(call: rR0.c) {
                    call.k("labelSize")
                }
            }
        }
    }

    object LabelSizeSegment23 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(call: rR0.c) {
            call.j(23)
            call.m(LabelSizeSegment23Value)
        }

        object LabelSizeSegment23Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            private fun configure(product: rR0.c) {
                product.h(LabelSizeSegment23Property)
                product.j(2)
            }

            object LabelSizeSegment23Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                private fun readProperty(call: rR0.c) {
                    call.k("labelSize")
                }
            }
        }
    }

    object LabelSizeSegment24 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(call: rR0.c) {
            call.j(24)
            call.m(LabelSizeSegment24Value)
        }

        object LabelSizeSegment24Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            private fun configure(product: rR0.c) {
                product.h(LabelSizeSegment24Property)
                product.j(4)
            }

            object LabelSizeSegment24Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                private fun readProperty(call: rR0.c) {
                    call.k("labelSize")
                }
            }
        }
    }

    object LabelSizeSegment25 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(call: rR0.c) {
            call.j(25)
            call.m(LabelSizeSegment25Value)
        }

        object LabelSizeSegment25Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            private fun configure(product: rR0.c) {
                product.h(LabelSizeSegment25Property)
                product.j(8)
            }

            object LabelSizeSegment25Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                private fun readProperty(call: rR0.c) {
                    call.k("labelSize")
                }
            }
        }
    }
}
