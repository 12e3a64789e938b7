package com.quadarix.mapbox.internal

import kotlin.jvm.internal.Lambda
import app.core.rR0

/**
 * Generates keyframed circle-size expression
 */
internal object CircleSizeKeyframes : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The argument must be an rR0.e, or the cast throws ClassCastException. The result is always
     * Unit, so callers get nothing back from this block.
     */
    override fun invoke(arg: Any?): Any? {
        configureInterpolation(arg as rR0.e)
        return Unit
    }

    /**
     * The calls run in a fixed order: p with ExponentialBaseBlock, then o, then five segments
     * whose integer keys rise strictly as 1, 22, 23, 24, 25. Insert any new segment at its place
     * in that key order.
     */
    private fun configureInterpolation(interpolate: rR0.e) {
        interpolate.p(ExponentialBaseBlock)
        interpolate.o()
        interpolate.n(CircleSizeSegment1)
        interpolate.n(CircleSizeSegment22)
        interpolate.n(CircleSizeSegment23)
        interpolate.n(CircleSizeSegment24)
        interpolate.n(CircleSizeSegment25)
    }

    object CircleSizeSegment1 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        /**
         * Only the key-1 segment hands over CircleSizeProductBlock. The other four each build a
         * nested value that reads "circleSize".
         */
        private fun configure(call: rR0.c) {
            call.j(1)
            call.m(CircleSizeProductBlock)
        }
    }

    object CircleSizeSegment22 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        /**
         * From key 22 on, each segment pairs its key with a value object. The constants in those
         * objects double at every key step.
         */
        private fun configure(call: rR0.c) {
            call.j(22)
            call.m(CircleSizeSegment22Value)
        }

        object CircleSizeSegment22Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            /**
             * The constant here is 1 = 2^0. Keys 23, 24 and 25 use 2, 4 and 8, which is one more
             * power of two per key, so key 25 carries eight times key 22's constant.
             */
            private fun configure(product: rR0.c) {
                product.h(CircleSizeSegment22Property)
                product.j(1)
            }

            object CircleSizeSegment22Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                /**
                 * "circleSize" is written out in each of the four property objects. Renaming the
                 * property means changing every copy, or the segments will read different
                 * properties.
                 */
                private fun readProperty(call: rR0.c) {
                    call.k("circleSize")
                }
            }
        }
    }

    object CircleSizeSegment23 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(call: rR0.c) {
            call.j(23)
            call.m(CircleSizeSegment23Value)
        }

        object CircleSizeSegment23Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            private fun configure(product: rR0.c) {
                product.h(CircleSizeSegment23Property)
                product.j(2)
            }

            object CircleSizeSegment23Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                private fun readProperty(call: rR0.c) {
                    call.k("circleSize")
                }
            }
        }
    }

    object CircleSizeSegment24 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(call: rR0.c) {
            call.j(24)
            call.m(CircleSizeSegment24Value)
        }

        object CircleSizeSegment24Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            private fun configure(product: rR0.c) {
                product.h(CircleSizeSegment24Property)
                product.j(4)
            }

            object CircleSizeSegment24Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                private fun readProperty(call: rR0.c) {
                    call.k("circleSize")
                }
            }
        }
    }

    object CircleSizeSegment25 : Lambda<Any?>(1), Function1<Any?, Any?> {
        override fun invoke(arg: Any?): Any? {
            configure(arg as rR0.c)
            return Unit
        }

        private fun configure(call: rR0.c) {
            call.j(25)
            call.m(CircleSizeSegment25Value)
        }

        object CircleSizeSegment25Value : Lambda<Any?>(1), Function1<Any?, Any?> {
            override fun invoke(arg: Any?): Any? {
                configure(arg as rR0.c)
                return Unit
            }

            private fun configure(product: rR0.c) {
                product.h(CircleSizeSegment25Property)
                product.j(8)
            }

            object CircleSizeSegment25Property : Lambda<Any?>(1), Function1<Any?, Any?> {
                override fun invoke(arg: Any?): Any? {
                    readProperty(arg as rR0.c)
                    return Unit
                }

                private fun readProperty(call: rR0.c) {
                    call.k("circleSize")
                }
            }
        }
    }
}
